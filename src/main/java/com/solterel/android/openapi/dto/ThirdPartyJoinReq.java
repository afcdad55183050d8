package com.solterel.android.openapi.dto;

public class ThirdPartyJoinReq extends BaseApiReq {

	private static final long serialVersionUID = -3188611137211734109L;

	private String thirdPartyCode;
	private String userId;
	private String memberTokenMode;

	public ThirdPartyJoinReq(String thirdPartyCode, String userId) {
		super();
		this.thirdPartyCode = thirdPartyCode;
		this.userId = userId;
	}

	/**
	 * @return the thirdPartyCode
	 */
	public String getThirdPartyCode() {
		return thirdPartyCode;
	}
	
	/**
	 * @param thirdPartyCode
	 *            the thirdPartyCode to set
	 */
	public void setThirdPartyCode(String thirdPartyCode) {
		this.thirdPartyCode = thirdPartyCode;
	}
	
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the memberTokenMode
	 */
	public String getMemberTokenMode() {
		return memberTokenMode;
	}

	/**
	 * @param memberTokenMode
	 *            the memberTokenMode to set
	 */
	public void setMemberTokenMode(String memberTokenMode) {
		this.memberTokenMode = memberTokenMode;
	}

}
