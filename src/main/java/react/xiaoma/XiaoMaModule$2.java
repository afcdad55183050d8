/*
 * Print-shop result callback. Failure emits a "printShop" xiaoMaEvent with success false plus the
 * SDK's code and message. Success emits it with true, a null code and the message. The Object
 * overload casts to String first.
 */
package react.xiaoma;

import com.ali.fixHelper;
import com.solterel.android.sdk.callBack.CallBack;

/**
 * SDK callback that holds the module so results can reach it.
 */
class XiaoMaModule$2 extends CallBack {
    XiaoMaModule module;

    static {
        fixHelper.fixfunc(new int[]{1689, 1690, 1691, 1692});
    }

    XiaoMaModule$2(XiaoMaModule module){
        this.module = module;
    }
    @Override
    public void onFailure(String code, String msg) {
        XiaoMaModule.sendResultEvent(module, "printShop", false, code, msg);
    }

    @Override
    public void onSuccess(Object o) {
        onSuccess((String) o);
    }

    public void onSuccess(String msg) {
        XiaoMaModule.sendResultEvent(module, "printShop", true, null, msg);
    }
}
