package app.analytics;

import android.util.Log;

/**
 * 日志
 */
public class AnalyticsLog {
    private static final String TAG = "analytics";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
