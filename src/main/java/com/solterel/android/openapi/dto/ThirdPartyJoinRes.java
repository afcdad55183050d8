package com.solterel.android.openapi.dto;

public class ThirdPartyJoinRes extends BaseApiRes {

	private static final long serialVersionUID = -883160253491991871L;

	private String memberCode;

	private String token;

	public ThirdPartyJoinRes() {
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
