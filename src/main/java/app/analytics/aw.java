/*
 * Serializable holder of two record types. l stores a label with start, end and duration, as
 * filled by ad and au. i is a DispatchItem with two longs and a string. c is a shared static long.
 */
package app.analytics;

import com.ali.fixHelper;

import java.io.Serializable;

public class aw implements Serializable {
    public static long c = 0;



    public static final class l implements Serializable {
        public String a;
        public long b;
        public long c;
        public long d;

        static {
            fixHelper.fixfunc(new int[]{1054, 1});
        }
    }


    public static class i implements Serializable, DispatchItem {
        public long a;
        public long b;
        public String c;

        static {
            fixHelper.fixfunc(new int[]{1062, 1});
        }

    }



}
