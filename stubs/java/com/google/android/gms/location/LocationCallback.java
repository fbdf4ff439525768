/*
 * Stand-in for com.google.android.gms.location.LocationCallback (Google Play services location),
 * which cannot work here: the on-device Google Play services host is absent. Receives the fixes
 * that FusedLocationProviderClient gets from the device's LocationManager.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
