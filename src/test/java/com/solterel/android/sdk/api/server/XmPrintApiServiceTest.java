/*
 * Checks what initSDK returns and the static DateInfo fields it sets, both with a merchant key and
 * without one.
 */
package com.solterel.android.sdk.api.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solterel.android.sdk.api.req.BaseRes;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.InsideResultCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmPrintApiServiceTest {

    @Test
    public void initSdkKeepsTheMerchantAndChoosesTheApiVersion() {
        BaseRes res = XmPrintApiService.initSDK("M1", "secret", "2", "http://help.example/faq");
        assertTrue(res.isSuccess());
        assertEquals("M1", DateInfo.MERCHANT_CODE);
        // The version string "2" becomes the int 2 in DateInfo.apiVerSion.
        assertEquals(2, DateInfo.apiVerSion);
        assertEquals(1, DateInfo.style);

        // The six-argument form with a null help URL leaves the URL from the earlier call in
        // place, because DateInfo keeps it in a static field.
        res = XmPrintApiService.initSDK("M1", "secret", "1", null, 1, 0);
        assertTrue(res.isSuccess());
        assertEquals("http://help.example/faq", DateInfo.helpUrl);
    }

    @Test
    public void initSdkWithoutMerchantKeyFails() {
        // A null key fails, and both the error code and the message come from
        // MERCHANT_AND_SIGN_NULL.
        BaseRes res = XmPrintApiService.initSDK("M1", null, "1", null);
        assertFalse(res.isSuccess());
        assertEquals(InsideResultCode.MERCHANT_AND_SIGN_NULL.getCode(), res.getErrorCode());
        assertEquals(InsideResultCode.MERCHANT_AND_SIGN_NULL.getOutDescription(), res.getErrorMsg());
    }
}
