package app.analytics;

import com.ali.fixHelper;

/**
 * Callback holding the m it reports to, for the aggregated and ck writes.
 */
class m$4 extends f {
    m val$a;

    static {
        fixHelper.fixfunc(new int[]{2790, 2791});
    }

    m$4(m cacheManager){
        this.val$a = cacheManager;
    }

    /**
     * aggregated_cache和limitedck每次整表替换，内存数据保留
     */
    @Override
    public void a(Object result, boolean cleanDb) {
        super.a(result, cleanDb);
    }
}
