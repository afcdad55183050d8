package app.analytics;

import android.content.Context;

import com.ali.fixHelper;

import java.util.List;

/**
 * Holds the system cache p, the aggregate holder h and the writer o.
 */
public class m {

    private p c;
    private h a;
    private List<String> l;
    private o b;

    static {
        fixHelper.fixfunc(new int[]{1248, 1249});
    }

    public m(Context context, h aggregated, p system, List<String> ckNames) {
        this.a = aggregated;
        this.c = system;
        this.l = ckNames;
        this.b = new o(context);
    }

    /**
     * system表已合并了计数，清空内存里的系统缓存，免得下次重复累加
     */
    void n() {
        c.b();
    }

    /**
     * 保存聚合数据、限制ck名和系统缓存
     */
    public void c() {
        b.a(new m$4(this), a.a());
        b.a(new m$4(this), l);
        b.b(new m$5(this), c.a());
    }
}
