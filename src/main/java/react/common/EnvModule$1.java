package react.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;

/**
 * Receiver bound to one EnvModule, kept in this$0, which reaches the React context through
 * access$000.
 */
class EnvModule$1 extends BroadcastReceiver {
    EnvModule this$0;

    static {
        fixHelper.fixfunc(new int[]{774, 775});
    }

    EnvModule$1(EnvModule module) {
        this.this$0 = module;
    }

    public native void onReceive(Context context, Intent intent);
}
