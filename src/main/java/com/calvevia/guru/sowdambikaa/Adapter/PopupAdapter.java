/*
 * Supplies a custom body for Google Maps marker info windows, filled from the marker's title and
 * snippet.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvevia.guru.sowdambikaa.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window for a map marker: its title, and its snippet on several lines.
 */
public class PopupAdapter implements GoogleMap.InfoWindowAdapter {

    LayoutInflater inflater;

    public PopupAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame and makes the map call
        // getInfoContents for the inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated with no parent, because the map, not a view group, takes the returned view.
        View view = inflater.inflate(R.layout.popup_adapter, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.tvSnippet)).setText(marker.getSnippet());
        return view;
    }
}
