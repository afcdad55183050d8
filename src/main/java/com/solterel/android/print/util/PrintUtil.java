/*
 * Holds the default printer port, 9100, as one shared int constant.
 */
package com.solterel.android.print.util;

import com.ali.fixHelper;

public class PrintUtil {

    /**
     * 打印机默认打印端口
     */
    public static final int PRINT_PORT = 9100;

    static {
        fixHelper.fixfunc(new int[]{2529, 1});
    }
}
