/*
 * Shows vehicle positions from a tracking service on a Google map and redraws them on a timer.
 * onCreate opens a Realm instance, then initUI checks location permission, requests the map
 * asynchronously and fires a first marker request. Once onMapReady stores the map in mMap, a
 * Handler runnable every 100 seconds clears the map, re-adds one marker per returned vehicle and
 * redraws a purple route line extended with the first vehicle's latest position. The three map
 * requests use the same endpoint and arguments, and their callbacks share mapModels, gpsTempModels
 * and points. onDestroy removes the runnable and closes Realm.
 */
package com.calvevia.guru.sowdambikaa.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.LiveTrackingInterface;
import com.calvevia.guru.sowdambikaa.API.Model.GPSMapModel;
import com.calvevia.guru.sowdambikaa.API.Model.GPSTempModel;
import com.calvevia.guru.sowdambikaa.API.Model.LiveTrackingViewModel;
import com.calvevia.guru.sowdambikaa.API.Response.GPSMapResponse;
import com.calvevia.guru.sowdambikaa.API.Response.LiveTrackingViewResponse;
import com.calvevia.guru.sowdambikaa.Adapter.PopupAdapter;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;
import com.calvevia.guru.sowdambikaa.Realm.Model.GPSInsertModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTrackingActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener, View.OnClickListener {
    public GoogleApiClient mGoogleApiClient;
    /**
     * Coordinates of the first record in the latest CallTrackingOne response, kept as the strings
     * the service returned.
     */
    String strlatitude, strlongitude;
    /**
     * Written only by the CallLiveTrackingAPI callback, which replaces the whole list.
     */
    public ArrayList<LiveTrackingViewModel> liveTrackingViewModels = new ArrayList<LiveTrackingViewModel>();
    /**
     * Replaced wholesale by each map-tracking response, so it holds whatever the last completed
     * callback received.
     */
    public ArrayList<GPSMapModel> mapModels = new ArrayList<GPSMapModel>();
    /**
     * Gains one position per successful CallTrackingOne round and is only ever appended to, so it
     * holds the route history for the activity's lifetime.
     */
    public ArrayList<GPSTempModel> gpsTempModels = new ArrayList<GPSTempModel>();
    /**
     * Null until onMapReady; a callback that draws before then throws and ends in its catch block.
     */
    private GoogleMap mMap;
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 101;
    /**
     * Receives a copy of the stored positions on each route round, alongside points; only points
     * is handed to the polyline.
     */
    private ArrayList<LatLng> latlngs = new ArrayList<LatLng>();
    int idDB = 1;

    private MarkerOptions options = new MarkerOptions();
    ArrayList<LatLng> points = new ArrayList<>();
    GPSMapModel model;
    RealmResults<GPSInsertModel> localGPSListModel;
    Realm realm;
    Handler handler;
    /**
     * Refresh period in milliseconds, set in onMapReady before the first post.
     */
    int delay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live_tracking);
        // Opened here and closed in onDestroy; each Realm.getDefaultInstance call has to be
        // matched by a close on the same thread.
        realm = Realm.getDefaultInstance();
        initUI();
    }


    private void initUI() {
        // Only asks for permission and does not wait for the answer; the map and the first request
        // go ahead either way.
        CheckPermission();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, so mMap is still null when the request below is enqueued.
        mapFragment.getMapAsync(this);
        // If this response arrives before onMapReady, addMarker on the null mMap throws and the
        // catch shows the toast; markers then first appear after the first timer round.
        CallMapTrackingAPI();
    }


    /****************Map Api call********************/

    private void CallMapTrackingAPI() {
        LiveTrackingInterface apiInterface = APIClient.getMapClient().create(LiveTrackingInterface.class);
        retrofit2.Call<GPSMapResponse> call = apiInterface.CallMapTracking("sestracker", "TPS-2-4422");
        call.enqueue(new Callback<GPSMapResponse>() {
            @Override
            public void onResponse(Call<GPSMapResponse> call, Response<GPSMapResponse> response) {
                try {
                    // A null body or unparsable coordinates throw and are caught, so nothing is
                    // drawn for that response and the user is told.
                    mapModels = response.body().getData();

                    // One marker per record; the camera is animated inside the loop, so with three
                    // records it ends at zoom 16 on the third. The adapter and click listener are
                    // set again on each pass and the last assignment stays.
                    for (int i = 0; i < mapModels.size(); i++) {
                        // Latitude and longitude arrive as strings; a null or non-numeric value
                        // throws and stops the loop, while markers already added stay on the map.
                        LatLng charminar = new LatLng(Double.parseDouble(mapModels.get(i).getLatitude()), Double.parseDouble(mapModels.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions()
                                .position(charminar)
                                .title(mapModels.get(i).getVehicle_no())
                                .snippet(mapModels.get(i).getLocation_description() + ",\n" + mapModels.get(i).getDate_time() + ",\n" +
                                        mapModels.get(i).getOdometer_reading())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_schoolbus)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(charminar, 16));
                        mMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                        mMap.setOnInfoWindowClickListener(LiveTrackingActivity.this);
                    }
                } catch (Exception e) {
                    Toast.makeText(LiveTrackingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GPSMapResponse> call, Throwable t) {
                Toast.makeText(LiveTrackingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*************Map Api END*****************/


    @Override
    public void onMapReady(final GoogleMap googleMap) {
        try{
            // Starts the camera at a fixed centre at zoom 14 until a marker response moves it.
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(10.7905,78.7047 ), 14);
            googleMap.moveCamera(center);
            // mMap is assigned only here, so from now on the callbacks can draw.
            mMap = googleMap;
            googleMap.setTrafficEnabled(true);
            googleMap.setBuildingsEnabled(true);
            googleMap.setIndoorEnabled(true);
            googleMap.setMinZoomPreference(1);
            try {
                handler = new Handler();
                // 100000 ms is 100 seconds, so the first refresh comes 100 s after the map is
                // ready.
                delay = 100000; //milliseconds
                // Periodically clear the map and reload the vehicle position and route
                handler.postDelayed(new Runnable(){
                    public void run() {
                        // Clearing first removes the previous markers and route line; both
                        // requests below are asynchronous, so their callbacks draw on the cleared
                        // map in whichever order they complete.
                        googleMap.clear();
                        CallOneMinTrackingAPI();
                        CallTrackingOne();
                        // Reposting from the end of each run keeps the cycle going, with the
                        // period measured from that run, until onDestroy removes it.
                        handler.postDelayed(this, delay);
                    }
                }, delay);

            }catch (Exception e){}
            googleMap.setOnMapClickListener(this);
        }catch (Exception e){}


    }

    /**
     * Adds the first vehicle's current position to the route history and redraws the whole line; a
     * network failure adds nothing and shows no message.
     */
    private void CallTrackingOne() {
        LiveTrackingInterface apiInterface = APIClient.getMapClient().create(LiveTrackingInterface.class);
        retrofit2.Call<GPSMapResponse> call = apiInterface.CallMapTracking("sestracker", "TPS-2-4422");
        call.enqueue(new Callback<GPSMapResponse>() {
            @Override
            public void onResponse(Call<GPSMapResponse> call, Response<GPSMapResponse> response) {
                try {

                    // Overwrites the list shared with the marker callbacks, even though only the
                    // first record is used here.
                    mapModels = response.body().getData();
                    // Only the first record is used; an empty list throws, is caught, and that
                    // round adds no route point and tells the user.
                    strlatitude = response.body().getData().get(0).getLatitude();
                    strlongitude =  response.body().getData().get(0).getLongitude();

                    GPSTempModel gpsTempModel = new GPSTempModel();
                    gpsTempModel.setLatitude(strlatitude);
                    gpsTempModel.setLongitude(strlongitude);
                    gpsTempModels.add(gpsTempModel);

                    // Logs the history size and its oldest position to standard output.
                    System.out.println("--get data"+gpsTempModels.size()+"----------data"+gpsTempModels.get(0).getLatitude()+"longitude"+
                            gpsTempModels.get(0).getLongitude());

                    // A new line is built each round because googleMap.clear() removed the
                    // previous one; it is 10 pixels wide in the fixed colour #7d1be8.
                    PolylineOptions options = new PolylineOptions().width(10).color(Color.parseColor("#7d1be8"));
                    // A non-numeric stored coordinate throws here, so that round draws no line and
                    // shows the toast.
                    for (int i = 0; i < gpsTempModels.size(); i++) {
                        double lati = Double.parseDouble(gpsTempModels.get(i).getLatitude());
                        double longi = Double.parseDouble(gpsTempModels.get(i).getLongitude());
                        latlngs.add(new LatLng(lati, longi));
                        points.add(new LatLng(lati, longi));
                    }

                    // The line is built from points, which spans every round since the activity
                    // started, so the route survives the map clear.
                    options.addAll(points);
                    mMap.addPolyline(options);
                } catch (Exception e) {
                    Toast.makeText(LiveTrackingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GPSMapResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Same request and marker drawing as CallMapTrackingAPI, run by each timer round after the map
     * is cleared; a network failure here shows no message.
     */
    private void CallOneMinTrackingAPI() {
        LiveTrackingInterface apiInterface = APIClient.getMapClient().create(LiveTrackingInterface.class);
        retrofit2.Call<GPSMapResponse> call = apiInterface.CallMapTracking("sestracker", "TPS-2-4422");
        call.enqueue(new Callback<GPSMapResponse>() {
            @Override
            public void onResponse(Call<GPSMapResponse> call, Response<GPSMapResponse> response) {
                try {
                    mapModels = response.body().getData();
                    for (int i = 0; i < mapModels.size(); i++) {
                        LatLng charminar = new LatLng(Double.parseDouble(mapModels.get(i).getLatitude()), Double.parseDouble(mapModels.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions()
                                .position(charminar)
                                .title(mapModels.get(i).getVehicle_no())
                                .snippet(mapModels.get(i).getLocation_description() + ",\n" + mapModels.get(i).getDate_time() + ",\n" +
                                        mapModels.get(i).getOdometer_reading())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_schoolbus)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(charminar, 16));
                        mMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                        mMap.setOnInfoWindowClickListener(LiveTrackingActivity.this);
                    }
                } catch (Exception e) {
                    Toast.makeText(LiveTrackingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GPSMapResponse> call, Throwable t) {
            }
        });
    }




    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }


    /**************Live Tracking Api Call*****************/
    private void CallLiveTrackingAPI() {
        // Uses the payroll client rather than the map client, with its own response type whose
        // records carry a name, location and last update time.
        LiveTrackingInterface apiInterface = APIClient.getPayrollClient().create(LiveTrackingInterface.class);
        String SchoolCode = PreferenceManager.getStudentValue(this);
        String AccessTokenKey = PreferenceManager.getStudentValue(this);
        String companyId = "0";
        retrofit2.Call<LiveTrackingViewResponse> call = apiInterface.CallLiveTracking(SchoolCode,
                "2", AccessTokenKey, companyId);
        call.enqueue(new Callback<LiveTrackingViewResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LiveTrackingViewResponse> call, Response<LiveTrackingViewResponse> response) {
                try {
                    liveTrackingViewModels = response.body().getData();

                    // Markers here show the record's name with its location and last update time;
                    // a null body or bad coordinate ends silently in the empty catch.
                    for (int i = 0; i < liveTrackingViewModels.size(); i++) {
                        LatLng charminar = new LatLng(Double.parseDouble(liveTrackingViewModels.get(i).getLatitude()), Double.parseDouble(liveTrackingViewModels.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions()
                                .position(charminar)
                                .title(liveTrackingViewModels.get(i).getName())
                                .snippet(liveTrackingViewModels.get(i).getLocation() + ",\n" + liveTrackingViewModels.get(i).getLastUpdateDt())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_schoolbus)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(charminar, 16));
                        mMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                        mMap.setOnInfoWindowClickListener(LiveTrackingActivity.this);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LiveTrackingViewResponse> call, Throwable t) {
            }
        });
    }

    /**************** End*****************/


    private void CheckPermission() {
        // Requests both permissions only when neither is granted, so having either one skips the
        // request; the answer comes back under REQUEST_LOCATION_PERMISSION_CODE.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION_CODE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic refresh and releases the Realm instance taken in onCreate.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        realm.close();
        super.onDestroy();
    }
}
