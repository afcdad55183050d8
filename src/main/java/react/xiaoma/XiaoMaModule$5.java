package react.xiaoma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;
import com.facebook.react.bridge.ReactContext;

/**
 * Broadcast receiver that keeps both its module and the React context it was created with.
 * onReceive runs natively.
 */
class XiaoMaModule$5 extends BroadcastReceiver {
    XiaoMaModule module;
    ReactContext reactContext;

    static {
        fixHelper.fixfunc(new int[]{1611, 1612});
    }

    XiaoMaModule$5(XiaoMaModule module, ReactContext reactContext){
        this.module = module;
        this.reactContext = reactContext;
    }

    @Override
    public native void onReceive(Context context, Intent intent);
}
