/*
 * Stores provider, minTime, minDistance and listener, then calls requestLocationUpdates on the
 * owner's mLocationManager when run. The registration therefore happens on whichever thread runs
 * this runnable.
 */
package unnamed;

import android.location.LocationListener;

import com.umeng.socialize.location.SocializeLocationManager;

public final class LocationUpdateRunnable implements Runnable {
    final SocializeLocationManager owner;
    private final String provider;
    private final long minTime;
    private final float minDistance;
    private final LocationListener listener;

    public LocationUpdateRunnable(SocializeLocationManager owner, String provider,
                                  long minTime, float minDistance, LocationListener listener) {
        this.owner = owner;
        this.provider = provider;
        this.minTime = minTime;
        this.minDistance = minDistance;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.mLocationManager.requestLocationUpdates(provider, minTime,
                minDistance, listener);
    }

}
