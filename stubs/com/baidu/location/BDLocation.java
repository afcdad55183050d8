/*
 * Stand-in for Baidu's location SDK, which is not served here: a fix taken from Android's
 * android.location.Location, or a failure (TypeCriteriaException) when no provider gave one.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private int mLocType = TypeCriteriaException;

    public BDLocation() {
    }

    BDLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mRadius = location.getAccuracy();
        mLocType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public int getLocType() {
        return mLocType;
    }
}
