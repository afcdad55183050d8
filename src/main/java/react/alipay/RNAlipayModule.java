/*
 * React Native module registered as "RNAlipay" that builds a signed payment order string and
 * passes order strings to the Alipay SDK. getOrderInfo joins quoted key="value" pairs. It signs
 * that text through sign, which uses SHA1withRSA over the UTF-8 bytes with a base64 PKCS8 private
 * key. It then appends the URL-encoded signature and the sign type. pay is the only method exposed
 * to JavaScript; it runs PayTask on a new thread and resolves the promise with its result.
 */
package react.alipay;

import android.util.Base64;

import com.ali.fixHelper;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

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
    public String getName() {
        return "RNAlipay";
    }

    /**
     * Order string signed with the seller's private key (PKCS8, base64).
     */
    public String getOrderInfo(String subject, String body, String price,
                               String orderId, String partner, String seller,
                               String callbackUrl,String privateKey, String paymentType) {
        String orderInfo = "partner=\"" + partner + "\"" + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + orderId + "\"" + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\"" + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + callbackUrl + "\"" + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"" + paymentType + "\"" + "&_input_charset=\"utf-8\"" + "&it_b_pay=\"30m\"";
        try {
            // The signature covers orderInfo without the sign fields. It is URL-encoded because
            // base64 output can contain '+', '/' and '='. The checked encoding exception is
            // rethrown unchecked.
            return orderInfo + "&sign=\"" + URLEncoder.encode(sign(orderInfo, privateKey), "UTF-8") + "\"&" + getSignType();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    // RSA（SHA1withRSA）签名，pk为PKCS8格式私钥的base64
    public String sign(String content, String pk) {
        try {
            // The key text is decoded with Android's Base64.DEFAULT flags before it is parsed as
            // PKCS8.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(pk, Base64.DEFAULT));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the base64 signature on a single line with no newline characters.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a malformed key or an unknown algorithm, surfaces to the caller
            // as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    // 支付须在子线程调用
    @ReactMethod
    public void pay(String orderInfo, Boolean rsa2, final Promise promise) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The call blocks until the SDK returns, so it runs off the calling thread. The
                // promise receives the SDK's result string, and the true argument is passed to the
                // SDK unchanged.
                promise.resolve(new PayTask(mReactContext.getCurrentActivity()).pay(orderInfo, true));
            }
        }).start();
    }
}
