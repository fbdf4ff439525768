/*
 * Stand-in for com.google.android.gms.location.LocationSettingsResponse (Google Play services
 * location), which cannot work here: the on-device Google Play services host is absent. The
 * result of a settings check that passed; it carries nothing.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
