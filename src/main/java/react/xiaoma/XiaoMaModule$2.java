package react.xiaoma;

import com.ali.fixHelper;
import com.solterel.android.sdk.callBack.CallBack;

/**
 * SDK callback that holds the module so results can reach it. Failure and both success forms are
 * native.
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
    public native void onFailure(String code, String msg);

    @Override
    public native void onSuccess(Object o);

    public native void onSuccess(String msg);
}
