/*
 * Process-wide singleton that shares one writable SQLite database by reference counting.
 * openDatabase opens the database for the first user, and closeDatabase closes it when the count
 * returns to zero. Each openDatabase must be paired with exactly one closeDatabase, as o does in
 * its finally blocks.
 */
package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * DB相关数据管理类
 */

public class DatabaseManager {

    private static SQLiteOpenHelper d;

    private SQLiteDatabase e;
    private AtomicInteger a;
    private AtomicInteger b;

    private static DatabaseManager instance;

    static {
        fixHelper.fixfunc(new int[]{1391, 1392, 1393});
    }

    private static synchronized void b(Context context) {
        if (instance == null) {
            instance = new DatabaseManager();
            // The open helper comes from c once, built with the context of the first getInstance
            // call.
            d = c.a(context);
        }
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            b(context);
        }
        return instance;
    }

    private DatabaseManager() {
        a = new AtomicInteger();
    }

    /**
     * 打开数据库，使用者计数加一
     */
    public synchronized SQLiteDatabase openDatabase() {
        // Only the 0-to-1 transition opens the database; later callers receive the same object.
        if (a.incrementAndGet() == 1) {
            e = d.getWritableDatabase();
        }
        return e;
    }

    /**
     * 使用者计数减一，最后一个离开时关闭数据库
     */
    public synchronized void closeDatabase() {
        if (a.decrementAndGet() == 0) {
            e.close();
        }
    }
}
