package app.analytics;

import android.content.Context;

import com.ali.fixHelper;

import java.util.List;
import java.util.Map;

public class o {
    private static Context a;

    static {
        fixHelper.fixfunc(new int[]{1227, 1228, 1229});
    }

    /**
     * The two a overloads differ only by List versus Map parameter, so passing null needs a cast.
     */
    public native void a(f callback, final List<String> ckNameList);

    public native void a(f callback, final Map<List<String>, i> aggregatedItemMap);

    public native void b(f callback, final Map<String, k> systemCacheMap);

}
