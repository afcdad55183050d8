package app.analytics;

import android.content.Context;

import java.io.File;

/**
 * 缓存名：缓存数据库所在目录（应用私有目录下的analytics）
 */
class d {

    public static String a(Context context) {
        return new File(context.getFilesDir(), "analytics").getAbsolutePath();
    }
}
