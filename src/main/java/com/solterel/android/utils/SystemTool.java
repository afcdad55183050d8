/*
 * Reads this app's own version code and name from the PackageManager. It falls back to 0 or null
 * when the package info cannot be found.
 */
package com.solterel.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class SystemTool {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null here makes both getters return their fallback instead of throwing.
            return null;
        }
    }

    /** 版本号，取不到时为0 */
    public static Integer getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** 版本名，没有时为null */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }
}
