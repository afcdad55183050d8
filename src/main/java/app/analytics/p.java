package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder of the key-to-k map, the shape CacheTables reads "__ag_of" from.
 */
public class p implements Serializable {
    private Map<String, k> b;

    static {
        fixHelper.fixfunc(new int[]{1246, 1247});
    }

    public Map<String, k> a() {
        if (b == null) {
            b = new HashMap<String, k>();
        }
        return b;
    }

    public void b() {
        a().clear();
    }

}
