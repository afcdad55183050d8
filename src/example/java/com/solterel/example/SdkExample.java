package com.solterel.example;

import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.api.req.BaseRes;
import com.solterel.android.sdk.api.server.XmPrintApiService;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.stub.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;

/**
 * The merchant app's first steps against the cloud stand-in: configure the SDK, log a member in,
 * put a local file on the member's cloud disk.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        CloudServer cloud = new CloudServer("MERCHANT1");
        cloud.start();
        cloud.useAsProxy();
        try {
            BaseRes res = XmPrintApiService.initSDK(null, null, "1", null);
            System.out.println("initSDK without merchant: " + res.isSuccess() + " " + res.getErrorCode() + " " + res.getErrorMsg());
            res = XmPrintApiService.initSDK("MERCHANT1", "merchant-key", "1", "http://help.example/faq");
            System.out.println("initSDK: " + res.isSuccess());

            MemberService.login("customer-42");
            System.out.println("login: member " + DateInfo.MEMBER_CODE + ", logged in " + MemberService.memberIsLogin());
            final String[] heard = new String[1];
            MemberService.login("customer-42", new CallBack<String>() {
                public void onSuccess(String token) {
                    heard[0] = "token " + token;
                }

                public void onFailure(String code, String message) {
                    heard[0] = "failed " + code + " " + message;
                }
            });
            for (int i = 0; i < 250 && heard[0] == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            System.out.println("login with callback: " + heard[0]);

            File file = new File(System.getProperty("java.io.tmpdir"), "example-letter.txt");
            try (FileWriter out = new FileWriter(file)) {
                out.write("Dear customer, this page was printed from the SDK example.");
            }
            FileInfo uploaded = MemberService.uploadFile(file.getPath());
            System.out.println("uploadFile: " + uploaded.getSourceName() + " stored as " + uploaded.getSourceCode());
            FileInfo found = MemberService.uploadFile(file.getPath());
            System.out.println("uploadFile again: found " + found.getSourceCode() + " without a new upload");
        } finally {
            cloud.stop();
        }
    }
}
