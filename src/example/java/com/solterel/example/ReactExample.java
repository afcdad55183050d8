/*
 * Starts a CloudServer proxy and a PrinterStandIn, grants READ_PHONE_STATE and registers
 * ImagePrintService's binder for binding. It then creates a ReactHost, whose calls list records
 * everything the modules send to JS and every promise outcome. First it lists the native modules
 * and view managers each package creates on host.context. Next it calls XiaoMaModule, EnvModule,
 * ImagePickModule, ShareModule and WebViewBridgeManager as JS would, printing the emit, resolve,
 * reject or receiveEvent call each produced. host.last returns the most recent matching call, so
 * calls is cleared before a step whose emit must not be confused with an earlier one.
 */
package com.solterel.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ThemedReactContext;
import com.solterel.android.print.util.PrintUtil;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.service.ImagePrintService;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.stub.CloudServer;
import com.solterel.stub.PrinterStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import react.alipay.RNAlipayPackage;
import react.baidu.BaiduMapReactPackage;
import react.common.*;
import react.xiaoma.*;

/** Plays the React Native host: packages, modules and views called as JS does, against stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class)
public class ReactExample {

    @Test
    public void run() throws Exception {
        CloudServer cloud = new CloudServer("MERCHANT1");
        cloud.start();
        cloud.useAsProxy();
        PrinterStandIn printer = new PrinterStandIn(PrintUtil.PRINT_PORT).start();
        var app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Binding this component gets the binder the service returned for a null Intent.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImagePrintService.class),
                Robolectric.setupService(ImagePrintService.class).onBind(null));
        ReactHost host = new ReactHost();
        try {
            for (ReactPackage p : new ReactPackage[]{new XiaoMaReactPackage(), new EnvReactPackage(), new ImagePickReactPackage(),
                    new SharePackage(), new WebViewBridgePackage(), new RNAlipayPackage(), new BaiduMapReactPackage()}) {
                String s = p.getClass().getSimpleName() + ":";
                // Collects the names of every module and view manager the package creates into one
                // line.
                for (var m : p.createNativeModules(host.context)) s += " module " + m.getName();
                for (var v : p.createViewManagers(host.context)) s += " view " + v.getName();
                System.out.println(s);
            }

            XiaoMaModule xiaoma = new XiaoMaModule(host.context);
            xiaoma.initSDK("MERCHANT1", "key");
            System.out.println("initSDK: " + host.last("emit"));
            // Runs tasks initSDK posted to the main looper before login.
            ShadowLooper.idleMainLooper();
            MemberService.login("user42");
            File image = File.createTempFile("react", ".png");
            // A new BufferedImage is all zero pixels, so this writes an 80 by 40 black PNG.
            ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", image);
            xiaoma.printATM("1", image.getPath(), DateInfo.MEMBER_CODE, DateInfo.TOKEN, "PR1", "127.0.0.1", "PS1", 1, host.promise());
            // Idles the main looper until a resolve is recorded or five seconds pass.
            System.out.println("printATM: " + host.await("resolve", 5000));
            // The result is ignored; waiting until the printer has a job lets the emits that
            // follow it be recorded.
            printer.awaitJobs(1, 5000); // the print service sends the file
            ShadowLooper.idleMainLooper();
            // Only emits whose first argument is "atmEvent" are printed.
            for (ReactHost.Call c : host.calls) if (c.args.length > 0 && "atmEvent".equals(c.args[0])) System.out.println(c);
            xiaoma.printATM("1", image.getPath(), "M0", "bad-token", "PR1", "127.0.0.1", "PS1", 1, host.promise());
            // No reject has been recorded before this call, so the one returned is this promise's.
            System.out.println("printATM, bad token: " + host.await("reject", 5000));
            xiaoma.initSDK("MERCHANT2", "key");
            // Cleared because the await below would otherwise return an emit left over from
            // initSDK or printATM.
            host.calls.clear();
            xiaoma.printShop("user42", "order-1", "source-1", null, null);
            System.out.println("printShop, unknown merchant: " + host.await("emit", 5000));

            EnvModule env = new EnvModule(host.context);
            env.init();
            env.checkPrinter("127.0.0.1", host.promise());
            System.out.println("env: " + env.getConstants() + ", checkPrinter " + host.last("resolve"));

            // No activity has been resumed on host.context yet, so the promise is rejected.
            new ImagePickModule(host.context).pickImage(1, host.promise());
            System.out.println("pickImage, no activity: " + host.last("reject"));
            Activity activity = Robolectric.buildActivity(Activity.class,
                    new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hi")).setup().get();
            // From here the context's current activity is one started with an ACTION_SEND Intent
            // carrying the text "hi".
            host.context.onHostResume(activity);
            new ShareModule(host.context).data(host.promise());
            System.out.println("share data: " + host.last("resolve"));

            WebViewBridgeManager views = new WebViewBridgeManager();
            var view = views.createView(new ThemedReactContext(host.context, activity), null);
            // This id is what receiveEvent carries as its first argument.
            view.setId(11);
            views.setJavascriptInterface(view, true);
            ((JavascriptBridge) shadowOf(view).getJavascriptInterface("xiaoma")).wpPrint("HP-1", "a.pdf");
            System.out.println("page call: " + host.last("receiveEvent"));
        } finally {
            printer.stop();
            cloud.stop();
        }
    }
}
