// Stand-in for the Google Maps Android SDK (not runnable here): keeps what the app gives it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
