package app.analytics;

/**
 * 崩溃上报者，由CrashHandler在未捕获异常时调用。
 */
public interface CrashReporter {

    void report(Throwable e);
}
