/*
 * Adapts the printATM SDK callback to a React Native promise. Failure rejects with the SDK's code
 * and message. An ATMPrintApplyRes success resolves with its print order number, and any other
 * success object resolves unchanged. Every path nulls the promise after use, so it is never
 * settled twice.
 */
package react.xiaoma;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;
import com.solterel.android.openapi.dto.ATMPrintApplyRes;
import com.solterel.android.sdk.callBack.CallBack;

class XiaoMaModule$6 extends CallBack {
    XiaoMaModule module;
    Promise promise;

    static {
        fixHelper.fixfunc(new int[]{1647, 1648, 1649, 1650});
    }

    XiaoMaModule$6(XiaoMaModule module, Promise promise){
        this.module = module;
        this.promise = promise;
    }
    @Override
    public void onFailure(String code, String msg) {
        if (promise != null) {
            promise.reject(code, msg);
            promise = null;
        }
    }

    /**
     * AtmPrintApplyCallBack answers "sucs" or "er" once per file: the first answer settles the
     * promise.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof ATMPrintApplyRes) {
            onSuccess((ATMPrintApplyRes) o);
        } else if (promise != null) {
            promise.resolve(o);
            promise = null;
        }
    }

    public void onSuccess(ATMPrintApplyRes data) {
        if (promise != null) {
            promise.resolve(data.getPrintOrderNo());
            promise = null;
        }
    }

}
