package app.analytics;

import com.ali.fixHelper;

/**
 * 崩溃处理器
 */
public class ag implements Thread.UncaughtExceptionHandler{

    private Thread.UncaughtExceptionHandler a;
    private ao b;

    static {
        fixHelper.fixfunc(new int[]{2890, 2891, 2892, 2893});
    }

    /**
     * The previous default handler is saved before this one is installed. Constructing twice
     * therefore chains the second instance to the first.
     */
    public ag(){
        a = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public native void uncaughtException(Thread t, final Throwable e);

    private native void a(Throwable e);

    public native void a(ao reporter);

}
