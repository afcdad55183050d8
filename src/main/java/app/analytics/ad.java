/*
 * Tracks activity sessions through application lifecycle callbacks. Each resume records a start
 * time keyed by the activity's class name, and each pause turns that start into an aw.l record
 * holding start, end and duration, added to an in-memory list. a(Context) must run before the
 * other methods, because it creates the map, the list and the callbacks; a() unregisters them.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Static a starts null and is shared by all instances: the activity whose session opened last.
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

    /**
     * 停止跟踪
     */
    public void a() {
        f.unregisterActivityLifecycleCallbacks(b);
    }

    /**
     * 注册生命周期回调：每个Activity恢复时会话开始，暂停时会话结束
     */
    public void a(Context context) {
        f = (Application) context.getApplicationContext();
        d = new HashMap<String, Long>();
        e = new ArrayList<aw.l>();
        b = new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) { c(activity); }
            public void onActivityPaused(Activity activity) { b(activity); }
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            public void onActivityDestroyed(Activity activity) {}
        };
        f.registerActivityLifecycleCallbacks(b);
    }

    /**
     * 会话结束，时长记入列表
     */
    public void b(Context context) {
        String name = context.getClass().getName();
        // Removing the start means a pause without a matching resume, or a second pause, adds
        // nothing.
        Long start = d.remove(name);
        if (start != null) {
            aw.l session = new aw.l();
            session.a = name;
            session.b = start;
            session.c = System.currentTimeMillis();
            // A resume at 1000 ms followed by a pause at 4500 ms gives d = 3500.
            session.d = session.c - start;
            e.add(session);
        }
    }

    /**
     * 会话开始
     */
    private void c(Activity activity) {
        // Resuming the same class again overwrites its start time, so only the latest resume
        // counts.
        a = activity.getClass().getName();
        d.put(a, System.currentTimeMillis());
    }


}
