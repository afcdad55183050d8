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

    public native SQLiteDatabase b();

    public native void c();
}
