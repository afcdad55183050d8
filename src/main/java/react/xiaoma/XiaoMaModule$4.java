/*
 * Local-file print callback. Failure emits a "printLocalFile" xiaoMaEvent with success false plus
 * the SDK's code and message. Success emits it with true, a null code and the returned data as
 * msg. The Object overload casts to String first.
 */
package react.xiaoma;

import com.ali.fixHelper;
import com.solterel.android.sdk.callBack.CallBack;

/**
 * SDK callback that holds the module so results can reach it.
 */
class XiaoMaModule$4 extends CallBack {
    XiaoMaModule module;

    static {
        fixHelper.fixfunc(new int[]{1620, 1621, 1622, 1623});
    }

    XiaoMaModule$4(XiaoMaModule module){
        this.module = module;
    }
    @Override
    public void onFailure(String code, String msg) {
        XiaoMaModule.sendResultEvent(module, "printLocalFile", false, code, msg);
    }

    @Override
    public void onSuccess(Object o) {
        onSuccess((String) o);
    }

    public void onSuccess(String data) {
        XiaoMaModule.sendResultEvent(module, "printLocalFile", true, null, data);
    }
}
