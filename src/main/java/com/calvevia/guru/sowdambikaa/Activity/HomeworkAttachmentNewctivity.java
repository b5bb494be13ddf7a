/*
 * Lets the student pick one file of any type and upload it as an attachment to a homework item.
 * Setup reads the subject and homework ids from the intent and opens the system content picker
 * straight away. onActivityResult copies the chosen content into the File field f through FileUtil
 * and reveals a generated name and the upload button. The upload button sends f with the stored
 * student value and both ids in one multipart request, so a completed pick must come first, and
 * any readable reply returns to HomeworkActivity in a cleared task.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.HomeworkInterface;
import com.calvevia.guru.sowdambikaa.API.Response.CommonResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.FileUtil;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkAttachmentNewctivity extends AppCompatActivity implements View.OnClickListener {

    Button btUploadPhoto;
    ImageView ivHome,ivBack;
    public static final int CAMERA_REQUEST_CODE = 102;
    public static final int GALLERY_REQUEST_CODE = 105;
    static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int RequestPermissionCode = 1;
    String currentPhotoPath;
    /**
     * File copied from the picked content; CallUploadFile reads it, so it only holds a file once
     * onActivityResult has handled a successful pick.
     */
    File f ;
    Bitmap imageBitmap;
    ImageView ivProfileImage,ivLogo;
    ProgressBar progressbar;
    String strSubjectId,strHomeWorkId,strSchoolLogo;
    String imageFileName;
    TextView tvFileName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_attachment_newctivity);
        initUI();
    }

    private void initUI() {
        // Both ids are read here and passed as they are to the upload; missing extras give null.
        strSubjectId = getIntent().getStringExtra("SubjectId");
        strHomeWorkId = getIntent().getStringExtra("HomeWorkId");
        // The picker is launched before the views are bound, which works because its result is
        // delivered after onCreate has returned and the views exist.
        CallCameraFunction();
        progressbar = findViewById(R.id.progressbar);
        ivProfileImage = findViewById(R.id.ivProfileImage);
        btUploadPhoto = findViewById(R.id.btUploadPhoto);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        ivLogo = findViewById(R.id.ivLogo);
        tvFileName = findViewById(R.id.tvFileName);
        ivBack.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        btUploadPhoto.setOnClickListener(this);

        try {
            strSchoolLogo = PreferenceManager.getSchoolLogo(HomeworkAttachmentNewctivity.this);
            if(strSchoolLogo.equalsIgnoreCase("")) {
                ivLogo.setImageResource(R.drawable.icc_sow_log);
            }else{
                byte[] decodedSchoolLogo = Base64.decode(strSchoolLogo, Base64.DEFAULT);
                Bitmap decodedSchoolByte = BitmapFactory.decodeByteArray(decodedSchoolLogo, 0, decodedSchoolLogo.length);
                ivLogo.setImageBitmap(decodedSchoolByte);
            }
        }catch (Exception err)
        {

        }

    }

    private void CallCameraFunction() {
        try{
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(intent,7);
        }
        catch (Exception e)
        {

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, changes nothing.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
             // The displayed name is a timestamp in the pattern yyyyMMdd_HHmmss, a dot, and the
             // extension for the content's MIME type, so an image/png pick ends in ".png"; when no
             // extension is found the concatenation yields ".null".
             imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) +"."+getFileExt(selectedImageUri);
            Toast.makeText(HomeworkAttachmentNewctivity.this,"imagename"+imageFileName,Toast.LENGTH_SHORT).show();

            try {
                if(imageFileName.length()>0)
                    {
                        tvFileName.setText(imageFileName);
                        tvFileName.setVisibility(View.VISIBLE);
                        btUploadPhoto.setVisibility(View.VISIBLE);
                    }
                else{
                    tvFileName.setVisibility(View.GONE);
                    btUploadPhoto.setVisibility(View.GONE);
                }
            }catch (Exception ex){}
            try
            {
                // f is what gets uploaded. If this throws, the name and the upload button are hidden
                // again, so no earlier file can be sent. The upload sends f.getName(), not the
                // timestamp name displayed above.
                f = FileUtil.from(this, selectedImageUri);
            } catch (IOException e)
            {
                e.printStackTrace();
                tvFileName.setVisibility(View.GONE);
                btUploadPhoto.setVisibility(View.GONE);
                Toast.makeText(HomeworkAttachmentNewctivity.this, "Failed,Please Try Again", Toast.LENGTH_SHORT).show();
            }



        }
    }

    /**
     * Asks the ContentResolver for the content's MIME type and maps it to an extension through
     * MimeTypeMap; the result can be null.
     */
    private String getFileExt(Uri contentUri) {
          ContentResolver c = getContentResolver();
          return MimeTypeMap.getSingleton().getExtensionFromMimeType(c.getType(contentUri));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btUploadPhoto:
                // Uses the ids read in initUI; f must already hold a picked file.
                CallUploadFile(strSubjectId,strHomeWorkId);
                break;
            case R.id.ivBack:
                Intent intent234 = new Intent(HomeworkAttachmentNewctivity.this, BottomNavigationActivity.class);
                intent234.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent234);
                break;
            case R.id.ivHome:
                Intent intent = new Intent(HomeworkAttachmentNewctivity.this, BottomNavigationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a file part named "file" plus three text/plain parts and shows the progress bar while
     * the request runs. The argument order to CallAttachmentUpload is student, homework, subject,
     * and it must match that interface method's parameter order. Status true and status false
     * differ only in the toast; both then return to HomeworkActivity.
     */
    private void CallUploadFile(String strSubjectId, String strHomeWorkId) {

        progressbar.setVisibility(View.VISIBLE);
        HomeworkInterface apiService =APIClient.getClient().create(HomeworkInterface.class);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        // The multipart file name is the name of f, not the name shown in tvFileName.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", f.getName(), requestFile);
        RequestBody studentid = RequestBody.create(MediaType.parse("text/plain"), PreferenceManager.getStudentValue(HomeworkAttachmentNewctivity.this));
        RequestBody subjectid = RequestBody.create(MediaType.parse("text/plain"), strSubjectId);
        RequestBody homeworkid = RequestBody.create(MediaType.parse("text/plain"), strHomeWorkId);
        Call<CommonResponse> responseCall = apiService.CallAttachmentUpload(studentid,homeworkid,subjectid,body);
        responseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try{
                    if(response.body().isStatus()){
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(HomeworkAttachmentNewctivity.this,"Successfully Updated ",Toast.LENGTH_SHORT).show();
                        // The cleared task makes HomeworkActivity start fresh, and with no
                        // "refdate" extra it loads today's date.
                        Intent intent = new Intent(HomeworkAttachmentNewctivity.this, HomeworkActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else{
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(HomeworkAttachmentNewctivity.this, "Failed,Please Try Again", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(HomeworkAttachmentNewctivity.this, HomeworkActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }catch (Exception ex){

                    // A body that cannot be read, such as null on a non-2xx reply, lands here: a
                    // toast, and the user stays on this screen with the same file ready to send
                    // again.
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(HomeworkAttachmentNewctivity.this, "Failed,Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {


                // A network failure only hides the bar and leaves the picked file in place for
                // another try.
                progressbar.setVisibility(View.GONE);

            }
        });
    }

}
