/*
 * Lets a student pick a feedback type, write remarks and submit them, and shows their past
 * feedback in a bottom sheet. On creation it requests the type list from the server and fills two
 * lists from it in the same order, the spinner labels in strFeedbackArrayList and the models in
 * feedBackTypeModels, so a spinner position maps to a type id. It also reads the student's name,
 * class-section and photo from the application-wide profile list. Submitting sends the chosen type
 * id with the remarks, and opening the history sheet fetches past entries into its adapter. All
 * three requests are keyed by the student value from preferences and share one progress bar.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.FeedbackInterface;
import com.calvevia.guru.sowdambikaa.API.Model.FeedBackTypeModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.FeedBackTypeResponse;
import com.calvevia.guru.sowdambikaa.API.Response.FeedbackHistoryResponse;
import com.calvevia.guru.sowdambikaa.API.Response.FeedbackInsertResponse;
import com.calvevia.guru.sowdambikaa.Adapter.FeedbackHistoryAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Common.Utilies;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;
import com.calvevia.guru.sowdambikaa.API.Model.FeedbackHistoryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvFeedbackHistory, tvStudentName, tvStudentAdminNo, tvNoData;
    //History Page
    TextView tvHistoryStudentName, tvHistoryAdminNo;
    Spinner spFeedbackType;
    EditText edFeedbackRemarks;
    Button btInsertFeedback;
    ProgressBar progressbar;

    ImageView ivUser, ivLogo, ivBack, ivHome;
    //History Page
    ImageView ivClose, ivHistoryUser, ivSync;

    BottomSheetDialog feedbackBottomSheetDialog;
    RecyclerView rvFeedbackHistoryList;

    /**
     * feedbackTypeId is written only by the spinner listener, so it holds no value until the
     * spinner reports a selection.
     */
    String strGetStudentName, strGetStudentAdminNo, strGetProfileImage, feedbackTypeId, strSchoolLogo;

    FeedbackHistoryAdapter feedbackHistoryAdapter;
    ArrayAdapter feedbackTypeArrayAdapter;

    /**
     * Given to the history adapter when it is created; the history callback later replaces the
     * adapter's own list field, not this one.
     */
    ArrayList<FeedbackHistoryModel> feedbackHistoryModels = new ArrayList<>();
    ArrayList<String> strFeedbackArrayList = new ArrayList<>();
    /**
     * Replaced by the server's list on a successful type response; its indices line up with
     * strFeedbackArrayList.
     */
    ArrayList<FeedBackTypeModel> feedBackTypeModels = new ArrayList<>();
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes are made before setContentView, since a window feature has to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_feedback);
        initUI();
    }


    private void initUI() {
        getIntentValueMethod();
        tvFeedbackHistory = findViewById(R.id.tvFeedbackHistory);
        spFeedbackType = findViewById(R.id.spFeedbackType);
        edFeedbackRemarks = findViewById(R.id.edFeedbackRemarks);
        btInsertFeedback = findViewById(R.id.btInsertFeedback);
        progressbar = findViewById(R.id.progressbar);
        tvNoData = findViewById(R.id.tvNoData);
        tvStudentName = findViewById(R.id.tvStudentName);
        tvStudentAdminNo = findViewById(R.id.tvStudentAdminNo);
        ivUser = findViewById(R.id.ivUser);
        ivLogo = findViewById(R.id.ivLogo);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);

        tvFeedbackHistory.setOnClickListener(this);
        btInsertFeedback.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);

        // The type request is only queued here. Its callback runs after initUI returns, by which
        // time spinnerAdapterMethod has created feedbackTypeArrayAdapter, so the callback's
        // notifyDataSetChanged has an adapter to call.
        callFeedBackTypeList();
        spinnerAdapterMethod();

        // Any exception here, such as an empty profile list failing on get(0) or a null image
        // path, skips every remaining step, including the school-logo load below.
        try {
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            // Shows class and section joined by a hyphen, so class 5 and section A show as 5-A.
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();
            // An empty image path falls back to the bundled profile drawable.
            if (strGetProfileImage.length() > 0) {
                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);
            }
            else
            {
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }


            strSchoolLogo = PreferenceManager.getSchoolLogo(this);
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }

        }
        catch (Exception ignored) {}

    }

    private void spinnerAdapterMethod() {
        // The adapter wraps the same list that the type callback appends to, so labels added later
        // appear once notifyDataSetChanged runs.
        feedbackTypeArrayAdapter = new ArrayAdapter(this,R.layout.spinner_item, strFeedbackArrayList);
        feedbackTypeArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spFeedbackType.setAdapter(feedbackTypeArrayAdapter);
        spFeedbackType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes feedBackTypeModels, which works because both lists are
                // built from the same response in the same order.
                feedbackTypeId = feedBackTypeModels.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent inBottom = new Intent(this, BottomNavigationActivity.class);
                inBottom.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(inBottom);
                break;
            case R.id.tvFeedbackHistory:
                // The sheet reads name, class and photo from the profile list itself, not from
                // these arguments.
                CallFeedBackMethod(strGetStudentName, strGetStudentAdminNo, strGetProfileImage);
                break;

            case R.id.btInsertFeedback:
                // Remarks are sent only when not empty; the type id sent is whatever the spinner
                // listener last stored.
                if (edFeedbackRemarks.getText().length() > 0) {
                    callFeedBackInsertAPI(feedbackTypeId);
                } else {
                    Toast.makeText(this, "Please enter your valuable feedback", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Builds and shows the history bottom sheet, fills its header from the profile list, then
     * binds a list whose rows arrive later from the history request.
     */
    private void CallFeedBackMethod(String strGetStudentName, String strGetStudentAdminNo, String strGetProfileImage) {
        feedbackBottomSheetDialog = new BottomSheetDialog(this);
        feedbackBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackBottomSheetDialog.setContentView(R.layout.feedback_bottom_sheet_dailog);
        // Touching outside does not close the sheet; the close icon below dismisses it.
        feedbackBottomSheetDialog.setCanceledOnTouchOutside(false);
        feedbackBottomSheetDialog.show();

        // The sheet's views can be looked up only after setContentView, so these lookups follow
        // it.
        rvFeedbackHistoryList = feedbackBottomSheetDialog.findViewById(R.id.rvFeedbackHistoryList);
        ivClose = feedbackBottomSheetDialog.findViewById(R.id.ivClose);
        ivHistoryUser = feedbackBottomSheetDialog.findViewById(R.id.ivHistoryUser);
        tvHistoryStudentName = feedbackBottomSheetDialog.findViewById(R.id.tvHistoryStudentName);
        tvHistoryAdminNo = feedbackBottomSheetDialog.findViewById(R.id.tvHistoryAdminNo);

        // As in initUI, an empty profile list or a null image path is swallowed, and the header
        // keeps its layout defaults.
        try {
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvHistoryStudentName.setText(tempProfileModels.get(0).getStudentName());
            tvHistoryAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
            String historyImage = tempProfileModels.get(0).getStudentImagePath();
            if (historyImage.length() > 0) {
                byte[] decodedString = Base64.decode(historyImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivHistoryUser.setImageBitmap(decodedByte);
            }
            else
            {
                ivHistoryUser.setVisibility(View.VISIBLE);
                ivHistoryUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }
        } catch (Exception ignored) {
        }


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackBottomSheetDialog.dismiss();
            }
        });

        // The history request is only queued. Its callback runs after this method returns, when
        // feedbackHistoryAdapter below already exists and can have its list replaced.
        callFeedbackHistoryAPI();
        feedbackHistoryAdapter = new FeedbackHistoryAdapter(feedbackHistoryModels, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFeedbackHistoryList.setLayoutManager(mLayoutManager);
        rvFeedbackHistoryList.setAdapter(feedbackHistoryAdapter);

    }

    private void getIntentValueMethod() {
    }


    private void callFeedBackTypeList() {
        progressbar.setVisibility(View.VISIBLE);
        // A new Retrofit service is created from the shared client for each request.
        APIClient.getClient().create(FeedbackInterface.class).callFeedbackTypeAPI(PreferenceManager.getStudentValue(this)).enqueue(new Callback<FeedBackTypeResponse>() {
            @Override
            public void onResponse(Call<FeedBackTypeResponse> call, Response<FeedBackTypeResponse> response) {
                try {
                    // A null body, which Retrofit gives for a non-success HTTP response, throws
                    // inside the try, so the outcome is only a hidden progress bar.
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            // The list reference is replaced, so from here spinner positions index
                            // the server's list.
                            feedBackTypeModels = response.body().getData();
                            for (int i = 0; i < feedBackTypeModels.size(); i++) {
                                // Labels are appended and never cleared, so a second successful
                                // response would add duplicates after the existing labels.
                                strFeedbackArrayList.add(feedBackTypeModels.get(i).getName());
                                feedbackTypeArrayAdapter.notifyDataSetChanged();
                            }
                            progressbar.setVisibility(View.GONE);
                        } else {
                            progressbar.setVisibility(View.GONE);
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FeedBackTypeResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    private void callFeedBackInsertAPI(String typeId) {
        progressbar.setVisibility(View.VISIBLE);
        // Sends the student value, the selected type id, today's date from Utilies, a fixed "0",
        // the remarks text and an empty string, in that order.
        APIClient.getClient().create(FeedbackInterface.class).callFeedbackInsertAPI(
                PreferenceManager.getStudentValue(this),
                typeId,
                Utilies.getCurrentDate(),
                "0",
                edFeedbackRemarks.getText().toString(),
                "").enqueue(new Callback<FeedbackInsertResponse>() {
            @Override
            public void onResponse(Call<FeedbackInsertResponse> call, Response<FeedbackInsertResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        // On a success status the server's data text is shown as the message and
                        // the remarks box is cleared. On any other outcome the remarks stay in
                        // place so they can be sent again.
                        Toast.makeText(FeedbackActivity.this, response.body().data, Toast.LENGTH_SHORT).show();
                        edFeedbackRemarks.setText("");

                    } else {
                        progressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackInsertResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });

    }

    private void callFeedbackHistoryAPI() {
        progressbar.setVisibility(View.VISIBLE);
        // Queued each time the sheet opens, so every opening fetches the history again.
        APIClient.getClient().create(FeedbackInterface.class).callFeedbackHistoryAPI(PreferenceManager.getStudentValue(this)).enqueue(new Callback<FeedbackHistoryResponse>() {
            @Override
            public void onResponse(Call<FeedbackHistoryResponse> call, Response<FeedbackHistoryResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            // The adapter's list is swapped for the server's list, and the
                            // activity's feedbackHistoryModels field keeps its old reference.
                            feedbackHistoryAdapter.feedbackHistoryModels = response.body().getData();
                            feedbackHistoryAdapter.notifyDataSetChanged();
                            progressbar.setVisibility(View.GONE);
                            // tvNoData belongs to the activity layout, not to the sheet, so the
                            // empty-state message shows behind the sheet.
                            tvNoData.setVisibility(View.GONE);

                        } else {
                            progressbar.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    // An exception, including a null body, hides the progress bar but leaves
                    // tvNoData as it was.
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackHistoryResponse> call, Throwable t) {
                // A network failure only hides the progress bar, so the sheet stays open with its
                // rows unchanged.
                progressbar.setVisibility(View.GONE);
            }
        });
    }
}
