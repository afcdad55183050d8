/*
 * Persists the analytics caches through the shared DatabaseManager. Each method opens the
 * database, delegates to the matching CacheTables writer and closes it in a finally block, so the
 * open count stays balanced even when the writer throws. The context is static, so the most
 * recently constructed o decides the context used by every instance.
 */
package app.analytics;

import android.content.Context;

import com.ali.fixHelper;

import java.util.List;
import java.util.Map;

public class o {
    private static Context a;

    static {
        fixHelper.fixfunc(new int[]{1227, 1228, 1229});
    }

    public o(Context context) {
        a = context;
    }

    /**
     * The two a overloads differ only by List versus Map parameter, so passing null needs a cast.
     * 限制ck名写入limitedck表
     */
    public void a(WriteCallback callback, final List<String> ckNameList) {
        DatabaseManager manager = DatabaseManager.getInstance(a);
        try {
            CacheTables.a(callback, manager.openDatabase(), ckNameList);
        } finally {
            manager.closeDatabase();
        }
    }

    /**
     * 聚合数据写入aggregated_cache表
     */
    public void a(WriteCallback callback, final Map<List<String>, i> aggregatedItemMap) {
        DatabaseManager manager = DatabaseManager.getInstance(a);
        try {
            // For aggregated data, o itself calls the callback, and only when the writer returns
            // true.
            if (CacheTables.a(manager.openDatabase(), aggregatedItemMap.values())) {
                callback.onResult("success", false);
            }
        } finally {
            manager.closeDatabase();
        }
    }

    /**
     * 系统数据写入system表
     */
    public void b(WriteCallback callback, final Map<String, SystemEntry> systemCacheMap) {
        DatabaseManager manager = DatabaseManager.getInstance(a);
        try {
            CacheTables.a(manager.openDatabase(), systemCacheMap, callback);
        } finally {
            manager.closeDatabase();
        }
    }

}
