/*
 * Shows a contact screen by firing three Retrofit requests, each keyed by the value from
 * PreferenceManager.getStudentValue: contact details, a map location and a notification count. The
 * contact response fills the text views and copies mobile, email and website into fields that
 * onClick reads later, so the buttons see null values until that response arrives. The map request
 * starts only once the child SupportMapFragment reports ready, and it races the contact request
 * for contactUsModelList. The count response shows or hides a badge held in a static field of
 * BottomNavigationActivity.
 */
package com.calvevia.guru.sowdambikaa.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.ContactUsInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.MapInterface;
import com.calvevia.guru.sowdambikaa.API.Interface.NotificationListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.ContactUsModel;
import com.calvevia.guru.sowdambikaa.API.Model.MapModel;
import com.calvevia.guru.sowdambikaa.API.Model.NotificationCountModel;
import com.calvevia.guru.sowdambikaa.API.Response.ContactUsResponse;
import com.calvevia.guru.sowdambikaa.API.Response.MapResponse;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationCountResponse;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFragment extends Fragment implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Set in onMapReady before the map request is sent, so the map callback can always rely on it
     * being assigned.
     */
    private GoogleMap mMap;
    TextView tvAddress, tvEmail, tvMobile, tvWeb;
    /**
     * Copied from the first contact entry on a successful contact response; until then they are
     * null, which onClick has to tolerate.
     */
    String map, mobile, email, website;
    /**
     * Starts as an empty list rather than null so the map callback's isEmpty check works when it
     * runs before the contact response.
     */
    private ArrayList<ContactUsModel> contactUsModelList = new ArrayList<>();
    private ImageView btFB, btYoutube, btContactSms, btContactCall, btContactEmail;
    ProgressBar progressbar;

    public ContactFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        intiUI(view);

        return view;
    }

    private void intiUI(View view) {
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        tvEmail = (TextView) view.findViewById(R.id.tvEmail);
        tvMobile = (TextView) view.findViewById(R.id.tvMobile);
        tvWeb = (TextView) view.findViewById(R.id.tvWeb);
        btFB = (ImageView) view.findViewById(R.id.btFB);
        btYoutube = (ImageView) view.findViewById(R.id.btYoutube);
        btContactSms = (ImageView) view.findViewById(R.id.btContactSms);
        btContactCall = (ImageView) view.findViewById(R.id.btContactCall);
        btContactEmail = (ImageView) view.findViewById(R.id.btContactEmail);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        // The contact request is sent before the map lookup, but nothing orders their responses,
        // so either callback may run first.
        CallContactUsAPI();

        // The map is a child fragment of this fragment's layout, so it is looked up through
        // getChildFragmentManager; getMapAsync later calls onMapReady on this fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        btContactSms.setOnClickListener(this);
        btContactCall.setOnClickListener(this);
        btContactEmail.setOnClickListener(this);
        btFB.setOnClickListener(this);
        btYoutube.setOnClickListener(this);
        tvWeb.setOnClickListener(this);

        // Refreshes the notification badge each time this view is built.
        CallCountAPI();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvWeb:
                // If website is still null or no app can open it, the exception is swallowed and
                // the tap does nothing.
                try {
                    String url = website;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception ex) {

                }
                break;

            case R.id.btContactSms:
                // A null mobile becomes "", so the intent carries "sms:" with no recipient.
                String number = mobile != null ? mobile : "";  // The number on which you want to send SMS
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)));
                break;
            case R.id.btContactCall:
                String number_call = mobile != null ? mobile : "";
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number_call, null));
                startActivity(intent);
                break;
            case R.id.btContactEmail:
                // The field is read here before the local Intent named email hides it for the rest
                // of this case.
                String recipientList =  email;
                Intent email = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto: URI limits the choice to email apps; EXTRA_EMAIL
                // must be a String array.
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientList});
                email.putExtra(Intent.EXTRA_SUBJECT, "hi i need your help");
                startActivity(Intent.createChooser(email, "Email via..."));
                break;
            case R.id.btFB:
                Intent facebook = new Intent(Intent.ACTION_VIEW);
                facebook.setData(Uri.parse("https://www.facebook.com/examplepage/"));
                startActivity(facebook);
                break;
            case R.id.btYoutube:
                Intent youtube = new Intent(Intent.ACTION_VIEW);
                youtube.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                startActivity(youtube);
                break;

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Exceptions thrown while building or sending the request are swallowed, leaving the map
        // blank.
        try{
            callMapAPI();
        }catch (Exception e){

        }

    }

    private void callMapAPI() {
        MapInterface apiService = APIClient.getClient().create(MapInterface.class);
        Call<MapResponse> call = apiService.callMapAPI(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<MapResponse>() {
            @Override
            public void onResponse(Call<MapResponse> call, Response<MapResponse> response) {
                try {
                    // Only the first entry is used; latitude and longitude arrive as strings, so
                    // "12.5" and "77.25" give LatLng(12.5, 77.25). A null body, an empty list or
                    // unparsable text throws into the catch and no pin is drawn.
                    String lat = response.body().getData().get(0).getLatitude();
                    String log = response.body().getData().get(0).getLongitude();
                    LatLng sydney = new LatLng(Double.parseDouble(lat), Double.parseDouble(log));
                    // The marker title reads the first contact entry; if the contact response has
                    // not arrived yet, the pin is placed without a title.
                    mMap.addMarker(new MarkerOptions().position(sydney).title(contactUsModelList.isEmpty() ? null : contactUsModelList.get(0).getName()));
                    // Centres the pin and animates the camera to zoom level 14.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 14.0f));
                    // Runs after the marker and camera calls, so an empty contact list throws here
                    // into the catch without removing the pin already drawn.
                    System.out.println("---------" + contactUsModelList.get(0).getName());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MapResponse> call, Throwable t) {
            }
        });
    }


    private void CallContactUsAPI() {
        // Every path through the callbacks below hides the bar again.
        progressbar.setVisibility(View.VISIBLE);
        ContactUsInterface apiService = APIClient.getClient().create(ContactUsInterface.class);
        Call<ContactUsResponse> call = apiService.CallContactUsAPI(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                try {
                    // Hidden before the body is read, so a null body throwing at the next line
                    // still leaves the bar hidden.
                    progressbar.setVisibility(View.GONE);


                    if (response.body().isStatus()) {
                        progressbar.setVisibility(View.GONE);

                        // Replaces the initial empty list; the map callback reads this field for
                        // its marker title.
                        contactUsModelList = response.body().getData();

                        // Name and street share the first line, then location and city each follow
                        // on their own line.
                        tvAddress.setText(contactUsModelList.get(0).getName() + " " + contactUsModelList.get(0).getStreet() +" \n"+ contactUsModelList.get(0).getLocation() +" \n"+contactUsModelList.get(0).getCity());
                        tvEmail.setText(contactUsModelList.get(0).getEmail());
                        // Shows mobile and phone separated by a space, but only mobile is kept for
                        // the SMS and call buttons.
                        tvMobile.setText(contactUsModelList.get(0).getMobile() +" "+contactUsModelList.get(0).getPhone());

                        tvWeb.setText(contactUsModelList.get(0).getWebsite());

                        map = contactUsModelList.get(0).getMap();
                        mobile = contactUsModelList.get(0).getMobile();
                        email = contactUsModelList.get(0).getEmail();
                        website = contactUsModelList.get(0).getWebsite();

                    } else {
                        progressbar.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    // Reached when the body is null or the data list is empty, leaving the text
                    // views unchanged.
                    progressbar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);

            }
        });
    }
    /**
     * Runs without the progress bar and changes only the host activity's badge.
     */
    private void CallCountAPI() {
        NotificationListInterface apiService = APIClient.getClient().create(NotificationListInterface.class);
        Call<NotificationCountResponse> call = apiService.CallNotificationCount(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<NotificationCountResponse>() {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                try {

                    // The badge shows only when status is true, the list is non-empty and the
                    // first count parses to a nonzero number: "3" shows "3", while "0" or an empty
                    // list hides it.
                    if (response.body().isStatus()) {

                        if (response.body().getData().size() > 0) {
                            // A count that is not a number throws NumberFormatException, which the
                            // empty catch swallows, leaving the badge as it was.
                            if (Integer.parseInt(response.body().getData().get(0).getCount()) != 0) {
                                // tvNotificationCount is a static view on
                                // BottomNavigationActivity, so this only works while that activity
                                // has assigned it.
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.VISIBLE);
                                BottomNavigationActivity.tvNotificationCount.setText(response.body().getData().get(0).getCount());
                            } else {
                                // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                                BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        BottomNavigationActivity.tvNotificationCount.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<NotificationCountResponse> call, Throwable t) {

            }
        });
    }
}
