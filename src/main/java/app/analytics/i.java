package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.List;

/**
 * The getters feed aggregated_cache in a.java: a is key, c label, g count, f value, e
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

    public native String a();


    public native String c();

    public native long e();

    public native long f();

    public native long g();

    public native String h();

    @Override
    public native String toString();
}
