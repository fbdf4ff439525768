/*
 * Stand-in for com.google.android.gms.location.LocationServices (Google Play services location),
 * which cannot work here: the on-device Google Play services host is absent. Hands out the
 * stand-in clients, which use the device's own LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
