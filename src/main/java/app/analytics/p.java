package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable holder of the key-to-k map, the shape a.java reads "__ag_of" from.
 */
public class p implements Serializable {
    private Map<String, k> b;

    static {
        fixHelper.fixfunc(new int[]{1246, 1247});
    }

    public native Map<String, k> a();

    public native void b();

}
