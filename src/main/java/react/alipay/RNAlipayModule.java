package react.alipay;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNAlipayModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mReactContext;

    static {
        fixHelper.fixfunc(new int[]{502, 503, 504, 505, 506, 507});
    }

    public RNAlipayModule(ReactApplicationContext reactContext) {
        super(reactContext);

        mReactContext = reactContext;
    }

    @Override
    public native String getName();

    public native String getOrderInfo(String subject, String body, String price,
                               String orderId, String partner, String seller,
                               String callbackUrl,String spk, String tp);

    public native String getSignType();

    public native String sign(String content, String pk);

    @ReactMethod
    public native void pay(String orderInfo, Boolean rsa2, final Promise promise);
}
