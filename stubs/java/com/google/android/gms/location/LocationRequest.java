/*
 * Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location),
 * which cannot work here: the on-device Google Play services host is absent. Holds the update
 * interval; the stand-in client always uses the GPS provider, so the priority is accepted and
 * not kept.
 */
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 60 * 60 * 1000;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    /**
     * Milliseconds between updates.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
