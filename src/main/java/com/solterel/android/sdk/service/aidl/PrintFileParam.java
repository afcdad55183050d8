/*
 * Holds a copy count and a page number and parcels them as two ints, copyCount first.
 */
package com.solterel.android.sdk.service.aidl;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class PrintFileParam implements Parcelable {
	private int copyCount;
	private int pageNo;
	public int getCopyCount() {
		return copyCount;
	}

	public void setCopyCount(int copyCount) {
		this.copyCount = copyCount;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public PrintFileParam() {
		super();
	}

	public PrintFileParam(int copyCount, int pageNo) {
		super();
		this.copyCount = copyCount;
		this.pageNo = pageNo;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(copyCount);
		dest.writeInt(pageNo);
	}

	public static Parcelable.Creator<PrintFileParam> CREATOR = new Creator<PrintFileParam>() {

		@Override
		public PrintFileParam[] newArray(int size) {
			return new PrintFileParam[size];

		}

		@Override
		public PrintFileParam createFromParcel(Parcel source) {
			// Left-to-right argument evaluation keeps the order: a param (2, 5) is written as 2
			// then 5 and read back as copyCount 2, pageNo 5.
			return new PrintFileParam(source.readInt(), source.readInt());
		}
	};
}
