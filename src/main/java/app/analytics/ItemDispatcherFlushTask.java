package app.analytics;

import com.ali.fixHelper;
import com.umeng.analytics.g;

/**
 * Task holding only the dispatcher, with no item. Its a() flushes the dispatcher's DispatchHandler.
 */
class ItemDispatcherFlushTask extends g {
    ItemDispatcher dispatcher;

    static {
        fixHelper.fixfunc(new int[]{807, 808});
    }

    ItemDispatcherFlushTask(ItemDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }

    @Override
    public void a() {
        dispatcher.handler.flush();
    }
}
