/*
 * Builds the student attendance screen: a header from the cached profile, a summary of counts and
 * today's session status, a calendar marked with holidays, and a list of absent days. initUI
 * starts the attendance and absent-list requests, binds the views, and calls CallCalendarFunction,
 * which sets up the calendar and then starts the holiday request. Each Retrofit callback writes
 * only into views or adapters set up in initUI, and each request is keyed on the student value
 * from PreferenceManager. Three header tabs switch the visible panel through onClick.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.AttendanceInterface;
import com.calvevia.guru.sowdambikaa.API.Model.AbsentListModel;
import com.calvevia.guru.sowdambikaa.API.Model.AttendanceModel;
import com.calvevia.guru.sowdambikaa.API.Model.CommonModel;
import com.calvevia.guru.sowdambikaa.API.Model.HolidayListModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.AbsentListResponse;
import com.calvevia.guru.sowdambikaa.API.Response.AttendanceResponse;
import com.calvevia.guru.sowdambikaa.API.Response.HolidayListResponse;
import com.calvevia.guru.sowdambikaa.Adapter.AbsentAdapter;
import com.calvevia.guru.sowdambikaa.Adapter.HolidayListAdapter;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Common.Utilies;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout rlHoliday, rlCalendar, rlAbsent, rlCalendarViewLayout;
    String strSchoolLogo;
    RecyclerView rvAbsentList, rvCalendarList, rvHolidayList;
    AbsentAdapter absentAdapter;
    TextView tvStudentName, tvStudentAdminNo, tvViewProfile;
    String strGetProfileImage, strGetStudentName, strGetStudentAdminNo;
    CompactCalendarView compactCalendarView;
    HolidayListAdapter holidayListAdapter;
    /**
     * Pattern for the text above the calendar; English month names keep it parseable by the
     * identical pattern in setSubtitle.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
    private TextView datePickerTextView;
    ImageView ivUser, ivBack, ivHome, ivLogo;
    ImageView ivCalendarView, ivHolidayView, ivAbsentView;
    TextView tvCalendarTitle, tvHolidayTitle, tvAbsentTitle;
    ArrayList<CommonModel> commonModels = new ArrayList<>();
    ArrayList<HolidayListModel> holidayModelArrayList = new ArrayList<>();
    ArrayList<AbsentListModel> absentListModels = new ArrayList<>();
    /**
     * Filled from AdminApplication in initUI; only the first entry is read.
     */
    ArrayList<ProfileModel> tempProfileModels = new ArrayList<>();

    private TextView tvAttendanceStatusTitle, tvTodayTag, tvDate, tvDay, tvAbsentday, tvHoliday, tvWorkingday, tvPresentTill, tvForenoon, tvAfternoon, tvNoData, tvNoHoliday;


    /**
     * Replaced wholesale by the attendance response; only index 0 drives the summary views.
     */
    private ArrayList<AttendanceModel> attendanceModels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws. The
        // fullscreen flag hides the status bar on this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.attendance_fragment);
        initUI();
    }

    /**
     * Pattern for holiday dates as the server sends them, two-digit day and month with a
     * four-digit year. It uses the default locale, unlike dateFormat, and a date that fails to
     * parse skips that holiday.
     */
    private DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

    private void initUI() {

        // Both requests start before the views below are looked up. Their callbacks run later on
        // the main thread, after initUI has assigned the fields they write to.
        CallAttendanceListAPI();
        CallAbsentList();

        rlCalendarViewLayout = findViewById(R.id.rlCalendarViewLayout);
        datePickerTextView = findViewById(R.id.date_picker_text_view);

        tvStudentName = findViewById(R.id.tvStudentName);
        tvViewProfile = findViewById(R.id.tvViewProfile);
        tvAttendanceStatusTitle = findViewById(R.id.tvAttendanceStatusTitle);
        tvTodayTag = findViewById(R.id.tvTodayTag);
        tvAbsentday = findViewById(R.id.tvAbsentday);
        tvHoliday = findViewById(R.id.tvHoliday);
        tvWorkingday = findViewById(R.id.tvWorkingday);
        tvPresentTill = findViewById(R.id.tvPresentTill);
        tvDate = findViewById(R.id.tvDate);
        tvDay = findViewById(R.id.tvDay);
        tvForenoon = findViewById(R.id.tvForenoon);
        tvAfternoon = findViewById(R.id.tvAfternoon);
        tvStudentName = findViewById(R.id.tvStudentName);
        tvStudentAdminNo = findViewById(R.id.tvStudentAdminNo);
        ivUser = findViewById(R.id.ivUser);
        ivBack = findViewById(R.id.ivBack);
        rlHoliday = findViewById(R.id.rlHoliday);
        rlCalendar = findViewById(R.id.rlCalendar);
        rlAbsent = findViewById(R.id.rlAbsent);
        rvCalendarList = findViewById(R.id.rvCalendarList);
        rvHolidayList = findViewById(R.id.rvHolidayList);
        rvAbsentList = findViewById(R.id.rvAbsentList);
        ivHome = findViewById(R.id.ivHome);
        ivHolidayView = findViewById(R.id.ivHolidayView);
        ivCalendarView = findViewById(R.id.ivCalendarView);
        ivAbsentView = findViewById(R.id.ivAbsentView);
        tvCalendarTitle = findViewById(R.id.tvCalendarTitle);
        tvHolidayTitle = findViewById(R.id.tvHolidayTitle);
        tvAbsentTitle = findViewById(R.id.tvAbsentTitle);
        ivLogo = findViewById(R.id.ivLogo);

        tvViewProfile.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        rlHoliday.setOnClickListener(this);
        rlCalendar.setOnClickListener(this);
        rlAbsent.setOnClickListener(this);

        // Runs after the views above are found. It also assigns the calendar fields and starts the
        // holiday request.
        CallCalendarFunction();


        tvAttendanceStatusTitle.setText("Attendance  Status  " + Utilies.getCurrentDate());

        // All header steps share one try, so an empty profile list or a bad image string silently
        // stops the rest of the header setup. initUI still goes on to build the adapters.
        try {


            tempProfileModels = AdminApplication.getInstance()
                    .getProfileModelArrayList();
            tvStudentName.setText(tempProfileModels.get(0)
                    .getStudentName());
            tvStudentAdminNo.setText(tempProfileModels.get(0)
                    .getClassName() + "-" + tempProfileModels.get(0)
                    .getSecName());

            strGetProfileImage = tempProfileModels.get(0)
                    .getStudentImagePath();
            // The profile image arrives as Base64 text. A non-empty value is decoded into a
            // bitmap; an empty one falls back to the bundled profile drawable.
            if (strGetProfileImage.length() > 0) {

                byte[] decodedString = Base64.decode(strGetProfileImage, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivUser.setImageBitmap(decodedByte);

            } else {
                ivUser.setVisibility(View.VISIBLE);

                ivUser.setImageDrawable(getResources().getDrawable(R.drawable.ic_schlprofile));
            }
            strSchoolLogo = PreferenceManager.getSchoolLogo(AttendanceActivity.this);
            // An empty stored logo shows the app's bundled logo instead of a decoded one.
            if (strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            } else {
                byte[] decodedString = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivLogo.setImageBitmap(decodedByte);
            }
        } catch (Exception e) {

        }


        holidayListAdapter = new HolidayListAdapter(commonModels, AttendanceActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AttendanceActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHolidayList.setLayoutManager(layoutManager);
        rvHolidayList.setAdapter(holidayListAdapter);
        // Nested scrolling is off, so the list moves with its enclosing scrolling layout instead
        // of scrolling on its own.
        rvHolidayList.setNestedScrollingEnabled(false);


        // The absent adapter starts on an empty list; CallAbsentList later replaces its
        // absentListModels field.
        absentAdapter = new AbsentAdapter(AttendanceActivity.this, absentListModels);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(AttendanceActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvAbsentList.setLayoutManager(layoutManager2);
        rvAbsentList.setAdapter(absentAdapter);
        rvAbsentList.setNestedScrollingEnabled(false);


    }

    /**
     * Loads the student's absent days into absentAdapter. A false status and an empty data list
     * both clear the adapter so no old rows remain. A null body throws into the empty catch, and a
     * network failure is ignored, so the current rows stay.
     */
    private void CallAbsentList() {
        AttendanceInterface attendanceInterface = APIClient.getClient().create(AttendanceInterface.class);
        Call<AbsentListResponse> call = attendanceInterface.CallAbsentAPI(PreferenceManager.getStudentValue(AttendanceActivity.this));
        call.enqueue(new Callback<AbsentListResponse>() {
            @Override
            public void onResponse(Call<AbsentListResponse> call, Response<AbsentListResponse> response) {
                try {
                    if (response.body().isStatus()) {

                        if (response.body().getData().size() > 0) {
                            absentAdapter.absentListModels = response.body().getData();
                            absentAdapter.notifyDataSetChanged();

                        } else {
                            absentAdapter.absentListModels.clear();
                            absentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        absentAdapter.absentListModels.clear();
                        absentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<AbsentListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads holidays and adds each one as a calendar event, which is where onDayClick later finds
     * them by date. It needs compactCalendarView assigned, which CallCalendarFunction does before
     * calling it. A false status or a failure adds nothing and clears nothing.
     */
    private void getHolidayList() {
        AttendanceInterface attendanceInterface = APIClient.getClient().create(AttendanceInterface.class);
        Call<HolidayListResponse> call = attendanceInterface.CallHolidayListAPI(PreferenceManager.getStudentValue(AttendanceActivity.this));
        call.enqueue(new Callback<HolidayListResponse>() {
            @Override
            public void onResponse(Call<HolidayListResponse> call, Response<HolidayListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        if (response.body().getData().size() > 0) {
                            holidayModelArrayList = response.body().getData();
                            // Mark every holiday on the calendar
                            for (int i = 0; i < holidayModelArrayList.size(); i++) {
                                HolidayListModel calendarViewModel = holidayModelArrayList.get(i);
                                Date d = null;
                                try {
                                    d = formatter.parse((calendarViewModel.getHolidaydate()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    // A date that does not match the dd/MM/yyyy pattern skips only
                                    // that holiday, so one bad entry does not stop the others from
                                    // being marked.
                                    continue;
                                }
                                // The event carries the holiday name as its data, and onDayClick
                                // shows that text for the tapped day. The colour is a fixed orange
                                // marker.
                                Event event = new Event(Color.parseColor("#ff8000"), d.getTime(), (calendarViewModel.getHolidayname()));
                                compactCalendarView.addEvent(event);
                                System.out.println(d.getTime());
                            }

                        } else {
                            // Clears only the local list; events already added to the calendar
                            // stay.
                            holidayModelArrayList.clear();

                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<HolidayListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Updates both the subtitle text and the month the calendar shows. The null check allows a
     * call before the calendar view has been found.
     */
    private void setCurrentDate(Date date) {
        setSubtitle(dateFormat.format(date));
        if (compactCalendarView != null) {
            compactCalendarView.setCurrentDate(date);
        }
    }

    private void CallCalendarFunction() {

        tvNoHoliday = findViewById(R.id.tvNoHoliday);
        datePickerTextView = findViewById(R.id.date_picker_text_view);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        compactcalendar_view_container = findViewById(R.id.compactcalendar_view_container);
        // Tapping a day shows the name of the first holiday on that date or hides the label.
        // Scrolling shows the first day of the new month in the subtitle.
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // getEvents returns the events getHolidayList added for that day. If several
                // holidays share a date, only the first name is shown.
                List<Event> events = compactCalendarView.getEvents(dateClicked);
                System.out.println("events---" + events);
                if (events.size() > 0) {
                    tvNoHoliday.setVisibility(View.VISIBLE);
                    tvNoHoliday.setText(events.get(0).getData().toString());
                } else {
                    tvNoHoliday.setVisibility(View.GONE);
                    tvNoHoliday.setText("");
                }

                setSubtitle(dateFormat.format( dateClicked));
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                setSubtitle(dateFormat.format(firstDayOfNewMonth));
            }
        });
        compactcalendar_view_container.setVisibility(View.VISIBLE);
        // Opens the calendar at today and writes today's date into the subtitle. The holiday
        // request is sent last, after the calendar and its listener exist.
        setCurrentDate(new Date());
        getHolidayList();
    }

    /**
     * Writes the text above the calendar, then parses it back with the same "dd MMMM yyyy" pattern
     * and prints it again as dd/MM/yyyy. The converted value is only printed and never stored.
     */
    private void setSubtitle(String subtitle) {

        if (datePickerTextView != null) {
            datePickerTextView.setText(subtitle);

            SimpleDateFormat format1 = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null; // Parse into Date object
            try {
                date = format1.parse(subtitle);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String dateStr = format2.format(date); // Format output
            System.out.println(dateStr);


        }
    }

    /**
     * Wraps the calendar; found and made visible in CallCalendarFunction.
     */
    LinearLayout compactcalendar_view_container;

    /**
     * Fills the summary views from the first attendance record. Each count is wrapped in brackets,
     * so an absent count of 4 shows as "( 4 )". Empty day, forenoon and afternoon values show " -
     * ", while an empty date shows blank text. A false status or empty data leaves the views as
     * laid out, and a null string value throws into the empty catch, skipping the updates after
     * it.
     */
    private void CallAttendanceListAPI() {
        AttendanceInterface attendanceInterface = APIClient.getClient().create(AttendanceInterface.class);
        Call<AttendanceResponse> call = attendanceInterface.callAttendanceAPI(PreferenceManager.getStudentValue(AttendanceActivity.this));
        call.enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        if (response.body().getData().size() > 0) {
                            attendanceModels = response.body().getData();
                            tvAbsentday.setText("( " + attendanceModels.get(0).getAbsentCount() + " )");
                            tvHoliday.setText("( " + attendanceModels.get(0).getHolidayCount() + " )");
                            tvWorkingday.setText("( " + attendanceModels.get(0).getWorkingdaysCount() + " )");
                            tvPresentTill.setText("( " + attendanceModels.get(0).getPresentTillCount() + " )");
                            if (attendanceModels.get(0).getDate().equalsIgnoreCase("")) {
                                tvDate.setText("");
                            } else {
                                tvDate.setText(attendanceModels.get(0).getDate());
                            }
                            if (attendanceModels.get(0).getDay().equalsIgnoreCase("")) {
                                tvDay.setText(" - ");
                            } else {
                                tvDay.setText(attendanceModels.get(0).getDay());
                            }
                            if (attendanceModels.get(0).getAfternoon().equalsIgnoreCase("")) {
                                tvAfternoon.setText(" - ");
                            } else {
                                tvAfternoon.setText(attendanceModels.get(0).getAfternoon());
                            }
                            if (attendanceModels.get(0).getForenoon().equalsIgnoreCase("")) {
                                tvForenoon.setText(" - ");
                            } else {
                                tvForenoon.setText(attendanceModels.get(0).getForenoon());
                            }


                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts as back; super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvViewProfile:
                Intent intent = new Intent(AttendanceActivity.this, ProfileActivity.class);
                startActivity(intent);
                break;
            // Each tab shows its own indicator image and hides the other two.
            case R.id.rlAbsent:
                rlCalendarViewLayout.setVisibility(View.GONE);
                rvHolidayList.setVisibility(View.GONE);
                rvAbsentList.setVisibility(View.VISIBLE);
                ivCalendarView.setVisibility(View.GONE);
                ivAbsentView.setVisibility(View.VISIBLE);
                ivHolidayView.setVisibility(View.GONE);
                break;
            case R.id.rlCalendar:
                rlCalendarViewLayout.setVisibility(View.VISIBLE);
                rvHolidayList.setVisibility(View.GONE);
                rvAbsentList.setVisibility(View.GONE);
                ivCalendarView.setVisibility(View.VISIBLE);
                ivAbsentView.setVisibility(View.GONE);
                ivHolidayView.setVisibility(View.GONE);
                break;
            // The holiday tab shows the calendar panel, where holidays are marked as events, and
            // keeps the holiday list hidden.
            case R.id.rlHoliday:
                rlCalendarViewLayout.setVisibility(View.VISIBLE);
                rvHolidayList.setVisibility(View.GONE);
                rvAbsentList.setVisibility(View.GONE);
                ivCalendarView.setVisibility(View.GONE);
                ivAbsentView.setVisibility(View.GONE);
                ivHolidayView.setVisibility(View.VISIBLE);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent3 = new Intent(AttendanceActivity.this, BottomNavigationActivity.class);
                // Clearing the task leaves the bottom-navigation screen as the only activity, so
                // pressing back there does not return here.
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent3);
                break;
        }
    }
}
