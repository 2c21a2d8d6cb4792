/*
 * Stand-in for Google Maps Android API (com.google.android.gms:play-services-maps), whose map needs
 * Google Play services on the device. A plain map that draws nothing: it keeps the camera, markers
 * and lines the app gives it. Only the members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move: the new target, and a zoom (NaN keeps the current one). */
public final class CameraUpdate {
    final com.google.android.gms.maps.model.LatLng target;
    final float zoom;

    CameraUpdate(com.google.android.gms.maps.model.LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
