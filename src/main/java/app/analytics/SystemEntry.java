/*
 * Serializable triple of key, count and timestamp that CacheTables merges into the system table.
 * Values are set only through the three-argument constructor and read through the getters.
 */
package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * Private constructor. CacheTables writes the key, the timestamp and the count.
 */
public class SystemEntry implements Serializable {
    private String key;
    private String e;
    private long count;
    private long timeStamp;

    static {
        fixHelper.fixfunc(new int[]{1165, 1166, 1167, 1168});
    }

    private SystemEntry() {
    }

    public SystemEntry(String key, long timeStamp, long count) {
        this.key = key;
        this.timeStamp = timeStamp;
        this.count = count;
    }


    public String getKey() {
        return key;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getCount() {
        return count;
    }
}
