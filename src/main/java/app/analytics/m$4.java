package app.analytics;

import com.ali.fixHelper;

/**
 * Callback holding the m it reports to. Its a(result, cleanDb) is native.
 */
class m$4 extends f {
    m val$a;

    static {
        fixHelper.fixfunc(new int[]{2790, 2791});
    }

    m$4(m cacheManager){
        this.val$a = cacheManager;
    }

    @Override
    public native void a(Object result, boolean cleanDb);
}
