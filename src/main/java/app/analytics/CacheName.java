package app.analytics;

import android.content.Context;

import java.io.File;

/**
 * 缓存名：缓存数据库所在目录（应用私有目录下的analytics）
 */
class CacheName {

    public static String get(Context context) {
        return new File(context.getFilesDir(), "analytics").getAbsolutePath();
    }
}
