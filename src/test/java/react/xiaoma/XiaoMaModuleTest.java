package react.xiaoma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;

import com.facebook.react.bridge.ReadableMap;
import com.solterel.android.print.enums.PrintOrderStatusEnum;
import com.solterel.android.sdk.api.req.ApiOrderDetail;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.service.ImagePrintService;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.example.ReactHost;
import com.solterel.stub.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class)
public class XiaoMaModuleTest {
    final CloudServer cloud = new CloudServer("MERCHANT1");

    // started inside the test's Android environment, whose TLS provider its HTTPS side then uses
    @Before
    public void startCloud() throws Exception {
        cloud.start();
        cloud.useAsProxy();
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    final ReactHost host = new ReactHost();
    final XiaoMaModule module = (XiaoMaModule) new XiaoMaReactPackage().createNativeModules(host.context).get(0);
    final Application app = RuntimeEnvironment.getApplication();

    ReadableMap event(String name) {
        ReactHost.Call c = host.await("emit", 5000);
        assertEquals(name, c.args[0]);
        return (ReadableMap) c.args[1];
    }

    @Test
    public void initSdkEmitsItsResultAndBindsThePrintService() {
        assertEquals("RCTXiaoMa", module.getName());
        assertEquals("atmEvent", module.getConstants().get("EVENT_ATM"));

        module.initSDK(null, null);
        ReadableMap failed = event("xiaoMaEvent");
        assertEquals(InsideResultCode.MERCHANT_AND_SIGN_NULL.getCode(), failed.getString("code"));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        module.initSDK("MERCHANT1", "key");
        ReadableMap ok = event("xiaoMaEvent");
        assertEquals("initSDK", ok.getString("type"));
        assertTrue(ok.getBoolean("success"));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // the print service's progress broadcasts become atmEvents
        ApiOrderDetail detail = new ApiOrderDetail();
        detail.setOrderNo("P1");
        detail.setPrintOrderStatus(PrintOrderStatusEnum.FINISHED);
        ReceiverUtil.notifyOrder(app, ReceiverUtil.PRINT_STATUS, detail);
        ShadowLooper.idleMainLooper();
        assertEquals("FINISHED", event("atmEvent").getString("status"));
    }

    @Test
    public void printAtmIsRejectedWhenTheCloudRefuses() {
        module.initSDK("MERCHANT1", "key");
        module.printATM("1", "/sdcard/a.jpg", "M0", "bad-token", "PR1", "127.0.0.1", "PS1", 1, host.promise());
        assertEquals("token invalid", host.await("reject", 5000).args[1]);
    }

    @Test
    public void printAtmResolvesWithThePrintServicesAnswer() {
        // the host's part: binding hands over the print service's binder
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ImagePrintService.class),
                Robolectric.setupService(ImagePrintService.class).onBind(null));
        module.initSDK("MERCHANT1", "key");
        MemberService.login("user1");
        ShadowLooper.idleMainLooper(); // the service connects
        // the cloud accepts the order; the print service refuses a file that isn't there: "er"
        module.printATM("1", "/sdcard/missing.jpg", DateInfo.MEMBER_CODE, DateInfo.TOKEN, "PR1", "127.0.0.1", "PS1", 1, host.promise());
        assertEquals("er", host.await("resolve", 5000).args[0]);
    }

    @Test
    public void printShopReportsALoginFailureAsAnEvent() {
        module.initSDK("NOT-A-MERCHANT", "key");
        host.calls.clear();
        module.printShop("user1", "order1", "source1", 120.1, 30.2);
        ReadableMap e = event("xiaoMaEvent");
        assertEquals("printShop", e.getString("type"));
        assertEquals("MERCHANT_UNKNOWN", e.getString("code"));
    }
}
