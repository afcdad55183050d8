/*
 * Holds the fields of an order request: service name, source code, merchant order number, merchant
 * code and signature. Only the order number and merchant code can be read back. Being
 * Serializable, it can travel in an Intent or Bundle.
 */
package com.solterel.android.sdk.api.req;

import java.io.Serializable;

/**
 * 文件管理页上传本地文件后生成的订单
 */
public class ApiOrder implements Serializable {

	private static final long serialVersionUID = 3820576210942174061L;

	/**
	 * 服务名
	 */
	private String service;

	/**
	 * 来源编码
	 */
	private String sourceCode;

	/**
	 * C端唯一订单号
	 */
	private String merchantOrderNo;

	/**
	 * 商户code
	 */
	private String merchantCode;

	/**
	 * 签名
	 */
	private String sign;

	public void setService(String service) {
		this.service = service;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getMerchantOrderNo() {
		return merchantOrderNo;
	}

	public void setMerchantOrderNo(String merchantOrderNo) {
		this.merchantOrderNo = merchantOrderNo;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
