/*
 * Shows a leave-application screen for the student held in preferences. initUI builds the views,
 * asks the server for leave types to fill a spinner, and fills the header from the first profile
 * kept by the application object. Every tap goes through one onClick switch, which opens date
 * pickers, records forenoon or afternoon for the start and end sessions, opens a bottom sheet of
 * past requests, or submits. Submission sends the two session codes, the spinner's leave type id,
 * both date texts and the reason through Retrofit. All three network calls are asynchronous and
 * change views only inside their callbacks.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.calvevia.guru.sowdambikaa.API.Interface.ApplyLeaveInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.ApplyLeaveListInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.ApplyLeaveTypeInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ApplyLeaveListModel;
import com.calvevia.guru.sowdambikaa.API.Model.ApplyLeaveTypeModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.ApplyLeaveListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ApplyLeaveResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ApplyLeaveTypeResponse;
import com.calvevia.guru.sowdambikaa.Adapter.ApplyLeaveListAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Common.Utilies;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, so each clickable view registers `this` and is told
 * apart by view id in onClick.
 */
public class ApplyLeaveActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvStudentName, tvStudentAdminNo, tvLeaveStatus, tvNoData, tvFromDate, tvTillDate;
    ImageView ivUser, ivBack, ivHome,ivLogo;
    Spinner spLeaveType;
    EditText edLeaveReason;
    Button btLeaveSubmit,btFirstSessionForenoon,btFirstSessionAfternoon,btSecondSessionAfternoon,btSecondSessionForenoon;
    ProgressBar progressbar;
    BottomSheetDialog leaveStatusBottomSheetDialog;
    TextView tvLeaveStudentName, tvLeaveAdminNo;
    ImageView ivClose,ivLeaveUser;
    RecyclerView rvLeaveStatusList;
    ApplyLeaveListAdapter applyLeaveListAdapter;
    /**
     * Handed to the status adapter when the sheet is built. The list call later replaces the
     * adapter's own field, not this list, so this list is never filled.
     */
    ArrayList<ApplyLeaveListModel> applyLeaveListModels = new ArrayList<>();
    /**
     * Session codes sent on submit: "0" from a forenoon button and "1" from an afternoon button of
     * the matching pair. They only count once isValue or isSecondValue is true.
     */
    String firstSessionId=" ",secondSessionId="";
    ArrayAdapter leavetypeArrayAdapter;
    /**
     * applyLeaveTypeModels and strLeaveTypeList stay index-aligned: name i belongs to model i, so
     * a spinner position maps straight to a model id.
     */
    ArrayList<ApplyLeaveTypeModel> applyLeaveTypeModels = new ArrayList<>();
    ArrayList<String> strLeaveTypeList = new ArrayList<>();
    /**
     * isValue turns true after a tap on either first-session button, and isSecondValue after
     * either second-session button. initUI sets both false and nothing else clears them.
     */
    boolean isValue,isSecondValue;
    /**
     * Stays null until the spinner reports a selection, which needs at least one loaded leave
     * type.
     */
    String leavetypeId;
    /**
     * Filled from the application object. Only entry 0 is ever read, for the header and for the
     * status sheet.
     */
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();
    String strGetProfileImage, strGetStudentAdminNo, strGetStudentName,strSchoolLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, otherwise Android throws
        // when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_apply_leave);
        // initUI looks views up by id, so it must run after setContentView has inflated the
        // layout.
        initUI();
    }

    /**
     * Binds views, registers listeners, starts the leave-type request, attaches the spinner
     * adapter and fills the header, in that order.
     */
    private void initUI() {

        tvStudentName = findViewById(R.id.tvStudentName);
        tvStudentAdminNo = findViewById(R.id.tvStudentAdminNo);
        ivUser = findViewById(R.id.ivUser);
        tvLeaveStatus = findViewById(R.id.tvLeaveStatus);
        spLeaveType = findViewById(R.id.spLeaveType);
        edLeaveReason = findViewById(R.id.edLeaveReason);
        btLeaveSubmit = findViewById(R.id.btLeaveSubmit);
        tvNoData = findViewById(R.id.tvNoData);
        progressbar = findViewById(R.id.progressbar);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvTillDate = findViewById(R.id.tvTillDate);
        btFirstSessionForenoon = findViewById(R.id.btFirstSessionForenoon);
        btFirstSessionAfternoon = findViewById(R.id.btFirstSessionAfternoon);
        btSecondSessionAfternoon = findViewById(R.id.btSecondSessionAfternoon);
        btSecondSessionForenoon = findViewById(R.id.btSecondSessionForenoon);
        tvStudentName = findViewById(R.id.tvStudentName);
        tvStudentAdminNo = findViewById(R.id.tvStudentAdminNo);
        ivUser = findViewById(R.id.ivUser);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        ivLogo = findViewById(R.id.ivLogo);

        tvLeaveStatus.setOnClickListener(this);
        btLeaveSubmit.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        tvTillDate.setOnClickListener(this);
        btFirstSessionForenoon.setOnClickListener(this);
        btFirstSessionAfternoon.setOnClickListener(this);
        btSecondSessionForenoon.setOnClickListener(this);
        btSecondSessionAfternoon.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);

        // Both dates start at the current date, so a submit made without opening a picker sends a
        // single-day range.
        tvFromDate.setText(Utilies.getCurrentDate());
        tvTillDate.setText(Utilies.getCurrentDate());
        // The request is only queued here. Its callback runs later on the main thread, after the
        // adapter below exists, so notifyDataSetChanged has an adapter to notify.
        callLeaveTypeAPI();
        // The adapter wraps strLeaveTypeList itself, so names appended to that list appear in the
        // spinner once it is notified.
        leavetypeArrayAdapter = new ArrayAdapter<String>(ApplyLeaveActivity.this,R.layout.spinner_item, strLeaveTypeList);
        leavetypeArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spLeaveType.setAdapter(leavetypeArrayAdapter);
        spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes applyLeaveTypeModels directly because that list and the
                // spinner's name list are built in the same order.
                leavetypeId = applyLeaveTypeModels.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        // Any exception in the header fill is swallowed, such as an empty profile list or a null
        // image path. The affected views then keep their layout defaults.
        try {
            {


                tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
                tvStudentName.setText(tempProfileModels.get(0).getStudentName());
                // Class and section are joined with a hyphen; class "8" and section "B" show as
                // "8-B".
                tvStudentAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
                strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();

                // The image path holds Base64 image data. An empty string shows the bundled
                // placeholder instead.
                if (strGetProfileImage.length() > 0) {
                    byte[] imageAsBytes = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes it cannot decode, and
                    // setImageBitmap(null) then leaves the view blank.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    ivUser.setImageBitmap(bitmap);
                }else {
                    ivUser.setVisibility(View.VISIBLE);
                    ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
                }
                // The logo comes from preferences as Base64. An empty value falls back to the
                // bundled school logo.
                strSchoolLogo = PreferenceManager.getSchoolLogo(ApplyLeaveActivity.this);
                if(strSchoolLogo.equalsIgnoreCase("")){
                    ivLogo.setImageResource(R.drawable.icc_sow_log);
                }else{
                    byte[] imageAsBytes = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    ivLogo.setImageBitmap(bitmap);
                }
            }
        } catch(Exception e){

        }

        // Both flags start false, so submit is refused until one button from each session pair has
        // been tapped.
        isValue = false;
        isSecondValue = false;
    }

    /**
     * This loads the leave types for the stored student into the spinner. The progress bar is
     * shown here and hidden by both callbacks.
     */
    private void callLeaveTypeAPI() {
        progressbar.setVisibility(View.VISIBLE);
        ApplyLeaveTypeInterface service = APIClient.getClient().create(ApplyLeaveTypeInterface.class);
        Call<ApplyLeaveTypeResponse> call = service.callApplyTypeAPI(PreferenceManager.getStudentValue(ApplyLeaveActivity.this));
        call.enqueue(new Callback<ApplyLeaveTypeResponse>() {
            @Override
            public void onResponse(Call<ApplyLeaveTypeResponse> call, Response<ApplyLeaveTypeResponse> response) {
                try {
                    // A false status or an empty data list leaves the spinner empty and
                    // leavetypeId null, so every submit then fails the required-field check.
                    if (!response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        if (response.body().getData().size() > 0) {
                            progressbar.setVisibility(View.GONE);
                            // The model list reference is replaced, but names are appended to the
                            // existing strLeaveTypeList because the adapter holds that same
                            // instance.
                            applyLeaveTypeModels = response.body().getData();
                            for (int i=0;i<applyLeaveTypeModels.size();i++) {
                                strLeaveTypeList.add(applyLeaveTypeModels.get(i).getName());
                            }
                            leavetypeArrayAdapter.notifyDataSetChanged();
                        } else {
                            progressbar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A non-successful HTTP response gives a null body in Retrofit, so the call
                    // above throws and lands here.
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(ApplyLeaveActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApplyLeaveTypeResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ApplyLeaveActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFromDate:
                OpenFromDatePicker();
                break;
            case R.id.tvTillDate:
                OpenTillDatePicker();
                break;
            case R.id.tvLeaveStatus:
                // Each tap builds a new sheet and looks up its views again. The fields keep
                // pointing at the latest sheet.
                leaveStatusBottomSheetDialog = new BottomSheetDialog(ApplyLeaveActivity.this);
                leaveStatusBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                leaveStatusBottomSheetDialog.setContentView(R.layout.leave_status_bottom_sheet_dailog);
                // Taps outside are ignored, so the sheet closes only through ivClose or the back
                // key.
                leaveStatusBottomSheetDialog.setCanceledOnTouchOutside(false);
                leaveStatusBottomSheetDialog.show();

                rvLeaveStatusList = leaveStatusBottomSheetDialog.findViewById(R.id.rvLeaveStatusList);
                ivClose = leaveStatusBottomSheetDialog.findViewById(R.id.ivClose);
                tvLeaveAdminNo = leaveStatusBottomSheetDialog.findViewById(R.id.tvLeaveAdminNo);
                tvLeaveStudentName = leaveStatusBottomSheetDialog.findViewById(R.id.tvLeaveStudentName);
                ivLeaveUser = leaveStatusBottomSheetDialog.findViewById(R.id.ivLeaveUser);
                // Fills the sheet header from the same first profile as the screen header.
                // Failures are swallowed the same way.
                try {
                    {


                        tempProfileModels = AdminApplication.getInstance().getProfileModelArrayList();
                        tvLeaveStudentName.setText(tempProfileModels.get(0).getStudentName());
                        tvLeaveAdminNo.setText(tempProfileModels.get(0).getClassName() + "-" + tempProfileModels.get(0).getSecName());
                        strGetProfileImage = tempProfileModels.get(0).getStudentImagePath();

                        if (strGetProfileImage.length() > 0) {
                            byte[] imageAsBytes = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            ivLeaveUser.setImageBitmap(bitmap);
                        }else {
                            ivLeaveUser.setVisibility(View.VISIBLE);
                            ivLeaveUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
                        }
                    }
                } catch(Exception e){

                }
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leaveStatusBottomSheetDialog.dismiss();
                    }
                });
                // The list request is queued before the adapter is created. Its callback runs
                // later on the main thread and so writes into the adapter assigned just below.
                callApplyLeaveListAPI();

                // The adapter starts with the empty activity list, so the sheet stays blank until
                // a non-empty response arrives.
                applyLeaveListAdapter = new ApplyLeaveListAdapter(this,applyLeaveListModels);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
                layoutManager1.setOrientation(RecyclerView.VERTICAL);
                rvLeaveStatusList.setLayoutManager(layoutManager1);
                rvLeaveStatusList.setAdapter(applyLeaveListAdapter);
                break;
            case R.id.btLeaveSubmit:
                // Submit needs a non-empty reason and a tap on one button in each session pair.
                // isValue and isSecondValue are only set by those buttons. leavetypeId comes from
                // whatever the spinner last reported, and stays null while no types have loaded.
                if(edLeaveReason.getText().length()>0  && isValue && isSecondValue && leavetypeId != null) {
                    callApplyLeaveMethod(firstSessionId,secondSessionId,leavetypeId);
                }else {
                    Toast.makeText(ApplyLeaveActivity.this, "Please fill required fields", Toast.LENGTH_SHORT).show();
                }
                break;

            // The tapped button gets togglebutton_bg and its partner gets togglebutton_layout_bg,
            // so only the background marks the choice; text stays black either way. Forenoon sends
            // code "0".
            case R.id.btFirstSessionForenoon:
                isValue = true;
                firstSessionId = "";
                firstSessionId = "0";
                btFirstSessionForenoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_bg));
                btFirstSessionAfternoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                btFirstSessionForenoon.setTextColor(Color.parseColor("#000000"));
                btFirstSessionAfternoon.setTextColor(Color.parseColor("#000000"));
                break;
            // Same as forenoon but sends code "1" for the first session.
            case R.id.btFirstSessionAfternoon:
                isValue = true;
                firstSessionId = "";
                firstSessionId = "1";
                btFirstSessionAfternoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_bg));
                btFirstSessionForenoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                btFirstSessionAfternoon.setTextColor(Color.parseColor("#000000"));
                btFirstSessionForenoon.setTextColor(Color.parseColor("#000000"));
                break;
            // The second pair works like the first, setting isSecondValue and secondSessionId,
            // with forenoon sending "0".
            case R.id.btSecondSessionForenoon:
                isSecondValue = true;
                secondSessionId = "";
                secondSessionId = "0";
                btSecondSessionForenoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_bg));
                btSecondSessionAfternoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                btSecondSessionForenoon.setTextColor(Color.parseColor("#000000"));
                btSecondSessionAfternoon.setTextColor(Color.parseColor("#000000"));
                break;
            // Afternoon for the second session sends "1".
            case R.id.btSecondSessionAfternoon:
                isSecondValue = true;
                secondSessionId = "";
                secondSessionId = "1";
                btSecondSessionAfternoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_bg));
                btSecondSessionForenoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                btSecondSessionAfternoon.setTextColor(Color.parseColor("#000000"));
                btSecondSessionForenoon.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            // NEW_TASK together with CLEAR_TASK leaves the bottom navigation screen as the only
            // activity, so back from there does not return here.
            case R.id.ivHome:
                Intent intent = new Intent(ApplyLeaveActivity.this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * This submits one leave request with the dates currently shown and the typed reason. The
     * progress bar is hidden by both callbacks.
     */
    private void callApplyLeaveMethod(String firstSessionId, String secondSessionId, String leavetypeId) {
        progressbar.setVisibility(View.VISIBLE);
        ApplyLeaveInterface service = APIClient.getClient().create(ApplyLeaveInterface.class);
        // Dates are sent exactly as displayed: either the current-date text set by initUI or the
        // picker's unpadded day/month/year text.
        Call<ApplyLeaveResponse> call = service.callApplyLeaveAPI(PreferenceManager.getStudentValue(ApplyLeaveActivity.this), tvFromDate.getText().toString(), tvTillDate.getText().toString(), firstSessionId, secondSessionId, edLeaveReason.getText().toString(),leavetypeId);
        call.enqueue(new Callback<ApplyLeaveResponse>() {
            @Override
            public void onResponse(Call<ApplyLeaveResponse> call, Response<ApplyLeaveResponse> response) {
                try {
                    // isLeaveStatus decides success. On false, the server's error_msg is shown and
                    // the form keeps its values for another try.
                    if (response.body().isLeaveStatus()) {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(ApplyLeaveActivity.this, "Leave Applied Successfully", Toast.LENGTH_SHORT).show();
                        edLeaveReason.setText("");
                        tvFromDate.setText(Utilies.getCurrentDate());
                        tvTillDate.setText(Utilies.getCurrentDate());
                        // Only the toggle visuals are reset; isValue, isSecondValue and the
                        // session ids keep their values. onBackPressed then leaves the screen.
                        btFirstSessionForenoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                        btFirstSessionAfternoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                        btFirstSessionForenoon.setTextColor(Color.parseColor("#000000"));
                        btFirstSessionAfternoon.setTextColor(Color.parseColor("#000000"));
                        btSecondSessionForenoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                        btSecondSessionAfternoon.setBackground(getResources().getDrawable(R.drawable.togglebutton_layout_bg));
                        btSecondSessionForenoon.setTextColor(Color.parseColor("#000000"));
                        btSecondSessionAfternoon.setTextColor(Color.parseColor("#000000"));
                        onBackPressed();

                    } else {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(ApplyLeaveActivity.this, response.body().getError_msg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(ApplyLeaveActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApplyLeaveResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(ApplyLeaveActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the status sheet's adapter with the student's past leave requests. No progress bar is
     * shown. Only a true status with at least one row replaces the adapter's list, and any
     * exception, such as a null body, is ignored silently.
     */
    private void callApplyLeaveListAPI() {
        ApplyLeaveListInterface service = APIClient.getClient().create(ApplyLeaveListInterface.class);
        Call<ApplyLeaveListResponse> call = service.callApplyLeaveListAPI(PreferenceManager.getStudentValue(ApplyLeaveActivity.this));
        call.enqueue(new Callback<ApplyLeaveListResponse>() {
            @Override
            public void onResponse(Call<ApplyLeaveListResponse> call, Response<ApplyLeaveListResponse> response) {
                try {
                    if (response.body().isStatus()){
                        if (response.body().getData().size() > 0) {
                            // Assigns the adapter's public field directly, so the activity's
                            // applyLeaveListModels is left unchanged.
                            applyLeaveListAdapter.applyLeaveListModels = response.body().getData();
                            applyLeaveListAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ApplyLeaveListResponse> call, Throwable t) {
                Toast.makeText(ApplyLeaveActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Opens a picker at today's date and writes the chosen date into tvTillDate. Calendar and
     * DatePicker months are zero-based, hence month + 1: day 5 with month index 2 gives "5/3/"
     * followed by the year.
     */
    private void OpenTillDatePicker() {
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        DatePickerDialog datePicker = new DatePickerDialog(ApplyLeaveActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                tvTillDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);

            }
        }, year, month, day);
        datePicker.show();
        // The minimum is set to one second before now, which blocks earlier days and keeps today
        // selectable. It is applied after show(), on the picker the dialog already holds.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
    }

    /**
     * Same as the till picker, but writes into tvFromDate. Neither picker reads the other field's
     * value.
     */
    private void OpenFromDatePicker() {
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        DatePickerDialog datePicker = new DatePickerDialog(ApplyLeaveActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                tvFromDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, year, month, day);
        datePicker.show();
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
    }

}
