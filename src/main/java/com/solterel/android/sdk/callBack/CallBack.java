/*
 * Callback base for SDK requests that funnels every error into the two-string onFailure(code,
 * message). Subclasses implement onSuccess and that onFailure; callers holding a Throwable use the
 * other overload, which picks code and text by exception type.
 */
package com.solterel.android.sdk.callBack;

import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.exception.XiaoMaCustomException;
import com.solterel.android.sdk.exception.XiaoMaRuntimeException;

public abstract class CallBack<T> {
	/**
	 * 成功返回数据
	 * 
	 * @param t
	 */
	abstract public void onSuccess(T t);

	/**
	 * 错误返回
	 * 
	 * @param code
	 *            错误码
	 * @param message
	 *            错误信息
	 */
	abstract public void onFailure(String code, String message);

	/**
	 * 异常返回：SDK异常带着自己的错误码和信息，其余的按网络请求失败
	 * 
	 * @param t
	 *            异常
	 * @param strMsg
	 *            错误信息
	 */
	public void onFailure(Throwable t, String strMsg) {
		// An XiaoMaRuntimeException ignores strMsg and reports its result code's getCode() and
		// getOutDescription().
		if (t instanceof XiaoMaCustomException) {
			onFailure(((XiaoMaCustomException) t).getCode(), t.getMessage());
		} else if (t instanceof XiaoMaRuntimeException) {
			InsideResultCode resultCode = ((XiaoMaRuntimeException) t).getResultCode();
			onFailure(resultCode.getCode(), resultCode.getOutDescription());
		} else {
			// Any other Throwable, such as a network error, reports AJAX_RESULT_FAIL's code. A
			// null strMsg falls back to that code's outward description, and a non-null strMsg
			// replaces it.
			onFailure(InsideResultCode.AJAX_RESULT_FAIL.getCode(),
					strMsg != null ? strMsg : InsideResultCode.AJAX_RESULT_FAIL.getOutDescription());
		}
	}
}
