/*
 * Runs under Robolectric and takes three separate steps on one application context: page and
 * session calls on the single-letter classes, a crash report, and a cache save read back from the
 * database. For the crash step, a worker thread's uncaught exception reaches the reporter given to
 * CrashHandler. The reporter wraps it in a record and passes it to an ItemDispatcher whose handler
 * prints it and releases a latch on flush. Finally, aggregated and system caches are filled, saved
 * twice through CacheManager, and three tables are printed from the database DatabaseManager
 * opens.
 */
package com.solterel.example;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.analytics.AggregatedCache;
import app.analytics.CacheManager;
import app.analytics.CrashHandler;
import app.analytics.DatabaseManager;
import app.analytics.DispatchHandler;
import app.analytics.DispatchItem;
import app.analytics.ItemDispatcher;
import app.analytics.SystemCache;
import app.analytics.SystemEntry;
import app.analytics.ad;
import app.analytics.as;
import app.analytics.au;
import app.analytics.aw;
import app.analytics.i;

/**
 * The app's analytics: pages, a session and a crash are tracked, then the cache database gets
 * aggregated items, limited ck names and the "__ag_of" system counter, and is read back.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new as().d(context);

        au pages = new au();
        pages.b("home");
        pages.b("print-preview");
        pages.a();
        ad sessions = new ad();
        sessions.a(context);
        // The activity is built through setup and then paused, between the two calls on sessions.
        Robolectric.buildActivity(Activity.class).setup().pause();
        sessions.a();
        System.out.println("pages home, print-preview ended; session of " + ad.a + " ended");

        // The latch is released only by flush, which the reporter calls right after handle, so the
        // wait below ends once the crash record has gone through the dispatcher.
        final CountDownLatch sent = new CountDownLatch(1);
        final ItemDispatcher dispatcher = new ItemDispatcher(new DispatchHandler() {
            public void handle(DispatchItem item) {
                System.out.println("dispatched crash record: " + ((aw.i) item).c);
            }

            public void flush() {
                sent.countDown();
            }
        });
        // Saved before CrashHandler is created so the earlier default handler can be put back once
        // the crash has been reported.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        new CrashHandler().setReporter(e -> {
            aw.i record = new aw.i();
            record.a = System.currentTimeMillis();
            record.c = e.toString();
            dispatcher.handle(record);
            dispatcher.flush();
        });
        // Nothing on this thread catches the exception, so it goes to the default
        // uncaught-exception handler; join waits only for the thread to end, not for the report.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("paper jam");
        });
        worker.start();
        worker.join();
        // The boolean result is ignored: after five seconds without a flush the example carries
        // on.
        sent.await(5, TimeUnit.SECONDS);
        Thread.setDefaultUncaughtExceptionHandler(old);

        AggregatedCache aggregated = new AggregatedCache();
        aggregated.getItems().put(Arrays.asList("page", "home"), new i(Arrays.asList("page", "home"), Arrays.asList("view"), 2, 0, 4200, "1"));
        aggregated.getItems().put(Arrays.asList("click", "print"), new i(Arrays.asList("click", "print"), Arrays.asList("button"), 1, 3, 0, "1"));
        SystemCache system = new SystemCache();
        CacheManager cache = new CacheManager(context, aggregated, system, Arrays.asList("utm_source", "channel"));
        // The "__ag_of" entry is replaced with new values between the two saves; the system table
        // printed below shows what the second save left.
        system.getEntries().put("__ag_of", new SystemEntry("__ag_of", 1000L, 2));
        cache.save();
        system.getEntries().put("__ag_of", new SystemEntry("__ag_of", 2000L, 3));
        cache.save();

        DatabaseManager manager = DatabaseManager.getInstance(context);
        SQLiteDatabase db = manager.openDatabase();
        print(db, "aggregated_cache");
        print(db, "limitedck");
        print(db, "system");
        manager.closeDatabase();
    }

    /**
     * Each row prints as name=value pairs; the loop starts at column 1, so column 0 is left out of
     * every row.
     */
    private static void print(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("select * from " + table, null);
        System.out.println(table + " (" + c.getCount() + " rows):");
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder("  ");
            for (int n = 1; n < c.getColumnCount(); n++) {
                row.append(c.getColumnName(n)).append('=').append(c.getString(n)).append(' ');
            }
            System.out.println(row);
        }
        c.close();
    }
}
