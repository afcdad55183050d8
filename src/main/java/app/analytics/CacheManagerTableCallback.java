package app.analytics;

import com.ali.fixHelper;

/**
 * Callback holding the cache manager it reports to, for the aggregated and ck writes.
 */
class CacheManagerTableCallback extends WriteCallback {
    CacheManager manager;

    static {
        fixHelper.fixfunc(new int[]{2790, 2791});
    }

    CacheManagerTableCallback(CacheManager manager){
        this.manager = manager;
    }

    /**
     * aggregated_cache和limitedck每次整表替换，内存数据保留
     */
    @Override
    public void onResult(Object result, boolean cleanDb) {
        super.onResult(result, cleanDb);
    }
}
