/*
 * Holds fixed app settings: base addresses of remote service endpoints, a folder name for saved
 * scans, and a shared projectMap.
 */
package com.solterel.android.utils;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    public static final String bos_openapi = "http://bos.vendor.example/bos-openapi";
    public static final String ma_openapi = "http://ma.vendor.example/ma-openapi";
    public static final String atm_openapi = "http://atm.vendor.example/atm-openapi";
    public static final String wx_openapi = "http://weixin.vendor.example/wx-openapi";
    public static final String shop_wireless = "http://shop.vendor.example/shop-wireless";

    public static final String pan_wireless = "http://pan.vendor.example/pan-wireless";
    public static final String pan_openapi = "http://pan.vendor.example/pan-openapi";

    public static Map<String, String> projectMap = null;

    public static final String SCAN_SAVE_Folder = "/xiaoma";

    static {

        fixHelper.fixfunc(new int[]{1245, 1});
        // Runs at class load, so projectMap is non-null, though empty, before other code reads it.
        // A later call to initProjectMap replaces it with a new empty map.
        initProjectMap();
    }

    static void initProjectMap() {

        projectMap = new HashMap<String, String>();
    }
}
