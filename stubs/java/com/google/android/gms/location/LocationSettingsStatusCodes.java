/*
 * Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (Google Play services
 * location), which cannot work here: the on-device Google Play services host is absent. Status
 * codes of a failed settings check.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes {

    public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;

    private LocationSettingsStatusCodes() {
    }
}
