/*
 * Lets a logged-in student change their password: three fields are read on a button tap, checked
 * locally by validate, and only then sent to the change-password endpoint through Retrofit.
 * onClick copies the field text into the str fields that validate reads. CallChangePasswordAPI
 * then reads the old and new values again from the views when it builds the request. On a success
 * status the screen clears the fields, erases the stored login data in PreferenceManager and
 * restarts the app at LoginActivity on a fresh task. Any other outcome hides the spinner and shows
 * a toast.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ConnectionInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ProfileModel;
import com.calvevia.guru.sowdambikaa.API.Response.ChangePasswordResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Connection.LoginActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener
{
    Button btnChangePassword;
    ImageView ivBack,ivHome;
    EditText etOldPassword,etNewPassword,etConfirmPassword;
    Button btChangePassword;
    EditText edChangePassword;
    TextInputLayout tlNewPassword,tlCnfrmPassword,tlOldPassword;
    /**
     * Filled by onClick just before validate runs; validate calls isEmpty on them, so it must not
     * be called before a button tap has set them.
     */
    String strOldPassword,strNewPassword,strConfirmPassword;
    String strGetProfileImage,strGetStudentAdminNo,strGetStudentName;
    CircleImageView ivUser;
    TextView tvStudentName,tvStudentAdminNo;
    ArrayList<ProfileModel> tempProfileModels=new ArrayList<>();
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added; together with the fullscreen flag it hides the title bar and the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_password);
        intiUI();
    }

    private void intiUI()
    {
        tlNewPassword = (TextInputLayout)findViewById(R.id.tlNewPassword);
        tlCnfrmPassword = (TextInputLayout)findViewById(R.id.tlCnfrmPassword);
        tlOldPassword = (TextInputLayout)findViewById(R.id.tlOldPassword);
        btnChangePassword = (Button)findViewById(R.id.btnChangePassword);
        etOldPassword = (EditText)findViewById(R.id.etOldPassword);
        etNewPassword = (EditText)findViewById(R.id.etNewPassword);
        etConfirmPassword = (EditText)findViewById(R.id.etConfirmPassword);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        ivHome = (ImageView)findViewById(R.id.ivHome);
        ivBack = (ImageView)findViewById(R.id.ivBack);
        btnChangePassword.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // All three TextInputLayouts get the same font from the app assets, which styles their
        // floating hints.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/quicksand_medium.ttf");
        tlOldPassword.setTypeface(typeface);
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "font/quicksand_medium.ttf");
        tlNewPassword.setTypeface(typeface1);
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "font/quicksand_medium.ttf");
        tlCnfrmPassword.setTypeface(typeface2);
    }
    @Override
    public void onClick(View view)
    {
        Intent intent;
        // Dispatches on the id of the clicked view; the back arrow, home icon and change button
        // are the views registered in intiUI.
        switch (view.getId())
        {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnChangePassword:
                // Text is captured into fields first because validate checks these strings, not
                // the EditTexts.
                strOldPassword=etOldPassword.getText().toString();
                strNewPassword=etNewPassword.getText().toString();
                strConfirmPassword=etConfirmPassword.getText().toString();
                if(validate())
                {
                    progressBar.setVisibility(View.VISIBLE);
                    CallChangePasswordAPI();
                }
                break;
            case R.id.ivHome:
                intent=new Intent(ChangePasswordActivity.this, BottomNavigationActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task, so the home screen
                // becomes the only one and back from it will not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
    private void CallChangePasswordAPI()
    {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the stored student value with the old and new passwords; the confirmation is never
        // sent and only takes part in validate. enqueue returns at once, and the result arrives in
        // one of the two callbacks below.
        APIClient.getClient().create(ConnectionInterface.class)
                .CallChangePasswordAPI(PreferenceManager.getStudentValue(ChangePasswordActivity.this)
                        ,etOldPassword.getText().toString()
                        , etNewPassword.getText().toString()
                        ).enqueue(new Callback<ChangePasswordResponse>()
        {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response)
            {
                try
                {
                    // A null body makes this line throw; the catch below hides the spinner and
                    // shows a toast.
                    if(response.body().isStatus())
                    {
                        progressBar.setVisibility(View.GONE);
                        System.out.println("--------------Password has changed");
                        // Fields are emptied so the typed passwords do not stay on screen while
                        // the activity closes.
                        etConfirmPassword.setText("");
                        etNewPassword.setText("");
                        etOldPassword.setText("");
                        Toast.makeText(ChangePasswordActivity.this, "Password has Changed", Toast.LENGTH_SHORT).show();
                        // The activity is finished first; the preference writes below then erase
                        // the login flag, student value, saved list and school logo, so the user
                        // is treated as logged out.
                        onBackPressed();
                        PreferenceManager.setLoggedStatus(ChangePasswordActivity.this,false);
                        PreferenceManager.setStudentValue(ChangePasswordActivity.this,"");
                        PreferenceManager.saveData(ChangePasswordActivity.this,new ArrayList<>());
                        PreferenceManager.setSchoolLogo(ChangePasswordActivity.this,"");
                        // CLEAR_TASK drops every earlier screen, so back from the login screen
                        // cannot reach pages that relied on the erased session.
                        Intent intent=new Intent(ChangePasswordActivity.this,LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else
                    {
                        // A false status keeps the screen open with all three fields still filled,
                        // so the user can edit them and tap again.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ChangePasswordActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception ex)
                {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ChangePasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                        // Network or conversion errors end here; the fields keep their text.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ChangePasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Checks the fields in a fixed order and stops at the first problem, so at most one error
     * appears per tap. For example, old "abc" with new and confirm both empty sets an error only
     * on the new field. New "pass1" with confirm "Pass1" fails the case-sensitive equals and marks
     * the confirm field. Returns true only when all three are non-empty and new matches confirm.
     */
    public boolean validate()
    {
        boolean flag=false;
        if(strOldPassword.isEmpty())
        {
            etOldPassword.setError("Enter Old Password");
        }
        else if(strNewPassword.isEmpty())
        {
            etNewPassword.setError("Enter New Password");
        }
        else if(strConfirmPassword.isEmpty())
        {
            etConfirmPassword.setError("Enter Confirm Password");
        }
        else if(!strNewPassword.equals(strConfirmPassword))
        {
            etConfirmPassword.setError("Incorrect Password");
        }
        else
        {
            flag=true;
        }
        return flag;
    }
}
