/*
 * A no-argument function that reads the last known location for one fixed provider from the given
 * LocationManager and returns it as a comma-separated string, or an empty string when none is
 * stored.
 */
package com.yl.lib.privacy_proxy;

import android.location.Location;
import android.location.LocationManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LastLocationProvider extends Lambda implements Function0 {
    public final LocationManager manager;
    public final String provider;

    public LastLocationProvider(LocationManager locationManager, String provider) {
        super(0);
        this.manager = locationManager;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // Each call asks the manager again; nothing is cached between invocations.
        Location lastKnownLocation = this.manager.getLastKnownLocation(this.provider);
        if (lastKnownLocation == null) {
            return "";
        }
        // Seven fields in fixed order: provider, latitude, longitude, altitude, accuracy, speed,
        // bearing, giving for example gps,1.5,2.5,0.0,3.0,0.0,0.0.
        StringBuilder sb = new StringBuilder();
        sb.append(lastKnownLocation.getProvider());
        sb.append(',');
        sb.append(lastKnownLocation.getLatitude());
        sb.append(',');
        sb.append(lastKnownLocation.getLongitude());
        sb.append(',');
        sb.append(lastKnownLocation.getAltitude());
        sb.append(',');
        sb.append(lastKnownLocation.getAccuracy());
        sb.append(',');
        sb.append(lastKnownLocation.getSpeed());
        sb.append(',');
        sb.append(lastKnownLocation.getBearing());
        return sb.toString();
    }
}
