package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for a picked Places place (not served). */
public interface Place {
    CharSequence getName();

    LatLng getLatLng();
}
