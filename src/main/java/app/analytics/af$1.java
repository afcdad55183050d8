package app.analytics;

import com.ali.fixHelper;
import com.umeng.analytics.g;

/**
 * Task holding one item and its dispatcher. Its a() hands the item to the dispatcher's ai.
 */
class af$1 extends g {
    aj val$a;
    af val$b;

    static {
        fixHelper.fixfunc(new int[]{817, 818});
    }

    af$1(af dispatcher, aj item){
        this.val$b = dispatcher;
        this.val$a = item;
    }

    @Override
    public void a() {
        val$b.a.a(val$a);
    }
}
