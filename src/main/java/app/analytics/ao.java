package app.analytics;

/**
 * 崩溃上报者，由ag在未捕获异常时调用。
 */
public interface ao {

    void a(Throwable e);
}
