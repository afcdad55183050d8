/*
 * Robolectric tests of the analytics cache. They cover saving aggregated items, limited ck values
 * and system entries into SQLite tables, plus a crash handler, session tracking and an item
 * dispatcher. Table contents are checked as strings built by dump, and each table test runs on its
 * own fresh in-memory database. The callback records every result it is given in calls, which
 * JUnit recreates for every test.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsCacheTest {

    private final List<Object> calls = new ArrayList<>();
    private final WriteCallback callback = new WriteCallback() {
        @Override
        public void onResult(Object result, boolean cleanDb) {
            calls.add(result);
        }
    };

    /**
     * Flattens a query result into one string, with columns joined by | and each row ended by ;.
     * Rows ck1 and ck2 give "ck1;ck2;", and no rows give the empty string.
     */
    private static String dump(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            for (int n = 0; n < c.getColumnCount(); n++) {
                sb.append(n == 0 ? "" : "|").append(c.getString(n));
            }
            sb.append(';');
        }
        c.close();
        return sb.toString();
    }

    private static SQLiteDatabase freshDb() {
        // A null path gives an in-memory database, so each test starts from nothing. onCreate is
        // then applied to it before any query runs.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        c.a(RuntimeEnvironment.getApplication()).onCreate(db);
        return db;
    }

    private static i item(String key, long count) {
        // The key list is [key, x] and the label list is [l], and the other values stay fixed. For
        // example, item("c", 3) is expected to read back with key c,x and count 3.
        return new i(Arrays.asList(key, "x"), Collections.singletonList("l"), count, 7, 100, "1");
    }

    @Test
    public void savesCachesAndTracks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AggregatedCache aggregated = new AggregatedCache();
        aggregated.getItems().put(Arrays.asList("click", "home"), new i(Arrays.asList("click", "home"), Arrays.asList("btn"), 3, 5, 1200, "2"));
        SystemCache system = new SystemCache();
        system.getEntries().put("__ag_of", new SystemEntry("__ag_of", 1000, 4));
        new CacheManager(context, aggregated, system, Arrays.asList("ck1", "ck2")).save();
        // Saving is expected to leave the in-memory system entries empty.
        assertTrue(system.getEntries().isEmpty());

        DatabaseManager manager = DatabaseManager.getInstance(context);
        SQLiteDatabase db = manager.openDatabase();
        assertTrue(db.getPath().endsWith("/files/analytics/cc.db"));
        // List columns come back joined by commas: [click, home] reads as click,home.
        assertEquals("click,home|btn|3|5|1200|2;", dump(db, "select key, label, count, value, totalTimestamp, timeWindowNum from aggregated_cache"));
        assertEquals("ck1;ck2;", dump(db, "select ck from limitedck"));
        // The entry built with 1000 and 4 reads back with count 4 and timeStamp 1000.
        assertEquals("__ag_of|4|1000;", dump(db, "select key, count, timeStamp from system"));
        manager.closeDatabase();

        // crash: reported, then handed on to the previous handler
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // A recording default handler is installed before CrashHandler is created. The finally
        // block puts the original back so later tests see it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            CrashHandler crash = new CrashHandler();
            List<Throwable> reported = new ArrayList<>();
            crash.setReporter(reported::add);
            RuntimeException boom = new RuntimeException("boom");
            crash.uncaughtException(Thread.currentThread(), boom);
            assertEquals(Arrays.asList(boom), reported);
            assertEquals(Arrays.asList(boom), handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }

        // session: the resumed activity is the current one
        ad sessions = new ad();
        sessions.a(context);
        // setup() takes the activity through create, start and resume before it is paused.
        Robolectric.buildActivity(Activity.class).setup().pause();
        assertEquals(Activity.class.getName(), ad.a);
        sessions.a();

        // dispatcher: items, then flush(), reach the held DispatchHandler in order on another thread
        List<DispatchItem> handled = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        ItemDispatcher dispatcher = new ItemDispatcher(new DispatchHandler() {
            public void handle(DispatchItem it) { handled.add(it); }
            public void flush() { done.countDown(); }
        });
        aw.i first = new aw.i();
        dispatcher.handle(first);
        dispatcher.flush();
        // The latch waits up to five seconds for flush on the other thread. Without it, the
        // assertion below could run before anything was handled.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertSame(first, handled.get(0));
    }

    @Test
    public void aggregatedAndCkWritesReplaceTheTable() {
        SQLiteDatabase db = freshDb();
        // The second batch is expected to replace the first, leaving only c in the table.
        assertTrue(CacheTables.a(db, Arrays.asList(item("a", 1), item("b", 2))));
        assertTrue(CacheTables.a(db, Collections.singletonList(item("c", 3))));
        assertEquals("c,x|3;", dump(db, "select key, count from aggregated_cache"));

        CacheTables.a(callback, db, Arrays.asList("k1", "k2"));
        CacheTables.a(callback, db, Collections.singletonList("k3"));
        assertEquals("k3;", dump(db, "select ck from limitedck"));
        // Each ck write reports success once through the callback.
        assertEquals(Arrays.asList("success", "success"), calls);
    }

    @Test
    public void systemWriteMergesAgOfCountAndKeepsStoredTimestamp() {
        SQLiteDatabase db = freshDb();
        Map<String, SystemEntry> cache = new HashMap<>();
        cache.put("__ag_of", new SystemEntry("__ag_of", 100, 2));
        CacheTables.a(db, cache, callback);
        cache.put("__ag_of", new SystemEntry("__ag_of", 200, 3));
        CacheTables.a(db, cache, callback);
        // The counts add up, 2 + 3 = 5, while the first stored timestamp, 100, is kept over 200.
        assertEquals("__ag_of|5|100;", dump(db, "select key, count, timeStamp from system"));
        assertEquals(2, calls.size());
    }

    @Test
    public void systemWriteWithoutAgOfWritesNothing() {
        SQLiteDatabase db = freshDb();
        Map<String, SystemEntry> cache = new HashMap<>();
        cache.put("other", new SystemEntry("other", 100, 2));
        CacheTables.a(db, cache, callback);
        // With no __ag_of entry, nothing is written and the callback is never called.
        assertEquals("", dump(db, "select * from system"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void sqlErrorGivesFalse() {
        SQLiteDatabase db = freshDb();
        CacheTables.a(callback, db, Arrays.asList("k1", "k2"));
        // Two ck rows are counted; the delete then succeeds and the count drops to 0.
        assertEquals(2, CacheTables.c(db, "limitedck"));
        assertTrue(CacheTables.b(db, "limitedck"));
        assertEquals(0, CacheTables.c(db, "limitedck"));
        // no such table: the delete fails, the count reads 0
        assertFalse(CacheTables.b(db, "nosuch"));
        assertEquals(0, CacheTables.c(db, "nosuch"));
    }
}
