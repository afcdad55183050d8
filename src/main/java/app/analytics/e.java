/*
 * ContextWrapper that places database files in the directory given at construction.
 * getDatabasePath joins that directory with the file name, and both openOrCreateDatabase overrides
 * open that path directly, ignoring the mode argument. c hands it to SQLiteOpenHelper so that
 * cc.db ends up there.
 */
package app.analytics;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ali.fixHelper;

import java.io.File;

public class e extends ContextWrapper {
    private String a;

    static {
        fixHelper.fixfunc(new int[]{1407, 1408, 1409, 1410});
    }

    public e(Context base, String dbName) {
        super(base);
        this.a = dbName;
    }

    @Override
    public File getDatabasePath(String name) {
        return new File(a, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }

}
