package app.analytics;

import android.content.Context;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Same field shapes as ad: a map from name to Long and a list of aw.l.
 */
public class au {
    private Map<String, Long> b;

    private ArrayList<aw.l> c;

    static {
        fixHelper.fixfunc(new int[]{1963, 1964, 1965, 1966});
    }

    public native void a();

    public native void a(Context context);

    public native void b(String label);

}
