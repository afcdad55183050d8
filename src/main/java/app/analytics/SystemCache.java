package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder of the key-to-SystemEntry map, the shape CacheTables reads "__ag_of" from.
 */
public class SystemCache implements Serializable {
    private Map<String, SystemEntry> entries;

    static {
        fixHelper.fixfunc(new int[]{1246, 1247});
    }

    public Map<String, SystemEntry> getEntries() {
        if (entries == null) {
            entries = new HashMap<String, SystemEntry>();
        }
        return entries;
    }

    public void clear() {
        getEntries().clear();
    }

}
