package app.analytics;

import com.ali.fixHelper;

import java.util.List;

/**
 * Holds the system cache p, the aggregate holder h and the writer o.
 */
public class m {

    private p c;
    private h a;
    private List<String> l;
    private o b;

    static {
        fixHelper.fixfunc(new int[]{1248, 1249});
    }

    private native void n();

    public native void c();
}
