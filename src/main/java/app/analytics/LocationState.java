/*
 * Snapshot of location access: whether permission is granted, whether the location service is on,
 * and a Location that stays fixed while both flags can change later.
 */
package app.analytics;

import android.location.Location;

public final class LocationState {
    public final Location location;
    public boolean permissionGranted;
    public boolean serviceEnabled;

    public LocationState(boolean permissionGranted, boolean serviceEnabled, Location location) {
        this.permissionGranted = permissionGranted;
        this.serviceEnabled = serviceEnabled;
        this.location = location;
    }
}
