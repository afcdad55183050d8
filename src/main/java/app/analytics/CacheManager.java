package app.analytics;

import android.content.Context;

import com.ali.fixHelper;

import java.util.List;

/**
 * Holds the system cache, the aggregate holder and the writer o.
 */
public class CacheManager {

    private SystemCache systemCache;
    private AggregatedCache aggregatedCache;
    private List<String> ckNames;
    private o writer;

    static {
        fixHelper.fixfunc(new int[]{1248, 1249});
    }

    public CacheManager(Context context, AggregatedCache aggregated, SystemCache system, List<String> ckNames) {
        this.aggregatedCache = aggregated;
        this.systemCache = system;
        this.ckNames = ckNames;
        this.writer = new o(context);
    }

    /**
     * system表已合并了计数，清空内存里的系统缓存，免得下次重复累加
     */
    void clearSystemCache() {
        systemCache.clear();
    }

    /**
     * 保存聚合数据、限制ck名和系统缓存
     */
    public void save() {
        writer.a(new CacheManagerTableCallback(this), aggregatedCache.getItems());
        writer.a(new CacheManagerTableCallback(this), ckNames);
        writer.b(new CacheManagerSystemCallback(this), systemCache.getEntries());
    }
}
