/*
 * Carries a web page's payment request: the merchant order number, the JavaScript callback to
 * answer and whether a ZC card pays. Being Serializable, it can travel in an Intent.
 */
package com.solterel.android.sdk.api.req;

import java.io.Serializable;

/**
 * 网页发起的支付请求
 */
public class PayOrder implements Serializable {

	private static final long serialVersionUID = -6409872385013517349L;

	/**
	 * C端唯一订单号
	 */
	private String merchantOrderNo;

	/**
	 * 回调js的callback
	 */
	private String callback;

	/**
	 * 是否使用ZC卡支付
	 */
	private boolean useZCCard;

	public String getMerchantOrderNo() {
		return merchantOrderNo;
	}

	public void setMerchantOrderNo(String merchantOrderNo) {
		this.merchantOrderNo = merchantOrderNo;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public void setUseZCCard(boolean useZCCard) {
		this.useZCCard = useZCCard;
	}
}
