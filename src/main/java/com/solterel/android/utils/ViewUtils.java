package com.solterel.android.utils;

import android.content.Context;

public class ViewUtils {

    /**
     * Scales a size given in dp to pixels of this screen, rounded to the nearest pixel: at density
     * 1.5, 40 gives 60.
     */
    public static int getMetricsHeight(Context context, int size) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (size * density + 0.5f);
    }
}
