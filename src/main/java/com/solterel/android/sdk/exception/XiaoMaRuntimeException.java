/*
 * Unchecked SDK error that carries an InsideResultCode instead of free text. CallBack reads that
 * result code's code and outward description, so the exception's own message plays no part there.
 */
package com.solterel.android.sdk.exception;

import com.solterel.android.sdk.enums.InsideResultCode;

public class XiaoMaRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1720755012635650684L;

	private InsideResultCode resultCode;

	public XiaoMaRuntimeException(InsideResultCode resultCode) {
		super();
		this.resultCode = resultCode;
	}

	public XiaoMaRuntimeException(InsideResultCode resultCode, Throwable cause) {
		super(cause);
		this.resultCode = resultCode;
	}

	/**
	 * 获取ResultCode
	 * 
	 * @return
	 */
	public InsideResultCode getResultCode() {
		return resultCode;
	}
}
