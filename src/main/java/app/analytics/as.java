package app.analytics;

import android.content.Context;

import com.ali.fixHelper;

public class as {

    private static Context k;

    private static String j;

    private String d;

    private String e;

    private String f;

    static {
        // The static j and k start null. Only d(Context) takes a context here.
        fixHelper.fixfunc(new int[]{1995, 1996});
        j = null;
        k = null;
    }

    public native void d(Context context);

}
