/*
 * Obtains the device position through LocationManager and the fused location client, and keeps it
 * as latitude and longitude strings in fields and in ApiLocalStore. getLocation registers
 * locationListener with the network provider and, when that gives no fix, with GPS, reading each
 * provider's last known fix. When a provider has no last fix, it assigns locationCallback and
 * calls requestFusedLocationUpdates; the callback stops itself through stopFusedUpdates once it
 * has written a fix. updateLocation, fed by locationListener, replaces lastLocation only when
 * isBetterLocation accepts the new fix. All of these paths share the same fields, and a later fix
 * updates them after getLocation has already returned.
 */
package com.obvolin.infoline.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.obvolin.infoline.utils.ApiLocalStore;

public class LocationLatLong {

    public Context context;
    public String latitude, longitude;
    public Location lastLocation;
    public LocationListener locationListener;
    public LocationManager locationManager;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    /**
     * minTime is in milliseconds and minDistance in meters for LocationManager updates; minTime is
     * also the fused request interval.
     */
    public long minTime = 5000, minDistance = 10;

    public LocationLatLong(Context context) {
        this.context = context;
        // Provider updates go only through updateLocation, which changes the fields but does not
        // write ApiLocalStore.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location loc) {
                updateLocation(loc);
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
            }
        };
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * Returns lastLocation as it stands when the provider checks finish, which is null if no last
     * known fix existed; fused results arrive later through locationCallback. Any exception is
     * printed and the current lastLocation is still returned.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {

                // getting GPS status
                Boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                Boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (isNetworkEnabled) {
                    // With neither fine nor coarse permission this returns null at once, even if
                    // an earlier call stored a location, and the GPS branch is skipped.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }

                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            minTime,
                            minDistance, locationListener);
                    Log.d("Network", "Network Enabled");
                    if (locationManager != null) {

                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // A cached fix is written straight to the fields and to ApiLocalStore as
                        // strings; for example 12.34 becomes "12.34".
                        if (lastLocation != null) {
                            longitude = String.valueOf(lastLocation.getLongitude());
                            latitude = String.valueOf(lastLocation.getLatitude());
                            ApiLocalStore.getInstance(context).setUserLat(latitude);
                            ApiLocalStore.getInstance(context).setUserLng(longitude);
                        } else {

                            // Fallback for when the network provider has no cached fix, asking the
                            // fused client for a fresh one.
                            locationCallback = new LocationCallback()
                            {
                                @Override
                                public void onLocationResult(LocationResult result)
                                {
                                    if (result != null) {
                                        try {
                                            for (Location location : result.getLocations()) {
                                                if (location != null) {

                                                    // lastLocation may still be null here, so an
                                                    // empty-provider Location is created; only latitude
                                                    // and longitude are copied into it, not time or
                                                    // accuracy.
                                                    if (lastLocation == null) {
                                                        lastLocation = new Location("");
                                                    }

                                                    lastLocation.setLatitude(location.getLatitude());
                                                    lastLocation.setLongitude(location.getLongitude());
                                                    latitude = String.valueOf(location.getLatitude());
                                                    longitude = String.valueOf(location.getLongitude());
                                                    ApiLocalStore.getInstance(context)
                                                            .setUserLat(latitude);
                                                    ApiLocalStore.getInstance(context)
                                                            .setUserLng(longitude);
                                                    // Removing the callback after the first non-null fix
                                                    // makes this a one-shot request.
                                                    stopFusedUpdates();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                            };

                            // Runs only after locationCallback is assigned, because
                            // requestFusedLocationUpdates registers whatever that field holds.
                            requestFusedLocationUpdates();
                        }
                    }
                }

                if (isGPSEnabled) {
                    // GPS is tried only when the network path left lastLocation null, either
                    // because the network provider is off or because it had no cached fix.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                minTime,
                                minDistance, locationListener);
                        Log.d("GPS", "GPS Enabled");
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                longitude = String.valueOf(lastLocation.getLongitude());
                                latitude = String.valueOf(lastLocation.getLatitude());
                                ApiLocalStore.getInstance(context).setUserLat(latitude);
                                ApiLocalStore.getInstance(context).setUserLng(longitude);
                            } else {

                                // Removes any callback the network branch registered before
                                // locationCallback is reassigned, so the earlier callback stops
                                // receiving updates.
                                stopFusedUpdates();
                                locationCallback = new LocationCallback()
                                {
                                    @Override
                                    public void onLocationResult(LocationResult result)
                                    {
                                        if (result != null) {
                                            try {
                                                for (Location location : result.getLocations()) {
                                                    if (location != null) {

                                                        if (lastLocation == null) {
                                                            lastLocation = new Location("");
                                                        }

                                                        lastLocation.setLatitude(location.getLatitude());
                                                        lastLocation.setLongitude(location.getLongitude());
                                                        latitude = String.valueOf(location.getLatitude());
                                                        longitude = String.valueOf(location.getLongitude());
                                                        ApiLocalStore.getInstance(context)
                                                                .setUserLat(latitude);
                                                        ApiLocalStore.getInstance(context)
                                                                .setUserLng(longitude);
                                                        stopFusedUpdates();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                };

                                requestFusedLocationUpdates();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Can be null on a first call; callers read the fields or ApiLocalStore later to see fused
        // results.
        return lastLocation;
    }

    /**
     * Called for each provider update; the fields change only when isBetterLocation accepts the
     * fix, and ApiLocalStore is not touched.
     */
    public final void updateLocation(Location location) {
        if (isBetterLocation(getLastLocation(), location)) {
            this.setLatitude(String.valueOf(location.getLatitude()));
            this.setLongitude(String.valueOf(location.getLongitude()));
            this.setLastLocation(location);
        }
    }

    /**
     * Stops only the LocationManager listener, not the fused callback; clearing locationManager is
     * harmless because getLocation fetches it again.
     */
    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    //Mark - Start Fused location client method
    //Started Fused location request method
    public final void requestFusedLocationUpdates() {
        // Does nothing without fine or coarse permission; otherwise it registers the current
        // locationCallback, so that field must be set first.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            // Balanced accuracy, updates every minTime (5000 ms) and never faster than 2000 ms.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(minTime);
            locationRequest.setFastestInterval(2000);
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    //Stopped fused location updates method
    public final void stopFusedUpdates() {
        // Does nothing while the client or the callback is still unset.
        if (locationCallback != null && fusedLocationClient != null) {
            // Removing by callback lets this be called from inside onLocationResult.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
    //Mark - End Fused location client method

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * A null previous fix is accepted; otherwise lower getAccuracy (radius in meters) is required.
     * For example, with previous time 100000 and accuracy 20, a fix at accuracy 10 and time 70000
     * gives 70000 - 100000 = -30000, which is greater than -60000, so it is accepted. The same fix
     * at time 30000 gives -70000 and is rejected.
     */
    public final boolean isBetterLocation(Location previousBestLocation, Location currentLocation) {
        if (previousBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer
        boolean isNewer = currentLocation.getTime() > previousBestLocation.getTime();

        // Check whether the new location fix is more accurate
        boolean isMoreAccurate = currentLocation.getAccuracy() < previousBestLocation.getAccuracy();

        if (isMoreAccurate && isNewer) {
            return true;
        }
        if (isMoreAccurate) {
            // A more accurate fix is still accepted unless it is a minute or more older
            return currentLocation.getTime() - previousBestLocation.getTime() > -60000L;
        }
        // A fix with equal or worse accuracy is rejected even when it is newer.
        return false;
    }
}
