/*
 * Receives the SDK's print-status broadcast that XiaoMaModule registers it for. It reads the
 * ApiOrderDetail extra and forwards the order number, status, sent and total print counts, and
 * both speeds to JavaScript as one atmEvent map. Events go out through the React context captured
 * at construction, not the module's own context.
 */
package react.xiaoma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solterel.android.sdk.api.req.ApiOrderDetail;

/**
 * Broadcast receiver that keeps both its module and the React context it was created with.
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
    public void onReceive(Context context, Intent intent) {
        ApiOrderDetail detail = (ApiOrderDetail) intent.getSerializableExtra("apiOrderDetail");
        WritableMap params = Arguments.createMap();
        params.putString("orderNo", detail.getOrderNo());
        // A null status is sent as null instead of calling name() on it; otherwise the enum
        // constant's name is sent.
        params.putString("status", detail.getPrintOrderStatus() == null ? null : detail.getPrintOrderStatus().name());
        // Counts are written as ints and speeds as doubles, matching the getter types.
        params.putInt("sendPrintCount", detail.getSendPrintCount());
        params.putInt("totalPrintCount", detail.getTotalPrintCount());
        params.putDouble("sendSpeed", detail.getSendSpeed());
        params.putDouble("transSpeed", detail.getTransSpeed());
        // "atmEvent" is XiaoMaModule.EVENT_ATM
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("atmEvent", params);
    }
}
