/*
 * Builds the shop home address by appending /index.htm to AppConfig.shop_wireless.
 */
package com.solterel.android.wireless;

import com.solterel.android.utils.AppConfig;

/**
 * 商城网厅地址
 */
public class ShopWireless {

    /** 网厅首页，收银台的回调地址 */
    public static String index() {
        return AppConfig.shop_wireless + "/index.htm";
    }
}
