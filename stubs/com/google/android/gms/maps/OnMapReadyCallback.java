/*
 * Stand-in for Google Maps Android API (com.google.android.gms:play-services-maps), whose map needs
 * Google Play services on the device. A plain map that draws nothing: it keeps the camera, markers
 * and lines the app gives it. Only the members the app calls.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
