/*
 * Tests the React Native payment module with a ReactHost that records bridge calls. getOrderInfo
 * builds a quoted key=value order string and appends an RSA signature of everything before it. pay
 * answers through the promise with a result string whose status code depends on a test flag set on
 * PayTask.
 */
package react.alipay;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.solterel.example.ReactHost;
import com.solterel.example.ScanPayLocationExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class)
public class RNAlipayModuleTest {
    private final ReactHost host = new ReactHost();
    /**
     * The module is built on the host's context, so its promise results show up in host.calls.
     */
    private final RNAlipayModule module = new RNAlipayModule(host.context);

    @Test
    public void orderSignatureVerifiesWithThePublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Each run uses a new 1024-bit RSA pair; the private key is passed as its Base64 encoded
        // bytes with no line wrapping.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String order = module.getOrderInfo("Print", "2 pages", "0.20", "O1", "2088", "s@example.com",
                "http://n.example/cb", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP), "1");
        // The signature sits between &sign=" and the next quote. 7 is that marker's length, and
        // everything before the marker is the signed content.
        int at = order.indexOf("&sign=\"");
        assertTrue(order.startsWith("partner=\"2088\"") && order.endsWith("&sign_type=\"RSA\""));
        // The signature is URL-encoded inside the order, so it is URL-decoded before the Base64
        // decode.
        String sign = URLDecoder.decode(order.substring(at + 7, order.indexOf('"', at + 7)), "UTF-8");
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(order.substring(0, at).getBytes("UTF-8"));
        // Verifying with SHA1withRSA over the UTF-8 bytes before &sign shows the module signs
        // exactly that prefix with that algorithm.
        assertTrue(verifier.verify(Base64.decode(sign, Base64.DEFAULT)));
    }

    @Test
    public void payAnswersUnpaidUnlessPaid() throws Exception {
        // The call count is taken before pay so that next() looks at the calls recorded from this
        // point on.
        int n = host.calls.size();
        module.pay("partner=\"2088\"", false, host.promise());
        assertTrue(((String) ScanPayLocationExample.next(host, n).args[0]).contains("{6001}"));
        // The flag is set through a static call, so it is reset in finally to leave other tests on
        // the default.
        PayTask.setPaidForTest(true);
        try {
            n = host.calls.size();
            module.pay("partner=\"2088\"", false, host.promise());
            assertTrue(((String) ScanPayLocationExample.next(host, n).args[0]).contains("{9000}"));
        } finally {
            PayTask.setPaidForTest(false);
        }
    }
}
