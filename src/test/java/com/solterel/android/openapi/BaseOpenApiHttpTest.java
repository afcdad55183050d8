/*
 * Checks BaseOpenApiHttp's request helpers, including each one's failure case. The helpers sign
 * sorted parameters with a key, turn maps into RequestParams and parse JSON responses into result
 * objects.
 */
package com.solterel.android.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.solterel.android.http.RequestParams;
import com.solterel.android.openapi.dto.BaseApiRes;
import com.solterel.android.openapi.dto.ThirdPartyJoinRes;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.exception.XiaoMaRuntimeException;
import com.solterel.android.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseOpenApiHttpTest {

    @Test
    public void signSortsTheKeysSkipsNullsAndAppendsTheKey() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        // A null value must be left out of the signed string.
        params.put("c", null);
        BaseOpenApiHttp.sign(params, "K");
        // MD5 of "a=1&b=2&key=K", upper-cased
        assertEquals("B41AB19144A0A94A02D36EFEF0782AA5", params.get("signStr"));
        // Separately checks that MD5Util yields lowercase hex, so the signature's upper case comes
        // from sign.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.encrypt("abc", "UTF-8"));
    }

    @Test
    public void converQueryParamDropsNullValuesAndRefusesMissingFiles() {
        // With neither parameters nor files there is nothing to send, and null comes back.
        assertNull(BaseOpenApiHttp.converQueryParam(null, null));
        // A LinkedHashMap keeps insertion order, so the query string's order is predictable.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("name", "a b&c");
        params.put("empty", null);
        RequestParams p = BaseOpenApiHttp.converQueryParam(params, null);
        // Form encoding turns the space into + and the & into %26, and the null entry is gone.
        assertEquals("name=a+b%26c", p.getParamString());
        Map<String, File> files = new HashMap<String, File>();
        files.put("mypic", new File("/no/such/file"));
        try {
            BaseOpenApiHttp.converQueryParam(params, files);
            fail();
        } catch (XiaoMaRuntimeException e) {
            // A missing file surfaces as a XiaoMaRuntimeException carrying FILE_NO_EXIST.
            assertEquals(InsideResultCode.FILE_NO_EXIST, e.getResultCode());
        }
    }

    @Test
    public void parseObjectFailureGivesAjaxResultFail() {
        // Text that is not JSON becomes an unsuccessful result with the AJAX_RESULT_FAIL code
        // instead of an exception.
        BaseApiRes res = BaseOpenApiHttp.parseObject("not json", new ThirdPartyJoinRes());
        assertFalse(res.isSuccess());
        assertEquals(InsideResultCode.AJAX_RESULT_FAIL.getCode(), res.getErrorCode());
        // Valid JSON yields an object of the same class as the template passed in.
        assertEquals(ThirdPartyJoinRes.class,
                BaseOpenApiHttp.parseObject("{\"success\":true}", new ThirdPartyJoinRes()).getClass());
    }
}
