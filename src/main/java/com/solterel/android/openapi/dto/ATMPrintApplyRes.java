package com.solterel.android.openapi.dto;

import com.solterel.android.openapi.dto.model.FileInfo;

import java.util.List;

public class ATMPrintApplyRes extends BaseApiRes {

	private static final long serialVersionUID = 5072544994292584924L;

	private String memberCode;

	private String printOrderNo;

	private String authCode;

	private String checkAuthCodeUrl;

	private String notifyUrl;

	private String merchantCode;

	private List<FileInfo> fileApplyList;

	public ATMPrintApplyRes() {
		super();
	}

	/**
	 * @return the memberCode
	 */
	public String getMemberCode() {
		return memberCode;
	}

	/**
	 * @param memberCode
	 *            the memberCode to set
	 */
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * @return the printOrderNo
	 */
	public String getPrintOrderNo() {
		return printOrderNo;
	}

	/**
	 * @param printOrderNo
	 *            the printOrderNo to set
	 */
	public void setPrintOrderNo(String printOrderNo) {
		this.printOrderNo = printOrderNo;
	}

	/**
	 * @return the authCode
	 */
	public String getAuthCode() {
		return authCode;
	}

	/**
	 * @param authCode
	 *            the authCode to set
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	/**
	 * @return the checkAuthCodeUrl
	 */
	public String getCheckAuthCodeUrl() {
		return checkAuthCodeUrl;
	}

	/**
	 * @param checkAuthCodeUrl
	 *            the checkAuthCodeUrl to set
	 */
	public void setCheckAuthCodeUrl(String checkAuthCodeUrl) {
		this.checkAuthCodeUrl = checkAuthCodeUrl;
	}

	/**
	 * @return the notifyUrl
	 */
	public String getNotifyUrl() {
		return notifyUrl;
	}

	/**
	 * @param notifyUrl
	 *            the notifyUrl to set
	 */
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/**
	 * @return the merchantCode
	 */
	public String getMerchantCode() {
		return merchantCode;
	}

	/**
	 * @param merchantCode
	 *            the merchantCode to set
	 */
	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	/**
	 * @return the fileApplyList
	 */
	public List<FileInfo> getFileApplyList() {
		return fileApplyList;
	}

	/**
	 * @param fileApplyList
	 *            the fileApplyList to set
	 */
	public void setFileApplyList(List<FileInfo> fileApplyList) {
		this.fileApplyList = fileApplyList;
	}

}
