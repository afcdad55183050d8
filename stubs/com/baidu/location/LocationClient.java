/*
 * Stand-in for Baidu's location SDK, which is not served here. It hands on to Android's
 * LocationManager (GPS, else network provider) and gives each fix to the registered listeners
 * as a BDLocation on the main looper.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager mManager;
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private BDLocation mLastLocation;
    private boolean mStarted;

    private final LocationListener mSystemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new BDLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        String provider = provider();
        if (!mStarted && provider != null) {
            mManager.requestLocationUpdates(provider, 1000L, 0f, mSystemListener, Looper.getMainLooper());
        }
        mStarted = true;
    }

    public void stop() {
        mManager.removeUpdates(mSystemListener);
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Gives the provider's last fix (or a failure) to the listeners; 1 when not started. */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        String provider = provider();
        Location location = provider == null ? null : mManager.getLastKnownLocation(provider);
        if (location != null) {
            deliver(new BDLocation(location));
        } else if (provider == null) {
            deliver(new BDLocation());
        }
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return mLastLocation;
    }

    private String provider() {
        if (mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private void deliver(BDLocation location) {
        mLastLocation = location;
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
