/*
 * Sends the third-party member join request to the MA open API, either synchronously or through an
 * AjaxCallBack. Both variants build the same fields on top of baseParams, with thirdParty fixed to
 * "Merchant" and terminalType to "Android", and null request fields are dropped by
 * converQueryParam. The synchronous variant parses the body with fastjson and turns a null result
 * or a parse exception into a failed ThirdPartyJoinRes.
 */
package com.solterel.android.openapi;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.ThirdPartyJoinReq;
import com.solterel.android.openapi.dto.ThirdPartyJoinRes;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** 
* @description:	会议openApi对接http
*/

public class MaOpenApiHttp extends BaseOpenApiHttp {

	public static String TAG = MaOpenApiHttp.class.getSimpleName();
	
	public static String signKey = MaOpenApiHttp.class.getSimpleName();

	private static Map<String, String> baseParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", "1.1");
		map.put("charset", "UTF-8");
		map.put("language", "EN");
		return map;
	}

	private static String getUrl(String path) {
		return "http://ma.print-service.example/ma-openapi" + path;
	}

	/**会议打印的用户登陆<第三方用户共享 <同步>
	 * 登录前第一次：最先访问此接口
	 * @param req
	 */
	public static ThirdPartyJoinRes thirdPartyJoinSync(ThirdPartyJoinReq req) {
		// Kept as the result the catch block marks failed, since a throwing parse never reassigns
		// res.
		ThirdPartyJoinRes res = new ThirdPartyJoinRes() ;
		Map<String, String> params = baseParams();
		params.put("thirdParty","Merchant");
		params.put("thirdPartyCode",req.getThirdPartyCode());
		params.put("userId",req.getUserId());
		params.put("memberTokenMode",req.getMemberTokenMode());
		params.put("terminalType", "Android");//当前设备类型：iOS，Android，WeChat

    	// Blocks until the body returns; the cast assumes postQuerySync yields a String.
    	String json = (String) postQuerySync(getUrl("/member/thirdpart/join"),params,null);
    	try {
    		res = JSONObject.parseObject(json, ThirdPartyJoinRes.class);
    		// A null parse result becomes RESAULT_NO_EXIST instead of being returned as null.
    		if(res == null){
    			res = new ThirdPartyJoinRes();
    			res.setSuccess(false);
    			res.setErrorCode(InsideResultCode.RESAULT_NO_EXIST.getCode());
    			res.setErrorMsg(InsideResultCode.RESAULT_NO_EXIST.getOutDescription());//"记录不存在";
    		}
		} catch (Exception e) {
			// Malformed or mismatched JSON is reported as AJAX_RESULT_FAIL.
			res.setSuccess(false);
			res.setErrorCode(InsideResultCode.AJAX_RESULT_FAIL.getCode());
			res.setErrorMsg(InsideResultCode.AJAX_RESULT_FAIL.getOutDescription());
		}
    	return res;
	}
	
	/**
	 * 会议打印的用户登陆<第三方用户共享>
	 *
	 * @param req
	 * @param bh
	 */
	public static void thirdPartyJoin(ThirdPartyJoinReq req, final AjaxCallBack<ThirdPartyJoinRes> bh) {
		// Same request as thirdPartyJoinSync; the outcome is delivered to bh rather than returned.
		Map<String, String> params = baseParams();
		params.put("thirdParty","Merchant");
		params.put("thirdPartyCode",req.getThirdPartyCode());
		params.put("userId",req.getUserId());
		params.put("memberTokenMode",req.getMemberTokenMode());
		params.put("terminalType", "Android");//当前设备类型：iOS，Android，WeChat
		postQuery(getUrl("/member/thirdpart/join"), params, null, bh);	
	}
}
