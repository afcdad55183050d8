/*
 * Client for two storage endpoints, file upload and file detail. Each endpoint has a blocking call
 * that returns a parsed response and an asynchronous call that passes an AjaxCallBack to
 * BaseOpenApiHttp. Every method starts from baseParams, adds fields copied from the request plus
 * fixed moduleCode and projectCode values, and posts to getUrl of the endpoint. The blocking calls
 * parse the returned JSON with fastjson. When the body is empty or cannot be parsed, they return a
 * response with success false and an InsideResultCode error instead of throwing.
 */
package com.solterel.android.openapi;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.FileDetailReq;
import com.solterel.android.openapi.dto.FileDetailRes;
import com.solterel.android.openapi.dto.FileUploadReq;
import com.solterel.android.openapi.dto.FileUploadRes;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PanOpenApiHttp extends BaseOpenApiHttp {

	public static String TAG = "PanOpenApiHttp";

	public static String signKey = "PanOpenApiHttp";

	/**
	 * 1000 * 120 gives 120000, which is passed only to the upload posts; the detail calls use the
	 * overload without a timeout argument.
	 */
	private static final int UPLOAD_TIMEOUT = 1000 * 120;

	/**
	 * Returns a new map on every call, so each request can add its own fields without touching
	 * another request's map.
	 */
	private static Map<String, String> baseParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.1");
		params.put("charset", "UTF-8");
		params.put("language", "EN");
		return params;
	}

	/**
	 * Appends the name straight onto the fixed base address with no separator, so names must start
	 * with a slash, as "/file/upload" does.
	 */
	private static String getUrl(String interfaceName) {
		return "http://storage.example/pan-openapi" + interfaceName;
	}

	public static FileUploadRes fileUploadSync(FileUploadReq req) {
		FileUploadRes res = new FileUploadRes();
		Map<String, String> params = baseParams();
		params.put("fileName", req.getFileName());
		params.put("memberCode", req.getMemberCode());
		params.put("token", req.getToken());
		params.put("cfsPath", req.getCfsPath());
		params.put("moduleCode", "XC");
		params.put("projectCode", "member");
		Map<String, File> files = new HashMap<String, File>();
		// "mypic" is the multipart field name the file is sent under.
		files.put("mypic", req.getMypic());
		String json = (String) BaseOpenApiHttp.postQuerySync(getUrl("/file/upload"), UPLOAD_TIMEOUT, params, files);
		try {
			res = JSONObject.parseObject(json, FileUploadRes.class);
			// fastjson returns null for a null or empty body, and that case is reported as
			// RESAULT_NO_EXIST rather than as a parse failure.
			if (res == null) {
				res = new FileUploadRes();
				res.setSuccess(false);
				res.setErrorCode(InsideResultCode.RESAULT_NO_EXIST.getCode());
				res.setErrorMsg(InsideResultCode.RESAULT_NO_EXIST.getOutDescription());
			}
		} catch (Exception e) {
			// If parseObject throws, the assignment never happened, so res is still the blank
			// instance created at the top and is filled in here.
			res.setSuccess(false);
			res.setErrorCode(InsideResultCode.AJAX_RESULT_FAIL.getCode());
			res.setErrorMsg(InsideResultCode.AJAX_RESULT_FAIL.getOutDescription());
		}
		return res;
	}

	public static void fileUpload(FileUploadReq req, AjaxCallBack<FileUploadRes> callBack) {
		Map<String, String> params = baseParams();
		params.put("fileName", req.getFileName());
		params.put("memberCode", req.getMemberCode());
		params.put("token", req.getToken());
		params.put("cfsPath", req.getCfsPath());
		params.put("moduleCode", "XC");
		params.put("projectCode", "member");
		Map<String, File> files = new HashMap<String, File>();
		files.put("mypic", req.getMypic());
		BaseOpenApiHttp.postQuery(getUrl("/file/upload"), UPLOAD_TIMEOUT, params, files, callBack);
	}

	public static FileDetailRes fileDetailSync(FileDetailReq req) {
		FileDetailRes res = new FileDetailRes();
		Map<String, String> params = baseParams();
		params.put("fileName", req.getFileName());
		params.put("memberCode", req.getMemberCode());
		params.put("token", req.getToken());
		params.put("moduleCode", "XC");
		params.put("projectCode", "member");
		params.put("cfsPath", req.getCfsPath());
		String json = (String) BaseOpenApiHttp.postQuerySync(getUrl("/file/detail"), params, null);
		try {
			res = JSONObject.parseObject(json, FileDetailRes.class);
			if (res == null) {
				res = new FileDetailRes();
				res.setSuccess(false);
				res.setErrorCode(InsideResultCode.RESAULT_NO_EXIST.getCode());
				res.setErrorMsg(InsideResultCode.RESAULT_NO_EXIST.getOutDescription());
			}
		} catch (Exception e) {
			res.setSuccess(false);
			res.setErrorCode(InsideResultCode.AJAX_RESULT_FAIL.getCode());
			res.setErrorMsg(InsideResultCode.AJAX_RESULT_FAIL.getOutDescription());
		}
		return res;
	}

	public static void fileDetail(FileDetailReq req, AjaxCallBack<FileDetailRes> callBack) {
		Map<String, String> params = baseParams();
		params.put("fileName", req.getFileName());
		params.put("memberCode", req.getMemberCode());
		params.put("token", req.getToken());
		params.put("moduleCode", "XC");
		params.put("projectCode", "member");
		params.put("cfsPath", req.getCfsPath());
		// Only the asynchronous detail call sends sourceCode; fileDetailSync leaves it out.
		params.put("sourceCode", req.getSourceCode());
		BaseOpenApiHttp.postQuery(getUrl("/file/detail"), params, null, callBack);
	}

}
