/*
 * On construction, installs itself as the default uncaught-exception handler and keeps the handler
 * that was there before. Each uncaught throwable goes first to the optional CrashReporter, then to
 * the previous handler, so earlier handling still runs.
 */
package app.analytics;

import com.ali.fixHelper;

/**
 * 崩溃处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private Thread.UncaughtExceptionHandler a;
    private CrashReporter b;

    static {
        fixHelper.fixfunc(new int[]{2890, 2891, 2892, 2893});
    }

    public CrashHandler(){
        a = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        report(e);
        if (a != null) {
            a.uncaughtException(t, e);
        }
    }

    private void report(Throwable e) {
        if (b != null) {
            b.report(e);
        }
    }

    public void setReporter(CrashReporter reporter) {
        b = reporter;
    }

}
