package app.analytics;

import com.ali.fixHelper;
import com.umeng.analytics.g;

/**
 * Task holding only the dispatcher, with no item. Its a() calls the dispatcher's ai.b().
 */
class af$3 extends g {
    af val$a;

    static {
        fixHelper.fixfunc(new int[]{807, 808});
    }

    af$3(af dispatcher){
        this.val$a = dispatcher;
    }

    @Override
    public void a() {
        val$a.a.b();
    }
}
