package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Static a starts null and is shared by all instances. The other methods are native.
 */
public class ad {
    public static String a;
    private Application f;

    Application.ActivityLifecycleCallbacks b;
    private ArrayList<aw.l> e;

    private Map<String, Long> d;

    static {
        fixHelper.fixfunc(new int[]{2930, 2931, 2932, 2933});
        a = null;
    }

    public native void a();

    public native void a(Context context);

    public native void b(Context context);

    private native void c(Activity activity);


}
