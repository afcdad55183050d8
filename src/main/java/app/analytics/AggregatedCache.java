/*
 * Serializable map from key lists to aggregated items i. The map is created on the first getItems
 * call, so a new or deserialized instance never returns null.
 */
package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AggregatedCache implements Serializable {

    private Map<List<String>, i> items;

    static {
        fixHelper.fixfunc(new int[]{1411, 1});
    }

    public Map<List<String>, i> getItems() {
        if (items == null) {
            items = new HashMap<List<String>, i>();
        }
        return items;
    }


}
