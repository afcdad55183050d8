/*
 * Writes the analytics caches into SQLite tables. Aggregated items and ck names each replace their
 * table's whole content inside one transaction. The "__ag_of" system entry is merged with any row
 * already stored. b empties a table and c counts its rows, and the insert helpers call both before
 * writing. Callers pass an open database, which these helpers never close. The aggregated write
 * reports success by returning true; the other two report it by calling the WriteCallback with
 * "success" and false.
 */
package app.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheTables {

    /**
     * 向Aggregated表插入
     */
    public static boolean a(SQLiteDatabase db, Collection<i> aggregatedItems) {
        try {
            db.beginTransaction();
            // The delete and every insert share one transaction. endTransaction commits only if
            // setTransactionSuccessful was reached; otherwise the table keeps its previous rows.
            int count = c(db, "aggregated_cache");
            if (count > 0) {
                b(db, "aggregated_cache");
            }
            Iterator<i> iterator = aggregatedItems.iterator();

            while(iterator.hasNext()) {
                i item = iterator.next();
                ContentValues values = a(item);
                db.insert("aggregated_cache", null, values);
            }

            db.setTransactionSuccessful();
            // The return value is computed before the finally block runs endTransaction, so a true
            // result is still followed by the commit.
            return true;
        } catch (SQLException e) {
            AnalyticsLog.e("insert to Aggregated cache table faild!");
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 向限制ck表插入数据
     */
    public static void a(WriteCallback callback, final SQLiteDatabase db, List<String> ckNameList) {
        try {
            db.beginTransaction();
            int count = c(db, "limitedck");
            if (count > 0) {
                b(db, "limitedck");
            }
            Iterator<String> iterator = ckNameList.iterator();

            while(iterator.hasNext()) {
                String ckName = iterator.next();
                ContentValues values = new ContentValues();
                values.put("ck", ckName);
                db.insert("limitedck", null, values);
            }

            db.setTransactionSuccessful();
            // The callback runs after the transaction is marked successful but before
            // endTransaction in the finally block actually commits it.
            callback.onResult("success", false);
        } catch (SQLException e) {
            // On an SQLException only a log line is written and the callback is never called, so
            // the caller gets no result.
            AnalyticsLog.e("insertToLimitCKTable error " + e.toString());
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 向System表插入
     */
    public static void a(SQLiteDatabase db, Map<String, SystemEntry> systemCache, WriteCallback callback) {
        Cursor c = null;
        try {
            // Only the "__ag_of" entry is persisted and other keys in the map are ignored. With no
            // such entry, the method returns without calling the callback.
            SystemEntry entry = systemCache.get("__ag_of");
            if (entry == null) {
                return;
            }

            String sql = "select * from system where key=\"__ag_of\"";
            c = db.rawQuery(sql, null);
            int num = 0;
            long time = 0L;
            // The stored count and timestamp are read before the matching rows are deleted, so the
            // single row inserted below carries them forward.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                if (c.getCount() > 0) {
                    num = c.getInt(c.getColumnIndex("count"));
                    time = c.getLong(c.getColumnIndex("timeStamp"));
                    db.execSQL("delete from system where key=\"__ag_of\"");
                }
            }

            ContentValues values = new ContentValues();
            values.put("key", entry.getKey());
            // Counts accumulate: a stored 3 plus an entry count of 2 writes 5. A stored 0, or no
            // row at all, writes the entry's count alone.
            values.put("count", num == 0 ? entry.getCount() : num + entry.getCount());
            // The earliest timestamp survives: a nonzero stored timeStamp is kept over the
            // entry's. Only a stored 0, or no row, takes the entry's value.
            values.put("timeStamp", time == 0L ? entry.getTimeStamp() : time);
            db.insert("system", null, values);
            callback.onResult("success", false);
        } catch (SQLException e) {
            AnalyticsLog.e("save to system table error " + e.toString());
        } finally {
            if (c != null) {
                c.close();
            }

        }

    }

    //清空表数据
    public static boolean b(SQLiteDatabase db, String tableName) {
        try {
            int rows = c(db, tableName);
            if (rows >= 0) {
                db.execSQL("delete from " + tableName);
            }

            return true;
        } catch (SQLException e) {
            AnalyticsLog.e("cleanTableData faild!" + e.toString());
            return false;
        }
    }

    //统计行数
    public static int c(SQLiteDatabase db, String tableName) {
        Cursor cursor = null;
        int rows = 0;
        try {
            // Rows are counted by fetching every row with select *. Any exception, including a
            // missing table, is logged and yields 0.
            cursor = db.rawQuery("select * from " + tableName, null);
            rows = cursor.getCount();
        } catch (Exception e) {
            AnalyticsLog.e("count error " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return rows;
    }

    /**
     * 聚合数据转化成ContentValues对象
     */
    private static ContentValues a(i aggregatedItem) {
        // Column names here must match the create table statement for aggregated_cache in c.
        ContentValues values = new ContentValues();
        values.put("key", aggregatedItem.a());
        values.put("label", aggregatedItem.c());
        values.put("count", aggregatedItem.g());
        values.put("value", aggregatedItem.f());
        values.put("totalTimestamp", aggregatedItem.e());
        values.put("timeWindowNum", aggregatedItem.h());
        return values;
    }
}
