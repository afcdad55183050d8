/*
 * Serializable aggregated record holding key and label lists, a count, a value, a total timestamp
 * and a time-window string. a and c join their list with commas for storage, so a key of [x, y]
 * becomes "x,y". A null list gives null.
 */
package app.analytics;

import android.text.TextUtils;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.List;

/**
 * The getters feed aggregated_cache in CacheTables: a is key, c label, g count, f value, e
 * totalTimestamp and h timeWindowNum.
 */
public class i implements Serializable {
    private List<String> b;
    private List<String> c;
    private long d;
    private long e;
    private long f;
    private String g;

    static {
        fixHelper.fixfunc(new int[]{1202, 1203, 1204, 1205, 1206, 1207, 1208, 1209});
    }

    public i() {
    }

    public i(List<String> key, List<String> label, long count, long value, long totalTimestamp, String timeWindowNum) {
        this.b = key;
        this.c = label;
        this.d = count;
        // value goes into f and totalTimestamp into e, matching getters f() and e(); count is held
        // in d and returned by g().
        this.f = value;
        this.e = totalTimestamp;
        this.g = timeWindowNum;
    }

    public String a() {
        return b == null ? null : TextUtils.join(",", b);
    }


    public String c() {
        return c == null ? null : TextUtils.join(",", c);
    }

    public long e() {
        return e;
    }

    public long f() {
        return f;
    }

    public long g() {
        return d;
    }

    public String h() {
        return g;
    }

    @Override
    public String toString() {
        return "key=" + a() + ", label=" + c() + ", count=" + d + ", value=" + f + ", totalTimestamp=" + e + ", timeWindowNum=" + g;
    }
}
