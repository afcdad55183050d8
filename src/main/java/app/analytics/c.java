/*
 * SQLiteOpenHelper for "cc.db" that creates the aggregated_cache, limitedck and system tables,
 * each only when it is missing. The nested holder a builds a single instance on the first c.a
 * call, using the context stored by that call; later calls replace the static context but return
 * the same helper. The database file lives in the directory named by CacheName, because the helper
 * is given an e wrapper that resolves database paths there. The constructor also creates that
 * directory. onUpgrade reruns onCreate, so a version bump only adds tables that are missing.
 */
package app.analytics;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

import java.io.File;

class c extends SQLiteOpenHelper {

    private static Context b;
    private String cacheName;

    static {
        fixHelper.fixfunc(new int[]{1328, 1329, 1330, 1331, 1332, 1333, 1334, 1335, 1336, 1337});
    }

    public synchronized static c a(Context context) {
        b = context;
        // The holder's initializer reads c.b, so b must be assigned before a.a is first touched,
        // which this order ensures.
        return a.a;
    }

    private c(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Only this constructor sets cacheName. The other leaves it null.
     */
    private c(Context context, String cacheName, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(new e(context, cacheName), name, factory, version);
        this.cacheName = cacheName;
        b();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        a(db);
        b(db);
        c(db);
    }


    /**
     * 表是否存在
     */
    public boolean a(String traceName, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?", new String[]{traceName});
            // count(*) always returns one row, so the table exists exactly when that count is
            // above zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLException e) {
            AnalyticsLog.e("check table error " + e.toString());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    //建Aggregated表
    private boolean a(SQLiteDatabase db) {
        return a(db, "aggregated_cache", "create table aggregated_cache(id INTEGER primary key autoincrement, key TEXT, label TEXT, count INTEGER, value INTEGER, totalTimestamp INTEGER, timeWindowNum TEXT)");
    }

    //建限制ck表
    private boolean b(SQLiteDatabase db) {
        return a(db, "limitedck", "create table limitedck(id INTEGER primary key autoincrement, ck TEXT)");
    }

    //建System表
    private boolean c(SQLiteDatabase db) {
        return a(db, "system", "create table system(id INTEGER primary key autoincrement, key TEXT, timeStamp INTEGER, count INTEGER)");
    }

    private boolean a(SQLiteDatabase db, String tableName, String sql) {
        try {
            // Checking first makes repeated onCreate calls, as from onUpgrade, leave existing
            // tables and their data untouched.
            if (!a(tableName, db)) {
                db.execSQL(sql);
            }
            return true;
        } catch (SQLException e) {
            AnalyticsLog.e("create table " + tableName + " faild!" + e.toString());
            return false;
        }
    }

    //建缓存目录
    private void b() {
        new File(cacheName).mkdirs();
    }

    private static class a {
        private static final c a = new c(c.b, CacheName.get(c.b), "cc.db", null, 1);
    }
}
