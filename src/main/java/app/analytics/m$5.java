package app.analytics;

import com.ali.fixHelper;

/**
 * Callback holding the m it reports to: after the system write, m empties its system cache.
 */
class m$5 extends f {
    m val$a;

    static {
        fixHelper.fixfunc(new int[]{2804, 2805});
    }

    m$5(m cacheManager){
        this.val$a = cacheManager;
    }

    @Override
    public void a(Object result, boolean cleanDb) {
        super.a(result, cleanDb);
        val$a.n();
    }
}
