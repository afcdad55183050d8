package com.solterel.android.sdk.callBack;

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
}
