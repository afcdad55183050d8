package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

class c extends SQLiteOpenHelper {

    private static Context b;
    private String a_4;

    static {
        fixHelper.fixfunc(new int[]{1328, 1329, 1330, 1331, 1332, 1333, 1334, 1335, 1336, 1337});
    }

    /**
     * The context is stored before the holder is touched, because the holder's initializer reads
     * c.b. The instance is built once, with whichever context was stored first.
     */
    public synchronized static c a(Context context) {
        b = context;
        return a.a;
    }

    private c(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Only this constructor sets a_4. The other leaves it null.
     */
    private c(Context context, String cacheName, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.a_4 = cacheName;
    }

    @Override
    public native void onCreate(SQLiteDatabase db);


    public native boolean a(String traceName, SQLiteDatabase db);



    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    private native boolean a(SQLiteDatabase db);

    private native boolean b(SQLiteDatabase db);

    private native boolean c(SQLiteDatabase db);

    private native void b();

    private static class a {
        /**
         * Database file cc.db at schema version 1. Raising the version makes SQLiteOpenHelper call
         * onUpgrade on existing files.
         */
        private static final c a = new c(c.b, d.a(c.b), "cc.db", null, 1);
    }
}
