/*
 * Unchecked SDK error carrying a caller-chosen code and message. getMessage returns the stored
 * text, so even when a cause is given the given message is reported; CallBack turns it into
 * onFailure(code, message).
 */
package com.solterel.android.sdk.exception;

public class XiaoMaCustomException extends RuntimeException {

	private static final long serialVersionUID = 1720755012635650684L;

	private String code;
	private String message;

	public XiaoMaCustomException(String code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

	public XiaoMaCustomException(String code, String message, Throwable cause) {
		super(cause);
		this.code = code;
		this.message = message;
	}

	/**
	 * 错误码
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 错误信息
	 */
	@Override
	public String getMessage() {
		return message;
	}
}
