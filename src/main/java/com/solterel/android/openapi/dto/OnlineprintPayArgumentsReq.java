package com.solterel.android.openapi.dto;

public class OnlineprintPayArgumentsReq extends BaseApiReq {

	private static final long serialVersionUID = -3188611137211734109L;

	private String memberCode;
	private String printOrderNo;
	private String token;

	public OnlineprintPayArgumentsReq(String memberCode, String printOrderNo, String token) {
		super();
		this.memberCode = memberCode;
		this.printOrderNo = printOrderNo;
		this.token = token;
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
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

}
