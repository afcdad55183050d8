/*
 * Forwards Wi-Fi network-state broadcasts to JavaScript. Each onReceive builds a map and emits it
 * as a device event through the React context of the EnvModule it was built with. In that map,
 * connected is true only when the broadcast carries a NetworkInfo that reports a connection, and
 * ssid comes from the current connection. EnvModule.init registers it for
 * NETWORK_STATE_CHANGED_ACTION.
 */
package react.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Receiver bound to one EnvModule, kept in module, which reaches the React context through
 * getReactContext.
 */
class EnvModule$1 extends BroadcastReceiver {
    EnvModule module;

    static {
        fixHelper.fixfunc(new int[]{774, 775});
    }

    EnvModule$1(EnvModule module) {
        this.module = module;
    }

    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // The SSID is read from WifiManager rather than from the broadcast, so it is the current
        // connection's name, usually wrapped in double quotes as isConnectWiFi expects.
        WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        WritableMap params = Arguments.createMap();
        params.putBoolean("connected", networkInfo != null && networkInfo.isConnected());
        params.putString("ssid", wifiInfo == null ? null : wifiInfo.getSSID());
        // "WiFiEvent" 即 EnvModule.EVENT_WIFI
        EnvModule.getReactContext(module).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("WiFiEvent", params);
    }
}
