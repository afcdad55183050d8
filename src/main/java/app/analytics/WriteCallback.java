package app.analytics;

import com.ali.fixHelper;

/**
 * Base callback of the cache manager's writes. The helpers in CacheTables pass "success" with cleanDb
 * false.
 */
public class WriteCallback {
    private boolean cleanDb;

    static {
        fixHelper.fixfunc(new int[]{1394, 1395});
    }

    public void onResult(Object result, boolean cleanDb) {
        this.cleanDb = cleanDb;
    }
}
