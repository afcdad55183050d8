package app.analytics;

import com.ali.fixHelper;
import com.umeng.analytics.g;

/**
 * Task holding one item and its dispatcher. Its a() hands the item to the dispatcher's DispatchHandler.
 */
class ItemDispatcherHandleTask extends g {
    DispatchItem item;
    ItemDispatcher dispatcher;

    static {
        fixHelper.fixfunc(new int[]{817, 818});
    }

    ItemDispatcherHandleTask(ItemDispatcher dispatcher, DispatchItem item){
        this.dispatcher = dispatcher;
        this.item = item;
    }

    @Override
    public void a() {
        dispatcher.handler.handle(item);
    }
}
