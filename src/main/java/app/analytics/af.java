package app.analytics;

import com.ali.fixHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements ai while itself holding another ai. Both interface methods pass on to it on a worker thread.
 */
public final class af implements ai {
    ai a;
    private static final ExecutorService b = Executors.newSingleThreadExecutor();

    static {
        fixHelper.fixfunc(new int[]{2958, 2959});
    }

    public af(ai handler) {
        a = handler;
    }

    /**
     * 数据项交给后台线程，由持有的ai处理
     */
    @Override
    public void a(aj item) {
        b.execute(new af$1(this, item));
    }

    @Override
    public void b() {
        b.execute(new af$3(this));
    }

}
