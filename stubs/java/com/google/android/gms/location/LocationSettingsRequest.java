/*
 * Stand-in for com.google.android.gms.location.LocationSettingsRequest (Google Play services
 * location), which cannot work here: the on-device Google Play services host is absent. What a
 * settings check is about; the stand-in SettingsClient only asks whether GPS is on, so the
 * requests and the always-show choice are accepted and not kept.
 */
package com.google.android.gms.location;

public class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
