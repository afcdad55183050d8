package app.analytics;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ali.fixHelper;

import java.io.File;

/**
 * Overrides the path and open methods that SQLiteOpenHelper goes through, so the database location
 * follows this wrapper rather than the base context.
 */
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
    public native File getDatabasePath(String name);

    @Override
    public native SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory);

    @Override
    public native SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler);

}
