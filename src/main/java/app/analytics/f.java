package app.analytics;

import com.ali.fixHelper;

/**
 * Base callback subclassed by m$4 and m$5. The helpers in a.java pass "success" with cleanDb
 * false.
 */
public class f {
    private boolean a;

    static {
        fixHelper.fixfunc(new int[]{1394, 1395});
    }

    public void a(Object result, boolean cleanDb) {
        a = cleanDb;
    }
}
