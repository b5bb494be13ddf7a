/*
 * Signs a user in with a user name and password, and offers a password reset by mobile number. A
 * login click reads both fields, validate checks them, and CallLoginAPI sends them with appID. On
 * success it stores the logged flag, the first user's id and the user list, fires two background
 * requests that rely on that id, and moves to BottomNavigationActivity in a fresh task. The
 * forgot-password link opens a dialog whose text goes to CallForgotPasswordAPI.
 */
package com.calvevia.guru.sowdambikaa.Connection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ConnectionInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.DashboardImageInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.NotificationListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.DashboardImageModel;
import com.calvevia.guru.sowdambikaa.API.Model.UserModel;
import com.calvevia.guru.sowdambikaa.API.Response.DashboardImageResponse;
import com.calvevia.guru.sowdambikaa.API.Response.ForgotPasswordResponse;
import com.calvevia.guru.sowdambikaa.API.Response.LoginResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationInsertResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Sent with both the login request and the forgot-password request, alongside the user's
     * input.
     */
    public static final String appID = "sowdambikaa";
    EditText etUserName,etPassword;
    Button btnLogin;
    TextView tvForgotPassword;
    ProgressBar progressBar;
    /**
     * Filled from the fields on each login click, before validate reads them.
     */
    String strUserName,strPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        initUI();
    }

    private void initUI()
    {
        etUserName=(EditText)findViewById(R.id.etUserName);
        etPassword=(EditText)findViewById(R.id.etPassword);
        btnLogin=(Button)findViewById(R.id.btnLogin);
        tvForgotPassword=(TextView)findViewById(R.id.tvForgotPassword);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        btnLogin.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnLogin:
                // Taken as typed, with no trimming, so a name made only of spaces passes validate.
                strUserName=etUserName.getText().toString();
                strPassword=etPassword.getText().toString();
                if(validate())
                {
                    CallLoginAPI();
                }
                break;
            case R.id.tvForgotPassword:
                // Built in code for the dialog; declared final so the OK handler can read it.
                final EditText etMobileNo=new EditText(this);
                etMobileNo.setHint("Mobile Number");
                etMobileNo.setInputType(InputType.TYPE_CLASS_PHONE);
                new AlertDialog.Builder(this)
                        .setTitle("Forgot Password")
                        .setView(etMobileNo)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is sent as typed, even if it is empty; no check is made
                                // here.
                                CallForgotPasswordAPI(etMobileNo.getText().toString());
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
        }
    }

    private void CallLoginAPI()
    {
        progressBar.setVisibility(View.VISIBLE);
        APIClient.getClient().create(ConnectionInterface.class)
                .callLoginAPI(strUserName,strPassword,appID).enqueue(new Callback<LoginResponse>()
        {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
            {
                try
                {
                    // Hidden first inside the try, so the spinner is gone even when reading the
                    // body throws.
                    progressBar.setVisibility(View.GONE);
                    // A null body throws a NullPointerException, which is caught below and shown
                    // as the generic toast.
                    if(response.body().isStatus())
                    {
                        ArrayList<UserModel> userModels=response.body().getData();
                        PreferenceManager.setLoggedStatus(LoginActivity.this,true);
                        // Only the first user in the reply becomes the student id that later
                        // requests read through getStudentValue.
                        PreferenceManager.setStudentValue(LoginActivity.this,userModels.get(0).getId());
                        PreferenceManager.saveData(LoginActivity.this,userModels);
                        // Both calls come after setStudentValue because each reads the stored id;
                        // their replies arrive after this screen has moved on.
                        CallNotificationInsert();
                        CallSchoolLogoAPI();
                        Intent intent=new Intent(LoginActivity.this,BottomNavigationActivity.class);
                        // Clears the task so that back from the main screen does not return to
                        // login.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t)
            {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void CallNotificationInsert()
    {
        // Registers this device with the student id, the stored notification token and the device
        // model; both callbacks ignore the outcome.
        APIClient.getClient().create(NotificationListInterface.class)
                .CallNotificationInsert(PreferenceManager.getStudentValue(LoginActivity.this),
                        PreferenceManager.getNotificationToken(LoginActivity.this), Build.MODEL)
                .enqueue(new Callback<NotificationInsertResponse>()
        {
            @Override
            public void onResponse(Call<NotificationInsertResponse> call, Response<NotificationInsertResponse> response)
            {

            }

            @Override
            public void onFailure(Call<NotificationInsertResponse> call, Throwable t)
            {

            }
        });
    }

    /* Stores the school's logo for the screens' headers; the last entry is the one shown, as in AboutUsActivity. */
    private void CallSchoolLogoAPI()
    {
        APIClient.getClient().create(DashboardImageInterface.class)
                .callDashboardImageAPI(PreferenceManager.getStudentValue(LoginActivity.this))
                .enqueue(new Callback<DashboardImageResponse>()
        {
            @Override
            public void onResponse(Call<DashboardImageResponse> call, Response<DashboardImageResponse> response)
            {
                try
                {
                    // A false status or an empty list leaves the stored logo unchanged; a null
                    // body or list throws, and the exception is ignored.
                    ArrayList<DashboardImageModel> logos=response.body().getData();
                    if(response.body().isStatus() && logos.size()>0)
                    {
                        PreferenceManager.setSchoolLogo(LoginActivity.this,logos.get(logos.size()-1).getLogo());
                    }
                }
                catch (Exception e)
                {
                }
            }

            @Override
            public void onFailure(Call<DashboardImageResponse> call, Throwable t)
            {

            }
        });
    }

    private void CallForgotPasswordAPI(String strMobileNo)
    {
        progressBar.setVisibility(View.VISIBLE);
        // Shares the progress bar with login; both callbacks hide it.
        APIClient.getClient().create(ConnectionInterface.class)
                .callForgotPasswordAPI(strMobileNo,appID).enqueue(new Callback<ForgotPasswordResponse>()
        {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response)
            {
                progressBar.setVisibility(View.GONE);
                try
                {
                    // The server's message is shown whether the status is true or false.
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t)
            {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the user name first, so only one error shows at a time; for example, with both fields
     * empty only the name field is marked and false is returned.
     */
    public boolean validate()
    {
        boolean flag=false;
        if(strUserName.isEmpty())
        {
            etUserName.setError("Enter User Name");
        }
        else if(strPassword.isEmpty())
        {
            etPassword.setError("Enter Password");
        }
        else
        {
            // Reached only when both strings are non-empty.
            flag=true;
        }
        return flag;
    }
}
