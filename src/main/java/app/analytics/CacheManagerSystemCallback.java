package app.analytics;

import com.ali.fixHelper;

/**
 * Callback holding the cache manager it reports to: after the system write, it empties the system cache.
 */
class CacheManagerSystemCallback extends WriteCallback {
    CacheManager manager;

    static {
        fixHelper.fixfunc(new int[]{2804, 2805});
    }

    CacheManagerSystemCallback(CacheManager manager){
        this.manager = manager;
    }

    @Override
    public void onResult(Object result, boolean cleanDb) {
        super.onResult(result, cleanDb);
        manager.clearSystemCache();
    }
}
