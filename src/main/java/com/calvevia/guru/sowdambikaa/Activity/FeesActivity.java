/*
 * Shows a student's pending fees and fee history, and starts an external payment for the entered
 * amount. onCreate calls initUI, which reads intent extras and enqueues the profile and
 * pending-fee requests. It then wires the views and binds the pending list, and fills the header
 * from the profile cached in AdminApplication. The activity passes itself to the pending-fee
 * adapter as its GetValue and ValidateButtonInterface listener; getValues writes the summed total
 * into the amount field, and getButtonValues shows or hides the pay button. Paying joins every
 * pending row's fee id and amount from the static StudentFeePendingAdapter.studentPendingFeeModels
 * list and posts them. On success it opens a URL built from the profile fields that CallProfileAPI
 * stored earlier.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ProfileInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.StudentFeeInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Model.StudentFeeHistoryModel;
import com.calvevia.guru.sowdambikaa.API.Model.StudentPendingFeeModel;
import com.calvevia.guru.sowdambikaa.API.Response.FeeInsertResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ProfileResponse;
import com.calvevia.guru.sowdambikaa.API.Response.StudentFeeHistoryResponse;
import com.calvevia.guru.sowdambikaa.API.Response.StudentPendingFeeResponse;
import com.calvevia.guru.sowdambikaa.Adapter.StudentFeeHistoryAdapter;
import com.calvevia.guru.sowdambikaa.Adapter.StudentFeePendingAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Interface.GetValue;
import com.calvevia.guru.sowdambikaa.Interface.ValidateButtonInterface;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeesActivity extends AppCompatActivity implements View.OnClickListener, GetValue, ValidateButtonInterface {
    RecyclerView rvFeePendingList, rvFeeHistoryList;
    StudentFeePendingAdapter studentFeePendingAdapter;
    /**
     * Only the initial list handed to the pending-fee adapter; later loads assign
     * StudentFeePendingAdapter.studentPendingFeeModels directly, and payment and totals read that
     * static field, not this one.
     */
    ArrayList<StudentPendingFeeModel> studentPendingFeeModels = new ArrayList<>();
    ArrayList<StudentPendingFeeModel> getStudentPendingFeeModels = new ArrayList<>();
    /**
     * Points at the adapter's static list after getValues runs; it is a reference to that list,
     * not a separate copy.
     */
    ArrayList<StudentPendingFeeModel> tempstudentPendingFeeModels = new ArrayList<>();
    TextView tvFeeHistory, tvStudentName, tvStudentAdminNo, tvFeeStudentName, tvFeeAdminNo, tvNoData, tvPaySubmit, tvBottomNoData;
    ImageView ivBack, ivHome, ivClose, ivUser, ivFeeUser;
    BottomSheetDialog feeHistotybottomSheetDialog;
    ProgressBar progressbar;
    StudentFeeHistoryAdapter studentFeeHistoryAdapter;
    ArrayList<StudentFeeHistoryModel> studentFeeHistoryModels = new ArrayList<>();
    RelativeLayout rlAmountLayout;
    /**
     * Holds the summed pending total written by getValues, and may be edited by hand; its text
     * length gates payment, and its text is sent as the paid amount.
     */
    public EditText edGetPendingFee;
    String strAmt;
    ArrayList<Integer> integerArrayList = new ArrayList<>();
    int strFeeAmt = 0;
    ArrayList<String> addString = new ArrayList<>();
    private ArrayList<ProfileModel> tempArrayList = new ArrayList<>();
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();
    String strGetStudentName, strGetStudentAdminNo, strGetProfileImage;
    /**
     * Amount of the row currently being summed in getValues; a blank amount counts as 0.
     */
    double getamt = 0;
    /**
     * Built by CallPayProceedMethod as a '~'-terminated list of fee ids, one entry per pending
     * row, in the same order as strFeeAmount.
     */
    String strFeeId = "";
    String strFeeAmount = "";


    /*For payment*/
    String urlICICI, strStudentName, strClassName, strSectionName, strAdminNo, strMobileNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fees);
        // initUI runs after setContentView because it looks up views in this layout.
        initUI();
    }

    private void initUI() {
        try {
            // getStringExtra returns null for a missing key, so these fields may be null.
            Intent intent = getIntent();
            strGetStudentName = intent.getStringExtra("StudentName");
            strGetStudentAdminNo = intent.getStringExtra("StudentAdminNo");
            strGetProfileImage = intent.getStringExtra("StudentProfileImage");
        } catch (Exception e) {
        }
        // The progress bar is found before the requests start, because callFeePendingAPI sets its
        // visibility right away.
        progressbar = (ProgressBar) findViewById(R.id.progressbar);

        // Both requests are enqueued asynchronously, and Retrofit delivers their callbacks on the
        // main thread after initUI returns. The views and the adapter assigned below therefore
        // exist when the callbacks run.
        CallProfileAPI();
        callFeePendingAPI();

        rvFeePendingList = (RecyclerView) findViewById(R.id.rvFeePendingList);
        tvFeeHistory = (TextView) findViewById(R.id.tvFeeHistory);
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        tvPaySubmit = (TextView) findViewById(R.id.tvPaySubmit);
        edGetPendingFee = (EditText) findViewById(R.id.edGetPendingFee);
        tvStudentName = (TextView) findViewById(R.id.tvStudentName);
        tvStudentAdminNo = (TextView) findViewById(R.id.tvStudentAdminNo);
        ivUser = (ImageView) findViewById(R.id.ivUser);
        rlAmountLayout = (RelativeLayout) findViewById(R.id.rlAmountLayout);
        tvFeeHistory.setOnClickListener(this);
        tvPaySubmit.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivHome = (ImageView) findViewById(R.id.ivHome);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);

        // The activity is passed in three roles, including as the listener whose getValues and
        // getButtonValues the adapter can call.
        studentFeePendingAdapter = new StudentFeePendingAdapter(studentPendingFeeModels, this, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FeesActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFeePendingList.setLayoutManager(layoutManager);
        rvFeePendingList.setAdapter(studentFeePendingAdapter);

        // The header comes from the profile list cached in AdminApplication, not from
        // CallProfileAPI. An empty list, null field or bad image is swallowed by the catch,
        // leaving the layout defaults.
        try {
            tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0).getStudentName());
            tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
            // Replaces the value read from the intent extra; the cached profile wins.
            strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();
            // The image path holds Base64 image data that is decoded into a bitmap. An empty value
            // shows the default school profile drawable instead, and malformed Base64 throws into
            // the catch.
            if (strGetProfileImage.length() > 0) {
                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);
            } else {
                ivUser.setVisibility(View.VISIBLE);
                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }
        } catch (Exception e) {
        }
    }

    private void CallProfileAPI() {
        // The student key comes from PreferenceManager, and the same key is sent to every request
        // on this screen.
        Call<ProfileResponse> call = APIClient.getClient().create(ProfileInterface.class).callProfileAPI(PreferenceManager.getStudentValue(FeesActivity.this));
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // On an HTTP error body() is null, so the call throws and is caught; only the
                    // first profile record is used.
                    if (response.body().isProfileStatus() && response.body().getData().size() > 0) {
                        tempArrayList = response.body().getData();
                        strStudentName = response.body().getData().get(0).getStudentName();
                        strClassName = response.body().getData().get(0).getClassName();
                        strSectionName = response.body().getData().get(0).getSecName();
                        strAdminNo = response.body().getData().get(0).getAdminNo();
                        strMobileNo = response.body().getData().get(0).getStudentMob();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPaySubmit:
                CallPayProceedMethod();
                break;

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent = new Intent(FeesActivity.this, BottomNavigationActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so the home screen becomes the
                // only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.tvFeeHistory:
                // Each tap builds a new sheet, then finds its views and binds a new history
                // adapter.
                feeHistotybottomSheetDialog = new BottomSheetDialog(this);
                feeHistotybottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                feeHistotybottomSheetDialog.setContentView(R.layout.fees_history_bottom_sheet_dailog);
                feeHistotybottomSheetDialog.setCanceledOnTouchOutside(false);
                feeHistotybottomSheetDialog.show();

                rvFeeHistoryList = (RecyclerView) feeHistotybottomSheetDialog.findViewById(R.id.rvFeeHistoryList);
                tvFeeStudentName = (TextView) feeHistotybottomSheetDialog.findViewById(R.id.tvFeeStudentName);
                tvFeeAdminNo = (TextView) feeHistotybottomSheetDialog.findViewById(R.id.tvFeeAdminNo);
                ivClose = (ImageView) feeHistotybottomSheetDialog.findViewById(R.id.ivClose);
                ivFeeUser = (ImageView) feeHistotybottomSheetDialog.findViewById(R.id.ivFeeUser);
                tvBottomNoData = (TextView) feeHistotybottomSheetDialog.findViewById(R.id.tvBottomNoData);

                // The history request goes out before studentFeeHistoryAdapter is assigned below.
                // Its callback runs on the main thread only after this handler returns, so the
                // adapter exists by then.
                callFeeHistoryAPI();

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feeHistotybottomSheetDialog.dismiss();
                    }
                });

                // Same header fill as initUI, but here an empty image path hides the picture
                // instead of showing a default.
                try {
                    tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
                    tvFeeStudentName.setText(tempProfileModels.get(0).getStudentName());
                    tvFeeAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
                    strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();
                    if (strGetProfileImage.length() > 0) {
                        byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        ivFeeUser.setImageBitmap(decodedByte);
                    } else {
                        ivFeeUser.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

                // The history callback later replaces this adapter's feeHistoryModels field with
                // the response list.
                studentFeeHistoryAdapter = new StudentFeeHistoryAdapter(studentFeeHistoryModels, this);
                LinearLayoutManager buttonLayoutManager = new LinearLayoutManager(FeesActivity.this);
                buttonLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rvFeeHistoryList.setLayoutManager(buttonLayoutManager);
                rvFeeHistoryList.setAdapter(studentFeeHistoryAdapter);
                break;
        }
    }

    private void CallPayProceedMethod() {
        // Only checks that the amount field is non-empty; the amount value is not compared with
        // the pending total here.
        if (edGetPendingFee.getText().length() > 0) {
            System.out.println("--------test url-------" + urlICICI);
            // With no pending rows nothing is sent and no message is shown.
            if (StudentFeePendingAdapter.studentPendingFeeModels.size() > 0) {
                // Fee ids and amounts are rebuilt for each payment attempt
                strFeeId = "";
                strFeeAmount = "";
                // Every entry gets a trailing '~', and a blank id or amount becomes the literal
                // "null" so positions stay aligned. For example, rows (12, "500") and (15, "")
                // produce "12~15~" and "500~null~".
                for (int i = 0; i < StudentFeePendingAdapter.studentPendingFeeModels.size(); i++) {
                    try {
                        if (TextUtils.isEmpty(StudentFeePendingAdapter.studentPendingFeeModels.get(i).getFeeId())) {
                            strFeeId += "null";
                            strFeeId += "~";
                        } else {
                            strFeeId += StudentFeePendingAdapter.studentPendingFeeModels.get(i).getFeeId();
                            strFeeId += "~";
                        }

                        if (TextUtils.isEmpty(StudentFeePendingAdapter.studentPendingFeeModels.get(i).getTotalAmt())) {
                            strFeeAmount += "null";
                            strFeeAmount += "~";
                        } else {
                            strFeeAmount += StudentFeePendingAdapter.studentPendingFeeModels.get(i).getTotalAmt();
                            strFeeAmount += "~";
                        }
                    } catch (Exception e) {
                    }
                }
                // These two strings go to the insert request; the typed amount is sent only later,
                // in the payment URL.
                CallFeeInsertAPI(strFeeId, strFeeAmount);
            }
        } else {
            Toast.makeText(this, "Please enter amount", Toast.LENGTH_SHORT).show();
        }
    }

    private void CallFeeInsertAPI(String strFeeId, String strFeeAmount) {
        // The progress bar stays up until the insert request succeeds, fails or throws.
        progressbar.setVisibility(View.VISIBLE);
        Call<FeeInsertResponse> call = APIClient.getClient().create(StudentFeeInterface.class).CallFeeInsertAPI(PreferenceManager.getStudentValue(FeesActivity.this), strFeeId, strFeeAmount);
        call.enqueue(new Callback<FeeInsertResponse>() {
            @Override
            public void onResponse(Call<FeeInsertResponse> call, Response<FeeInsertResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        System.out.println("------------ref cde----------" + response.body().getRefno());
                        // Each query value is passed through Uri.encode. They are the profile
                        // fields, the amount field's text and the reference number returned by the
                        // insert.
                        urlICICI = "https://payments.example/tpsAPI/?sname=" + Uri.encode(strStudentName) + "&ssec=" + Uri.encode(strSectionName) + "&sclass=" + Uri.encode(strClassName) + "&sroll=" + Uri.encode(strAdminNo) + "&smob=" + Uri.encode(strMobileNo) + "&samt=" + Uri.encode(edGetPendingFee.getText().toString()) + "&srefno=" + Uri.encode(String.valueOf(response.body().getRefno()));
                        // ACTION_VIEW hands the URL to whatever app handles it. If none does,
                        // startActivity throws and the catch below hides the progress bar.
                        Intent ini = new Intent(Intent.ACTION_VIEW);
                        ini.setData(Uri.parse(urlICICI));
                        startActivity(ini);
                    } else {
                        // A false status only hides the progress bar and shows no message to the
                        // user.
                        progressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FeeInsertResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    private void callFeePendingAPI() {
        progressbar.setVisibility(View.VISIBLE);
        // Loads the pending fees once, from initUI; nothing on this screen reloads them after a
        // payment.
        Call<StudentPendingFeeResponse> call = APIClient.getClient().create(StudentFeeInterface.class).callFeePendingAPI(PreferenceManager.getStudentValue(FeesActivity.this));
        call.enqueue(new Callback<StudentPendingFeeResponse>() {
            @Override
            public void onResponse(Call<StudentPendingFeeResponse> call, Response<StudentPendingFeeResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            // The response list replaces the adapter's static list, which
                            // getValues and CallPayProceedMethod both read.
                            StudentFeePendingAdapter.studentPendingFeeModels = response.body().getData();
                            studentFeePendingAdapter.notifyDataSetChanged();
                            // The amount and pay area is shown only when there is at least one
                            // pending row.
                            rlAmountLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Clearing the static list keeps totals and payment from seeing rows
                            // from an earlier load.
                            StudentFeePendingAdapter.studentPendingFeeModels.clear();
                            studentFeePendingAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.GONE);
                            rlAmountLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A false status is handled the same as an empty list.
                        StudentFeePendingAdapter.studentPendingFeeModels.clear();
                        studentFeePendingAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                        rlAmountLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A null body or other error only hides the progress bar; the list and the
                    // no-data label are left as they were.
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StudentPendingFeeResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    private void callFeeHistoryAPI() {
        progressbar.setVisibility(View.VISIBLE);
        // Called on each history tap; the results go into the adapter of the sheet opened by that
        // tap.
        Call<StudentFeeHistoryResponse> call = APIClient.getClient().create(StudentFeeInterface.class).callFeeHistoryAPI(PreferenceManager.getStudentValue(FeesActivity.this));
        call.enqueue(new Callback<StudentFeeHistoryResponse>() {
            @Override
            public void onResponse(Call<StudentFeeHistoryResponse> call, Response<StudentFeeHistoryResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            // Replaces the adapter's list with the response list and hides the
                            // empty label.
                            studentFeeHistoryAdapter.feeHistoryModels = response.body().getData();
                            studentFeeHistoryAdapter.notifyDataSetChanged();
                            tvBottomNoData.setVisibility(View.GONE);
                            progressbar.setVisibility(View.GONE);
                        } else {
                            // Empty results clear the adapter's list so the sheet shows only the
                            // no-data label.
                            studentFeeHistoryAdapter.feeHistoryModels.clear();
                            studentFeeHistoryAdapter.notifyDataSetChanged();
                            progressbar.setVisibility(View.GONE);
                            tvBottomNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        studentFeeHistoryAdapter.feeHistoryModels.clear();
                        studentFeeHistoryAdapter.notifyDataSetChanged();
                        progressbar.setVisibility(View.GONE);
                        tvBottomNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StudentFeeHistoryResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getValues(String value) {
        try {
            tempstudentPendingFeeModels = StudentFeePendingAdapter.studentPendingFeeModels;
            double newVal = 0.0;
            // Running sums are written to the field on each pass. For example, "500", "" and
            // "250.5" give 500.0, 500.0 and finally 750.5. With an empty list the field is left
            // unchanged.
            for (int i = 0; i < tempstudentPendingFeeModels.size(); i++) {
                // A null or non-numeric amount throws; the loop ends and the field keeps the last
                // sum written.
                if (tempstudentPendingFeeModels.get(i).getTotalAmt().isEmpty()) {
                    getamt = 0;
                } else {
                    getamt = Double.parseDouble(tempstudentPendingFeeModels.get(i).getTotalAmt());
                }
                newVal += getamt;
                strAmt = String.valueOf(newVal);
                // A zero total clears the field, and CallPayProceedMethod then refuses to pay with
                // "Please enter amount".
                if (strAmt.equalsIgnoreCase("0.0")) {
                    edGetPendingFee.setText("");
                } else {
                    edGetPendingFee.setText(strAmt);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getButtonValues(String strVisible, String strGone) {
        if (strVisible.equalsIgnoreCase("VISIBLE")) {
            System.out.println("-------------visible" + strVisible);
            tvPaySubmit.setVisibility(View.VISIBLE);
        } else {
            System.out.println("-------------gone" + strGone);
            tvPaySubmit.setVisibility(View.GONE);
        }
    }
}
