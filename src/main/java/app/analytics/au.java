/*
 * Times named pages. b, or a(Context), records a start time per label. a() then closes every open
 * page at one shared end time, turning each into an aw.l record and emptying the start map.
 */
package app.analytics;

import android.content.Context;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class au {
    private Map<String, Long> b;

    private ArrayList<aw.l> c;

    static {
        fixHelper.fixfunc(new int[]{1963, 1964, 1965, 1966});
    }

    /**
     * 页面结束：所有已开始页面的时长记入列表
     */
    public void a() {
        // Before any page has started, the map and list are null, so closing does nothing.
        if (b == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Long>> iterator = b.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            aw.l page = new aw.l();
            page.a = entry.getKey();
            page.b = entry.getValue();
            page.c = now;
            page.d = now - page.b;
            c.add(page);
            iterator.remove();
        }
    }

    /**
     * 以Activity类名为标签的页面开始
     */
    public void a(Context context) {
        b(context.getClass().getName());
    }

    /**
     * 按标签的页面开始
     */
    public void b(String label) {
        if (b == null) {
            b = new HashMap<String, Long>();
            c = new ArrayList<aw.l>();
        }
        // Starting a label that is already open restarts its timer and drops the earlier start.
        b.put(label, System.currentTimeMillis());
    }

}
