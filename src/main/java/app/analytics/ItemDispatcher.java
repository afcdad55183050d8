package app.analytics;

import com.ali.fixHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements DispatchHandler while itself holding another DispatchHandler. Both interface methods pass on to it on a worker thread.
 */
public final class ItemDispatcher implements DispatchHandler {
    DispatchHandler handler;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        fixHelper.fixfunc(new int[]{2958, 2959});
    }

    public ItemDispatcher(DispatchHandler handler) {
        this.handler = handler;
    }

    /**
     * 数据项交给后台线程，由持有的DispatchHandler处理
     */
    @Override
    public void handle(DispatchItem item) {
        executor.execute(new ItemDispatcherHandleTask(this, item));
    }

    @Override
    public void flush() {
        executor.execute(new ItemDispatcherFlushTask(this));
    }

}
