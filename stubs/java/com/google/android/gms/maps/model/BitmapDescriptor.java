// Stand-in for the Google Maps Android SDK (not runnable here): keeps what the app gives it.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
