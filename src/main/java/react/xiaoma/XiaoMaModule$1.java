/*
 * Connection used by XiaoMaModule to bind the image print service. On connect, it wraps the binder
 * through the AIDL stub and stores the result in the module. On disconnect, it stores null, so
 * later printATM calls pass null.
 */
package react.xiaoma;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ali.fixHelper;
import com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl;

/**
 * ServiceConnection that keeps a back-reference to its module and hands it the print service.
 */
class XiaoMaModule$1 implements ServiceConnection {
    XiaoMaModule module;

    static {
        fixHelper.fixfunc(new int[]{1651, 1652, 1653});
    }

    XiaoMaModule$1(XiaoMaModule module){
        this.module = module;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        XiaoMaModule.setImagePrintService(module, ImagePrintServiceAidl.Stub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        XiaoMaModule.setImagePrintService(module, null);
    }
}
