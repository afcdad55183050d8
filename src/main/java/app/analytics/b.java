package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * DB相关数据管理类
 */

public class b {

    /**
     * The static helper and singleton are set together under the class lock and never reset.
     */
    private static SQLiteOpenHelper d;

    private SQLiteDatabase e;
    private AtomicInteger a;
    private AtomicInteger b;

    private static b c_3;

    static {
        fixHelper.fixfunc(new int[]{1391, 1392, 1393});
    }

    private static synchronized void b(Context context) {
        if (c_3 == null) {
            c_3 = new b();
            d = c.a(context);
        }
    }

    /**
     * Lazy singleton. The helper keeps the context from the first call, and later contexts are
     * ignored.
     */
    public static synchronized b a(Context context) {
        if (c_3 == null) {
            b(context);
        }
        return c_3;
    }

    private b() {
        a = new AtomicInteger();
    }

    /**
     * 打开数据库，使用者计数加一
     */
    public synchronized SQLiteDatabase b() {
        if (a.incrementAndGet() == 1) {
            e = d.getWritableDatabase();
        }
        return e;
    }

    /**
     * 使用者计数减一，最后一个离开时关闭数据库
     */
    public synchronized void c() {
        if (a.decrementAndGet() == 0) {
            e.close();
        }
    }
}
