/*
 * Carries one print order, with printer address, order number, file paths, copy count and related
 * settings, between processes as a Parcelable. writeToParcel writes ten values, and CREATOR reads
 * them into a fresh object in the same order. Any added field must go into both at the same
 * position.
 */
package com.solterel.android.sdk.service.aidl;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.solterel.android.openapi.dto.enums.ModuleCodeEnum;

@SuppressLint("ParcelCreator")
public class PrintOrderDetail implements Parcelable {
	
	private String notifyUrl;
	/**
	 * Parceled as the enum constant's name string, or as null.
	 */
	private ModuleCodeEnum orderNo1;
	public String getNotifyUrl() {
		return notifyUrl;
	}


	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}



	public String[] getFilePaths() {
		return filePaths;
	}

	private String ip;
	private String orderNo;
	private String[] filePaths;
	private String authCode;
	private String checkAuthCodeUrl;
	private int copyNum;
	private int mduplexMode;
	private String firmwareType;

	public String getOrderNo() {
		return orderNo;
	}

	public PrintOrderDetail() {
		super();
	}

	public int getCopyNum() {
		return copyNum;
	}

	public int getMduplexMode() {
		return mduplexMode;
	}

	public String getFirmwareType() {
		return firmwareType;
	}





	public String getIp() {
		return ip;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getCheckAuthCodeUrl() {
		return checkAuthCodeUrl;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setCheckAuthCodeUrl(String checkAuthCodeUrl) {
		this.checkAuthCodeUrl = checkAuthCodeUrl;
	}

	public void setCopyNum(int copyNum) {
		this.copyNum = copyNum;
	}

	public void setMduplexMode(int mduplexMode) {
		this.mduplexMode = mduplexMode;
	}

	public void setFirmwareType(String firmwareType) {
		this.firmwareType = firmwareType;
	}

	public void setFilePaths(String[] filePaths) {
		this.filePaths = filePaths;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(notifyUrl);
		dest.writeString(orderNo1 == null ? null : orderNo1.name());
		dest.writeString(ip);
		dest.writeString(orderNo);
		dest.writeStringArray(filePaths);
		dest.writeString(authCode);
		dest.writeString(checkAuthCodeUrl);
		dest.writeInt(copyNum);
		dest.writeInt(mduplexMode);
		dest.writeString(firmwareType);
	}

	public static Parcelable.Creator<PrintOrderDetail> CREATOR = new Creator<PrintOrderDetail>() {

		@Override
		public PrintOrderDetail[] newArray(int size) {
			return new PrintOrderDetail[size];

		}

		@Override
		public PrintOrderDetail createFromParcel(Parcel source) {
			PrintOrderDetail detail = new PrintOrderDetail();
			detail.notifyUrl = source.readString();
			String orderNo1 = source.readString();
			// valueOf throws IllegalArgumentException for a name that is not a ModuleCodeEnum
			// constant, so both processes need the same enum.
			detail.orderNo1 = orderNo1 == null ? null : ModuleCodeEnum.valueOf(orderNo1);
			detail.ip = source.readString();
			detail.orderNo = source.readString();
			// A null array is written and read back as null.
			detail.filePaths = source.createStringArray();
			detail.authCode = source.readString();
			detail.checkAuthCodeUrl = source.readString();
			detail.copyNum = source.readInt();
			detail.mduplexMode = source.readInt();
			detail.firmwareType = source.readString();
			return detail;
		}
	};

}
