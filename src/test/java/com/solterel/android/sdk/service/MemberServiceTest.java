/*
 * Tests MemberService login and file upload, in both blocking and callback forms, against one
 * CloudServer for M1 shared by the class. logOut() runs before each test, initialises the SDK
 * again and clears DateInfo's member code and token, so every test starts without a session. In
 * these tests, the blocking forms throw XiaoMaRuntimeException with an InsideResultCode for local
 * checks and XiaoMaCustomException with the cloud's code otherwise. The callback forms report
 * failures through onFailure instead.
 */
package com.solterel.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.api.server.XmPrintApiService;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.exception.XiaoMaCustomException;
import com.solterel.android.sdk.exception.XiaoMaRuntimeException;
import com.solterel.stub.CloudServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MemberServiceTest {

    static CloudServer cloud;

    /** What a CallBack heard: the value on success, or code and message on failure. */
    static class Heard<T> extends CallBack<T> {
        T value;
        String code, message;
        boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(String code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }

        /**
         * Polls up to 250 times, 20 ms apart, then asserts that an answer came; it returns this so
         * a call can be chained.
         */
        Heard<T> await() throws InterruptedException {
            for (int i = 0; i < 250 && !done; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = new CloudServer("M1");
        cloud.start();
        // Routes the SDK's HTTP calls to this server for the whole class.
        cloud.useAsProxy();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Before
    public void logOut() {
        XmPrintApiService.initSDK("M1", "secret", "1", null);
        // Clearing the static fields logs out without any call to the cloud.
        DateInfo.MEMBER_CODE = null;
        DateInfo.TOKEN = null;
    }

    static File file(String name, String text) throws Exception {
        // A fixed name in the temp dir, so each run writes the same file with the same text.
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }

    @Test
    public void loginBlockingGivesASession() {
        assertFalse(MemberService.memberIsLogin());
        try {
            // With no session, checkMemberLogin throws MEMBER_NO_LOGIN.
            MemberService.checkMemberLogin();
            fail();
        } catch (XiaoMaRuntimeException e) {
            assertEquals(InsideResultCode.MEMBER_NO_LOGIN, e.getResultCode());
        }
        MemberService.login("user1");
        assertTrue(MemberService.memberIsLogin());
        MemberService.checkMemberLogin();
        String member = DateInfo.MEMBER_CODE;
        // Logging in again as the same user keeps the same member code.
        MemberService.login("user1");
        assertEquals(member, DateInfo.MEMBER_CODE);
    }

    @Test
    public void loginWithCallBackHandsOnTheToken() throws Exception {
        Heard<String> heard = new Heard<String>();
        MemberService.login("user2", heard);
        heard.await();
        assertNotNull(heard.value);
        assertEquals(DateInfo.TOKEN, heard.value);
    }

    @Test
    public void loginRefusedKeepsTheEarlierSessionAndReachesTheCallBack() throws Exception {
        MemberService.login("user1");
        String token = DateInfo.TOKEN;
        // The cloud does not know this merchant; the blocking login throws its code and leaves the
        // token from the earlier login in DateInfo.
        XmPrintApiService.initSDK("UNKNOWN", "secret", "1", null);
        try {
            MemberService.login("user1");
            fail();
        } catch (XiaoMaCustomException e) {
            assertEquals("MERCHANT_UNKNOWN", e.getCode());
        }
        assertEquals(token, DateInfo.TOKEN);

        Heard<String> heard = new Heard<String>();
        MemberService.login("user1", heard);
        heard.await();
        assertNull(heard.value);
        assertEquals("MERCHANT_UNKNOWN", heard.code);
    }

    @Test
    public void loginWithoutMerchantThrows() {
        // With no merchant or key, login throws MERCHANT_AND_SIGN_NULL locally instead of asking
        // the cloud.
        XmPrintApiService.initSDK(null, null, "1", null);
        try {
            MemberService.login("user1");
            fail();
        } catch (XiaoMaRuntimeException e) {
            assertEquals(InsideResultCode.MERCHANT_AND_SIGN_NULL, e.getResultCode());
        }
    }

    @Test
    public void loginWhenTheCloudCannotBeReachedFails() throws Exception {
        // With the cloud down, the callback form hears AJAX_RESULT_FAIL while the blocking form
        // throws RESAULT_NO_EXIST.
        cloud.stop();
        try {
            Heard<String> heard = new Heard<String>();
            MemberService.login("user1", heard);
            heard.await();
            assertEquals(InsideResultCode.AJAX_RESULT_FAIL.getCode(), heard.code);
            try {
                MemberService.login("user1");
                fail();
            } catch (XiaoMaCustomException e) {
                assertEquals(InsideResultCode.RESAULT_NO_EXIST.getCode(), e.getCode());
            }
        } finally {
            // startCloud builds and starts a new server in the static field, so later tests and
            // stopCloud find one running.
            startCloud();
        }
    }

    @Test
    public void uploadFileBlockingUploadsOnceThenFindsIt() throws Exception {
        MemberService.login("user3");
        File f = file("blocking.txt", "first page");
        FileInfo uploaded = MemberService.uploadFile(f.getPath());
        assertEquals("blocking.txt", uploaded.getSourceName());
        // The second call with the same file returns the same source code as the first upload.
        FileInfo found = MemberService.uploadFile(f.getPath());
        assertEquals(uploaded.getSourceCode(), found.getSourceCode());
    }

    @Test
    public void uploadFileWithCallBackUploadsOnceThenFindsIt() throws Exception {
        MemberService.login("user4");
        File f = file("async.txt", "second page");
        Heard<FileInfo> first = new Heard<FileInfo>();
        MemberService.uploadFile(f.getPath(), first);
        first.await();
        assertEquals("async.txt", first.value.getSourceName());
        Heard<FileInfo> second = new Heard<FileInfo>();
        MemberService.uploadFile(f.getPath(), second);
        second.await();
        assertEquals(first.value.getSourceCode(), second.value.getSourceCode());
    }

    @Test
    public void uploadFileRefusedOrMissing() throws Exception {
        // logOut left no session, so the cloud answers TOKEN_INVALID to both forms.
        File f = file("nosession.txt", "third page");
        try {
            MemberService.uploadFile(f.getPath());
            fail();
        } catch (XiaoMaCustomException e) {
            assertEquals("TOKEN_INVALID", e.getCode());
        }
        Heard<FileInfo> heard = new Heard<FileInfo>();
        MemberService.uploadFile(f.getPath(), heard);
        heard.await();
        assertEquals("TOKEN_INVALID", heard.code);
        try {
            // A missing file is reported as FILE_NO_EXIST even without a session, so this check
            // comes before any request.
            MemberService.uploadFile(new File(f.getParent(), "missing.txt").getPath());
            fail();
        } catch (XiaoMaRuntimeException e) {
            assertEquals(InsideResultCode.FILE_NO_EXIST, e.getResultCode());
        }
    }
}
