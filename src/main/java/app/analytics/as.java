/*
 * Records the application context, package name, version name, version code and device model when
 * d is called. The context and package name are static and shared by all instances; version and
 * model belong to each instance.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ali.fixHelper;

public class as {

    private static Context k;

    private static String j;

    private String d;

    private String e;

    private String f;

    static {
        fixHelper.fixfunc(new int[]{1995, 1996});
        j = null;
        k = null;
    }

    /**
     * 记下应用上下文、包名、版本和机型
     */
    public void d(Context context) {
        k = context.getApplicationContext();
        j = k.getPackageName();
        try {
            PackageInfo info = k.getPackageManager().getPackageInfo(j, 0);
            d = info.versionName;
            e = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException ex) {
            AnalyticsLog.e("package info error " + ex.toString());
        }
        f = Build.MODEL;
    }

}
