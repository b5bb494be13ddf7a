/*
 * Renders the student home dashboard. When the view is built it fires two asynchronous Retrofit
 * requests: a profile request that fills the header name, class line and photo, and a notification
 * count request that drives the badge on BottomNavigationActivity. The menu tiles share one click
 * handler that starts the matching activity, opens an exam chooser dialog, or opens a bottom sheet
 * that makes its own profile request. Both profile callbacks write to the shared tempArrayList,
 * and the header one also stores it in AdminApplication.
 */
package com.calvevia.guru.sowdambikaa.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.NotificationListInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.ProfileInterface;
import com.calvevia.guru.sowdambikaa.API.Model.DashboardImageModel;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationCountResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ProfileResponse;
import com.calvevia.guru.sowdambikaa.Activity.AboutUsActivity;
import com.calvevia.guru.sowdambikaa.Activity.ApplyLeaveActivity;
import com.calvevia.guru.sowdambikaa.Activity.AttendanceActivity;
import com.calvevia.guru.sowdambikaa.Activity.CalendarActivity;
import com.calvevia.guru.sowdambikaa.Activity.ChangePasswordActivity;
import com.calvevia.guru.sowdambikaa.Activity.CourseActivity;
import com.calvevia.guru.sowdambikaa.Activity.ExamResultActivity;
import com.calvevia.guru.sowdambikaa.Activity.FeedbackActivity;
import com.calvevia.guru.sowdambikaa.Activity.FeesActivity;
import com.calvevia.guru.sowdambikaa.Activity.FoodRequestActivity;
import com.calvevia.guru.sowdambikaa.Activity.GalleryActivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkActivity;
import com.calvevia.guru.sowdambikaa.Activity.LiveTrackingActivity;
import com.calvevia.guru.sowdambikaa.Activity.NewExamActivity;
import com.calvevia.guru.sowdambikaa.Activity.OnlineClassActivity;
import com.calvevia.guru.sowdambikaa.Activity.ProfileActivity;
import com.calvevia.guru.sowdambikaa.Activity.StudentObservationActivity;
import com.calvevia.guru.sowdambikaa.Activity.TimeTableActivity;
import com.calvevia.guru.sowdambikaa.Activity.ViewExamPublishListActivity;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener for every tile and for the header photo, so a single onClick
 * routes all taps by view id.
 */
public class HomeMainFragment extends Fragment implements View.OnClickListener
{
    ImageView ivProfileImage;
    ImageView ivClose;
    ImageView ivBottomProfile;
    ProgressBar progressBar;
    /**
     * Each of these rows is bound in initUI and handled by one case in onClick; a new tile needs a
     * field, a lookup, a setOnClickListener call and a case.
     */
    LinearLayout llHomework,llTimeTable,llAttendance,llExamModule,llGallery,llProfile,llAboutus,llLiveTracking,llStudentObservation,llApplyLeave,llFeedback,llFee,llCalendar,llChangePassword,llFoodRequest,llOnlineClasses,llCourse,llExamList;
    TextView tvTitle,tvSubTitle;
    /**
     * These views belong to the bottom sheet, not the fragment layout; they are looked up again
     * each time the sheet opens and stay null until the photo is first tapped.
     */
    private TextView tvClassSectionAdminNo,tvDateOfAdmissionValue,tvDateOfBirthValue,tvFatherNameValue,tvMobileNoValue,tvEmailIDValue,tvAddressValue,tvHealthReportValue,tvBloodGroupValue,tvRegisterNoValue,tvUserName,tvSectionValue,tvClassValue,tvNoResults;
    /**
     * Kept as a field so the anonymous listeners in CallExamDialogMethod can dismiss the dialog
     * they were attached to.
     */
    Dialog examSelectDialog;
    TextView tvViewExamReport,tvAddExam;
    String strStudentName,strStudentProfile,strAdminNo;

    /**
     * Shared by both profile callbacks; whichever response arrives last replaces the list.
     */
    private ArrayList<ProfileModel>tempArrayList=new ArrayList<>();

    /**
     * Rebuilt on every tap of the header photo, so each tap shows a new sheet.
     */
    BottomSheetDialog bottomSheetDialog;

    private ArrayList<DashboardImageModel>dashboardImageModels=new ArrayList<>();

    /**
     * Inflates without attaching to the container, as a fragment must, then binds views before
     * returning the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.fragment_home_main,container,false);
        initUI(v);
        return v;
    }

    /**
     * The progress bar is looked up before the two requests start because CallProfileAPI shows it
     * synchronously. The other views are bound afterwards, which works because Retrofit delivers
     * enqueue callbacks on the main thread later, after initUI has returned.
     */
    private void initUI(View view)
    {
        progressBar=(ProgressBar)view.findViewById(R.id.progressBarfg);
        // Both requests run in parallel and neither waits on the other; their callbacks may arrive
        // in either order.
        CallProfileAPI();
        CallCountAPI();
        ivProfileImage=(ImageView)view.findViewById(R.id.ivProfileImage);
        tvTitle =(TextView)view.findViewById(R.id.tvTitle);
        llHomework=(LinearLayout) view.findViewById(R.id.llHomework);
        llTimeTable=(LinearLayout)view.findViewById(R.id.llTimeTable);
        llAttendance=(LinearLayout)view.findViewById(R.id.llAttendance);
        llExamModule=(LinearLayout)view.findViewById(R.id.llExamModule);
        llGallery=(LinearLayout)view.findViewById(R.id.llGallery);
        llProfile=(LinearLayout)view.findViewById(R.id.llProfile);
        llAboutus=(LinearLayout)view.findViewById(R.id.llAboutus);
        llLiveTracking=(LinearLayout)view.findViewById(R.id.llLiveTracking);
        llStudentObservation=(LinearLayout)view.findViewById(R.id.llStudentObservation);
        llApplyLeave=(LinearLayout)view.findViewById(R.id.llApplyLeave);
        llFeedback=(LinearLayout)view.findViewById(R.id.llFeedback);
        llFee=(LinearLayout)view.findViewById(R.id.llFee);
        tvSubTitle=(TextView)view.findViewById(R.id.tvSubTitle);
        llCalendar=(LinearLayout)view.findViewById(R.id.llCalendar);
        llChangePassword=(LinearLayout)view.findViewById(R.id.llChangePassword);
        llFoodRequest=(LinearLayout)view.findViewById(R.id.llFoodRequest);
        llOnlineClasses=(LinearLayout)view.findViewById(R.id.llOnlineClasses);
        llCourse=(LinearLayout)view.findViewById(R.id.llCourse);
        llExamList=(LinearLayout)view.findViewById(R.id.llExamList);
        // Every tile listed in onClick, plus the header photo, is routed to this fragment's
        // onClick.
        llHomework.setOnClickListener(this);
        llTimeTable.setOnClickListener(this);
        llAttendance.setOnClickListener(this);
        llExamModule.setOnClickListener(this);
        llGallery.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        llAboutus.setOnClickListener(this);
        llLiveTracking.setOnClickListener(this);
        llStudentObservation.setOnClickListener(this);
        llApplyLeave.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llFee.setOnClickListener(this);
        ivProfileImage.setOnClickListener(this);
        llCalendar.setOnClickListener(this);
        llChangePassword.setOnClickListener(this);
        llFoodRequest.setOnClickListener(this);
        llOnlineClasses.setOnClickListener(this);
        llExamList.setOnClickListener(this);
        llCourse.setOnClickListener(this);
    }

    /**
     * Fetches the unread notification count for the stored student and shows or hides the badge on
     * the hosting bottom navigation activity. The badge is a static view there, so this only works
     * while that activity has bound it.
     */
    private void CallCountAPI()
    {
        final NotificationListInterface apiService = APIClient.getClient().create(NotificationListInterface.class);
        // The same PreferenceManager student value keys the count request and both profile
        // requests.
        Call<NotificationCountResponse> userCall = apiService.CallNotificationCount(PreferenceManager.getStudentValue(getActivity()));
        userCall.enqueue(new Callback<NotificationCountResponse>()
        {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response)
            {
                // Any exception in this block, such as a null body or a count that is not a
                // number, is swallowed and the badge keeps whatever state it had.
                try
                {
                    // A false status hides the badge instead of leaving a stale count visible.
                    if(response.body().isStatus())
                    {
                        // Only the first data entry is read; an empty list hides the badge.
                        if(response.body().getData().size()>0)
                        {
                            // The count arrives as a string. For example "12" parses to 12, so the
                            // badge shows "12"; "0" parses to 0 and hides it. A non-numeric string
                            // throws NumberFormatException, which the surrounding catch absorbs.
                            int counts=Integer.parseInt(response.body().getData().get(0).getCount());
                            if(counts!=0)
                            {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.VISIBLE);
                                // The original string is shown as-is rather than the parsed int.
                                BottomNavigationActivity.tvNotificationCount.setText(response.body().getData().get(0).getCount());
                            }
                            else
                            {
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                            }

                        }
                        else
                        {
                            BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                        }

                    }
                    else
                    {
                        BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                    }

                }
                catch (Exception e)
                {

                }

            }

            // On a network failure the badge is left untouched.
            @Override
            public void onFailure(Call<NotificationCountResponse> call,Throwable t)
            {

            }
        });
    }

    /**
     * Loads the student profile for the header, fills the title and subtitle and photo, and
     * publishes the list to AdminApplication for other screens. The progress bar is hidden on
     * every exit path: success, false status, exception and failure.
     */
    private void CallProfileAPI()
    {
        // Shown before the request starts; this line needs progressBar to be bound already.
        progressBar.setVisibility(View.VISIBLE);
        final ProfileInterface apiService = APIClient.getClient().create(ProfileInterface.class);
        Call<ProfileResponse> userCall = apiService.callProfileAPI(PreferenceManager.getStudentValue(getActivity()));
        userCall.enqueue(new Callback<ProfileResponse>()
        {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response)
            {
                try
                {
                    if (response.body().isProfileStatus())
                    {
                        progressBar.setVisibility(View.GONE);
                        // Replaces the shared list; the bottom sheet callback may overwrite it
                        // later.
                        tempArrayList = response.body().getData();
                        // Stored on the application object, so activities opened from the tiles
                        // can read this profile without another request.
                        AdminApplication.getInstance().setProfileModelArrayList(tempArrayList);

                        // Each pass overwrites the header, so with several entries the last one is
                        // shown; with an empty list the header keeps its layout defaults.
                        for (int i = 0; i < tempArrayList.size(); i++) {
                            tvTitle.setText(tempArrayList.get(i).getStudentName());
                            // Builds the subtitle as class, dash, section, bar, admission number,
                            // for example "10-A | 1234".
                            tvSubTitle.setText(tempArrayList.get(i).getClassName()+"-"+tempArrayList.get(i).getSecName()+" | "+tempArrayList.get(i).getAdminNo());
                            strStudentName = tempArrayList.get(i).getStudentName();
                            strAdminNo = tempArrayList.get(i).getAdminNo();
                            strStudentProfile=tempArrayList.get(i).getStudentImagePath();
                            // An empty image string falls back to the bundled placeholder
                            // drawable.
                            if(tempArrayList.get(i).getStudentImagePath()
                                    .equalsIgnoreCase(""))
                            {
                                // Uses getActivity(), which assumes the fragment is still attached
                                // when the response arrives; if it is not, the exception goes to
                                // the catch block below.
                                ivProfileImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_schlprofile));
                            }
                            else
                            {

                                // The image path field holds Base64-encoded image bytes, not a
                                // path. Invalid Base64 makes Base64.decode throw
                                // IllegalArgumentException, which ends the loop in the catch
                                // block.
                                byte[] decodedString = Base64.decode(tempArrayList.get(i).getStudentImagePath(), Base64.DEFAULT);
                                // decodeByteArray returns null when the bytes are not a supported
                                // image, and setImageBitmap(null) then clears the view.
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ivProfileImage.setImageBitmap(decodedByte);

                            }

                        }


                    }
                    else
                    {
                        // A response without profile status shows a short toast and leaves the
                        // header unchanged.
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    // Covers a null body, a null field passed to equalsIgnoreCase, and decode
                    // errors; the header keeps whatever had already been set.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t)
            {
                // On a network failure only the spinner is cleared; no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Dispatches on the tapped view's id. Most cases start an activity with no extras, one opens
     * the exam chooser, and the header photo opens the profile sheet.
     */
    @Override
    public void onClick(View v)
    {
        // An id not listed here does nothing.
        switch (v.getId())
        {
            case R.id.llHomework:
                Intent homeworkIntent = new Intent(getActivity(), HomeworkActivity.class);
                startActivity(homeworkIntent);
                break;
            case R.id.llTimeTable:
                Intent timeTableIntent = new Intent(getActivity(), TimeTableActivity.class);
                startActivity(timeTableIntent);
                break;
            case R.id.llAttendance:
                Intent attendanceIntent = new Intent(getActivity(), AttendanceActivity.class);
                startActivity(attendanceIntent);
                break;
            case R.id.llExamModule:
                Intent resultActivity=new Intent(getActivity(),ExamResultActivity.class);
                startActivity(resultActivity);
                break;
            case R.id.llGallery:
                Intent galleryIntent = new Intent(getActivity(), GalleryActivity.class);
                startActivity(galleryIntent);
                break;
            case R.id.llProfile:
                Intent profileIntent=new Intent(getActivity(), ProfileActivity.class);
                startActivity(profileIntent);
                break;
            case R.id.llAboutus:
                Intent aboutUsIntent=new Intent(getActivity(), AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            case R.id.llLiveTracking:
                Intent trackingIntent=new Intent(getActivity(), LiveTrackingActivity.class);
                startActivity(trackingIntent);
                break;
            case R.id.llStudentObservation:
                Intent observationIntent=new Intent(getActivity(), StudentObservationActivity.class);
                startActivity(observationIntent);
                break;
            case R.id.llApplyLeave:
                Intent leaveIntent=new Intent(getActivity(), ApplyLeaveActivity.class);
                startActivity(leaveIntent);
                break;
            case R.id.llFeedback:
                Intent feedIntent=new Intent(getActivity(), FeedbackActivity.class);
                startActivity(feedIntent);
                break;
            case R.id.llFee:
                Intent feesIntent=new Intent(getActivity(), FeesActivity.class);
                startActivity(feesIntent);
                break;
            case R.id.llCalendar:
                Intent calendarIntent=new Intent(getActivity(), CalendarActivity.class);
                startActivity(calendarIntent);
                break;
            case R.id.llChangePassword:
                Intent changeIntent=new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(changeIntent);
                break;
            case R.id.llFoodRequest:
                Intent foodIntent=new Intent(getActivity(), FoodRequestActivity.class);
                startActivity(foodIntent);
                break;
            case R.id.llOnlineClasses:
                Intent classIntent=new Intent(getActivity(), OnlineClassActivity.class);
                startActivity(classIntent);
                break;
            case R.id.llExamList:
                // Exam list does not navigate directly; the user first picks between adding an
                // exam and viewing published results.
                CallExamDialogMethod();
                break;
            case R.id.llCourse:
                Intent courseIntent=new Intent(getActivity(),CourseActivity.class);
                startActivity(courseIntent);
                break;
            // The sheet is built, shown and bound before the request starts, so its text views
            // exist when CallProfileDialogAPI's callback fills them.
            case R.id.ivProfileImage:
                bottomSheetDialog=new BottomSheetDialog(getActivity());
                bottomSheetDialog.setContentView(R.layout.profile_bottom_sheet_dailog);
                bottomSheetDialog.show();
                // findViewById on the dialog works only after setContentView, and it can return
                // null if the layout lacks an id.
                ivBottomProfile=bottomSheetDialog.findViewById(R.id.ivBottomProfile);
                tvUserName=bottomSheetDialog.findViewById(R.id.tvUserName);
                tvClassSectionAdminNo=bottomSheetDialog.findViewById(R.id.tvClassSectionAdminNo);
                tvDateOfAdmissionValue=bottomSheetDialog.findViewById(R.id.tvDateOfAdmissionValue);
                tvDateOfBirthValue=bottomSheetDialog.findViewById(R.id.tvDateOfBirthValue);
                tvFatherNameValue=bottomSheetDialog.findViewById(R.id.tvFatherNameValue);
                tvMobileNoValue=bottomSheetDialog.findViewById(R.id.tvMobileNoValue);
                tvEmailIDValue=bottomSheetDialog.findViewById(R.id.tvEmailIDValue);
                tvAddressValue=bottomSheetDialog.findViewById(R.id.tvAddressValue);
                tvHealthReportValue=bottomSheetDialog.findViewById(R.id.tvHealthReportValue);
                tvBloodGroupValue=bottomSheetDialog.findViewById(R.id.tvBloodGroupValue);
                // Fetches a fresh profile instead of reusing tempArrayList, so the sheet reflects
                // the server at tap time.
                CallProfileDialogAPI();
                break;
        }
    }
    /**
     * Shows a titleless two-option dialog; each option dismisses it before starting its activity
     * so the dialog is not left on screen behind the new one.
     */
    private void CallExamDialogMethod()
    {
        examSelectDialog=new Dialog(getActivity());
        // requestWindowFeature must be called before setContentView, or the dialog throws.
        examSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        examSelectDialog.setContentView(R.layout.exam_select_dialog);
        examSelectDialog.show();
        tvViewExamReport=(TextView)examSelectDialog.findViewById(R.id.tvViewExamReport);
        tvAddExam=(TextView)examSelectDialog.findViewById(R.id.tvAddExam);
        tvAddExam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                examSelectDialog.dismiss();
                Intent addExamIntent=new Intent(getActivity(), NewExamActivity.class);
                startActivity(addExamIntent);
            }
        });
        tvViewExamReport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                examSelectDialog.dismiss();
                Intent viewResultIntent=new Intent(getActivity(), ViewExamPublishListActivity.class);
                startActivity(viewResultIntent);
            }
        });
    }

    /**
     * Repeats the profile request and fills the bottom sheet fields, replacing each empty string
     * with "-". It relies on onClick having bound the sheet views and ivBottomProfile first.
     */
    private void CallProfileDialogAPI()
    {
        final ProfileInterface apiService = APIClient.getClient().create(ProfileInterface.class);
        Call<ProfileResponse> userCall = apiService.callProfileAPI(PreferenceManager.getStudentValue(getActivity()));
        userCall.enqueue(new Callback<ProfileResponse>()
        {
            @Override
            public void onResponse(Call<ProfileResponse> call,Response<ProfileResponse> response)
            {
                try
                {
                    // The check and the later getters throw on a null body or null fields, and
                    // those cases go to the catch block.
                    if (response.body().isProfileStatus())
                    {
                        // Hides the fragment's spinner, although this request never shows it.
                        progressBar.setVisibility(View.GONE);
                        // Overwrites the shared list that CallProfileAPI also wrote, but does not
                        // update AdminApplication.
                        tempArrayList = response.body().getData();

                        // Every pass reads element 0, so the sheet always shows the first entry
                        // whatever the list size; an empty list leaves the sheet with its layout
                        // text.
                        for (int i = 0; i < tempArrayList.size(); i++)
                        {
                            // The order here is admission number, class and section, for example
                            // "1234 | 10 - A", which differs from the header's class-first
                            // subtitle.
                            tvClassSectionAdminNo.setText(tempArrayList.get(0).getAdminNo()+" | "+tempArrayList.get(0).getClassName()+" - "+tempArrayList.get(0).getSecName());

                            // Each detail field follows the same rule: an empty string shows "-",
                            // otherwise the server value is shown unchanged.
                            if(tempArrayList.get(0).getAdminDate().equalsIgnoreCase(""))
                            {
                                tvDateOfAdmissionValue.setText("-");
                            }
                            else
                            {
                                tvDateOfAdmissionValue.setText(tempArrayList.get(0).getAdminDate());
                            }
                            if(tempArrayList.get(0).getStudentDOB().equalsIgnoreCase(""))
                            {
                                tvDateOfBirthValue.setText("-");
                            }
                            else
                            {
                                tvDateOfBirthValue.setText(tempArrayList.get(0).getStudentDOB());
                            }
                            if(tempArrayList.get(0).getStudentFname().equalsIgnoreCase(""))
                            {
                                tvFatherNameValue.setText("-");
                            }
                            else
                            {
                                tvFatherNameValue.setText(tempArrayList.get(0).getStudentFname());
                            }
                            if(tempArrayList.get(0).getStudentMob().equalsIgnoreCase(""))
                            {
                                tvMobileNoValue.setText("-");
                            }
                            else
                            {
                                tvMobileNoValue.setText(tempArrayList.get(0).getStudentMob());
                            }
                            if(tempArrayList.get(0).getStudentEmail().equalsIgnoreCase(""))
                            {
                                tvEmailIDValue.setText("-");
                            }
                            else
                            {
                                tvEmailIDValue.setText(tempArrayList.get(0).getStudentEmail());
                            }
                            if(tempArrayList.get(0).getStudentAddress().equalsIgnoreCase(""))
                            {
                                tvAddressValue.setText("-");
                            }
                            else
                            {
                                tvAddressValue.setText(tempArrayList.get(0).getStudentAddress());
                            }
                            if(tempArrayList.get(0).getStudentHealthreport().equalsIgnoreCase(""))
                            {
                                tvHealthReportValue.setText("-");
                            }
                            else
                            {
                                tvHealthReportValue.setText(tempArrayList.get(0).getStudentHealthreport());
                            }
                            if(tempArrayList.get(0).getStudentBg().equalsIgnoreCase(""))
                            {
                                tvBloodGroupValue.setText("-");
                            }
                            else
                            {
                                tvBloodGroupValue.setText(tempArrayList.get(0).getStudentBg());
                            }

                            // The name uses the same empty-to-dash rule, so a blank name shows
                            // "-".
                            if(tempArrayList.get(0).getStudentName().equalsIgnoreCase(""))
                            {
                                tvUserName.setText("-");
                            }
                            else
                            {
                                tvUserName.setText(tempArrayList.get(0).getStudentName());
                            }

                            // A non-empty string is treated as Base64 image data, as in the
                            // header.
                            if (tempArrayList.get(0).getStudentImagePath().length() > 0) {
                                byte[] decodedString = Base64.decode(tempArrayList.get(0).getStudentImagePath(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ivBottomProfile.setImageBitmap(decodedByte);
                            } else {
                                // An empty image hides the sheet's photo entirely instead of
                                // showing the placeholder the header uses.
                                ivBottomProfile.setVisibility(View.GONE);
                            }

                        }

                    }
                    else
                    {
                        // A false status shows a toast, and the already-open sheet keeps its
                        // layout text.
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {

                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            // On a network failure the sheet stays open with its layout text.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t)
            {
                progressBar.setVisibility(View.GONE);
            }
        });

    }


}
