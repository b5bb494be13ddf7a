/*
 * Lists pending fees with an editable amount per fee, checks each entry against that fee's due,
 * and reports results to the host through two callbacks. A bind puts the fee name in place, the
 * due into edPendingFee and the stored amount into edTotalAmt. The holder's TextWatcher then
 * validates edits and tells ValidateButtonInterface whether the pay control should be visible or
 * gone. In afterTextChanged it writes the amount and fee ID back into the model and passes the
 * text to GetValue. Each bind also starts an asynchronous profile request whose result fills the
 * adapter's student fields. The fee list is static, so all instances share the list passed last.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ProfileInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Model.StudentPendingFeeModel;
import com.calvevia.guru.sowdambikaa.API.Response.ProfileResponse;
import com.calvevia.guru.sowdambikaa.Interface.GetValue;
import com.calvevia.guru.sowdambikaa.Interface.ValidateButtonInterface;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentFeePendingAdapter extends RecyclerView.Adapter<StudentFeePendingAdapter.ViewHolder> {

    Activity activity;
    /**
     * Static, so each constructor call replaces the list seen by every instance; the watcher also
     * writes entered amounts into these model objects.
     */
    public static ArrayList<StudentPendingFeeModel> studentPendingFeeModels;
    public ArrayList<StudentPendingFeeModel> tempstudentPendingFeeModels;
    GetValue getValue;
    ValidateButtonInterface validateButtonInterface;
    private ArrayList<ProfileModel> tempArrayList = new ArrayList<>();

    int count = 0;

    /**
     * Set from the first profile record when a profile response succeeds; null until then.
     */
    String strStudentName, strClassName, strSectionName, strAdminNo, strMobileNo;

    public StudentFeePendingAdapter(ArrayList<StudentPendingFeeModel> feeModels, Activity activity, GetValue getValue, ValidateButtonInterface validateButtonInterface) {
        this.studentPendingFeeModels = feeModels;
        this.activity = activity;
        this.getValue = getValue;
        this.validateButtonInterface = validateButtonInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_pending_list_adapter, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Starts a network request on every bind. It returns at once and the profile fields are
        // set later in the callback, so nothing in this method can rely on them.
        CallProfileAPI();
        holder.tvFeeType.setText(studentPendingFeeModels.get(position).getFeename());
        // setText on edTotalAmt fires its TextWatcher, which writes the value back into the model
        // and calls getValue. While binding it skips the due check, so binding or scrolling rows
        // leaves the pay button as the user's last edit set it.
        holder.edPendingFee.setText(studentPendingFeeModels.get(position).getCurrentbal());
        // Set just before and cleared just after this setText, so only this programmatic change
        // skips validation while later typing is still checked.
        holder.binding = true;
        holder.edTotalAmt.setText(studentPendingFeeModels.get(position).getTotalAmt());
        holder.binding = false;
    }

    private void CallProfileAPI() {
        ProfileInterface profileInterface = APIClient.getClient().create(ProfileInterface.class);
        // The student key is read from saved preferences through the activity context.
        Call<ProfileResponse> call = profileInterface.callProfileAPI(PreferenceManager.getStudentValue(activity));
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                try {

                    // response.body() is null for unsuccessful HTTP responses. That, or any other
                    // exception here, is caught and printed, and the fields stay as they were.
                    if (response.body().isProfileStatus()) {

                        if (response.body().getData().size() > 0) {

                            // Only the first record supplies the student fields; the whole
                            // returned list is kept in tempArrayList.
                            tempArrayList = response.body().getData();
                            strStudentName = response.body().getData().get(0).getStudentName();
                            strClassName = response.body().getData().get(0).getClassName();
                            strSectionName = response.body().getData().get(0).getSecName();
                            strAdminNo = response.body().getData().get(0).getAdminNo();
                            strMobileNo = response.body().getData().get(0).getStudentMob();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the shared static list, so the count follows whichever list the most recent
        // constructor stored.
        return studentPendingFeeModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFeeType, tvBalanceAmt, tvPayTag;
        EditText edTotalAmt, edPendingFee;
        ImageView ivProceed;
        /**
         * True only during the programmatic setText in onBindViewHolder, and onTextChanged returns
         * early while it is set.
         */
        boolean binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFeeType = itemView.findViewById(R.id.tvFeeType);
            edTotalAmt = itemView.findViewById(R.id.edTotalAmt);
            tvBalanceAmt = itemView.findViewById(R.id.tvBalanceAmt);
            edPendingFee = itemView.findViewById(R.id.edPendingFee);
            tvPayTag = itemView.findViewById(R.id.tvPayTag);
            ivProceed = itemView.findViewById(R.id.ivProceed);

            // One watcher per holder, added once at creation and never removed, so it keeps
            // reacting as the holder is rebound to other rows.
            edTotalAmt.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (binding) return;
                    try {
                        // Both fields must parse as doubles; empty or non-numeric text throws, and
                        // the catch leaves the pay control as it was. Example: with a due of 1200,
                        // an entry of 1000 sends VISIBLE, while 1500 sets an error on the field
                        // and sends GONE. An entry equal to the due counts as within the limit.
                        double first = Double.parseDouble(s.toString());
                        double second = Double.parseDouble(edPendingFee.getText().toString());

                        if (first <= second) {
                            System.out.println("--- limit");
                            // The first argument carries the visible flag and the second the gone
                            // flag; each call here fills exactly one of them.
                            validateButtonInterface.getButtonValues("VISIBLE", "");
                        } else {
                            edTotalAmt.setError("Exceed due amount");
                            System.out.println("---no limit");
                            validateButtonInterface.getButtonValues("", "GONE");
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // getAdapterPosition is read at change time, so the amount lands in the row
                    // this holder shows now; the fee ID is copied from the model's own id.
                    studentPendingFeeModels.get(getAdapterPosition()).setTotalAmt(edTotalAmt.getText().toString());
                    studentPendingFeeModels.get(getAdapterPosition()).setFeeId(studentPendingFeeModels.get(getAdapterPosition()).getId());

                    // Runs after every text change, binds included, and passes the raw text, which
                    // may be empty.
                    getValue.getValues(edTotalAmt.getText().toString());
                }
            });
        }
    }
}
