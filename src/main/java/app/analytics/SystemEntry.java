package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * Private constructor. In CacheTables, c() is the key, d() the timestamp and e() the count.
 */
public class SystemEntry implements Serializable {
    private String b;
    private String e;
    private long c;
    private long d;

    static {
        fixHelper.fixfunc(new int[]{1165, 1166, 1167, 1168});
    }

    private SystemEntry() {
    }

    public SystemEntry(String key, long timeStamp, long count) {
        this.b = key;
        this.d = timeStamp;
        this.c = count;
    }


    public String c() {
        return b;
    }

    public long d() {
        return d;
    }

    public long e() {
        return c;
    }
}
