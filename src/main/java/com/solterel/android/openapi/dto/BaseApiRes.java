/*
 * Common result envelope for API responses: a success flag, an error code and message, and a
 * signStr. The no-argument constructor leaves success false, and the PanOpenApiHttp fallbacks also
 * set it false explicitly.
 */
package com.solterel.android.openapi.dto;

import java.io.Serializable;

public class BaseApiRes implements Serializable {

	private static final long serialVersionUID = 5596660726602167396L;

	private boolean success;

	private String errorCode;

	private String errorMsg;

	private String signStr;

	public BaseApiRes() {
		super();
	}

	public BaseApiRes(boolean success) {
		this.success = success;
	}

	/**
	 * Named isSuccess rather than getSuccess, and BaseApiReq.buildSignStr matches it by that name.
	 */
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getSignStr() {
		return signStr;
	}

	public void setSignStr(String signStr) {
		this.signStr = signStr;
	}

}
