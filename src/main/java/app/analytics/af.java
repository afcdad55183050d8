package app.analytics;

import com.ali.fixHelper;

/**
 * Implements ai while itself holding another ai. Both interface methods are native.
 */
public final class af implements ai {
    private ai a;

    static {
        fixHelper.fixfunc(new int[]{2958, 2959});
    }

    @Override
    public native void a(aj item);

    @Override
    public native void b();

}
