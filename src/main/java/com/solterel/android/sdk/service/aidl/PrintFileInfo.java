/*
 * Describes one file to print, with its name, path, type and a list of per-page parameters, and
 * carries it across processes as a Parcelable. writeToParcel writes the three strings and then the
 * list, and CREATOR reads them back in that order.
 */
package com.solterel.android.sdk.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrintFileInfo implements Parcelable {
	public PrintFileInfo(String fileName, String filePath, String fileType, List<PrintFileParam> paramList) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.fileType = fileType;
		this.paramList = paramList;
	}

	private String fileName;
	private String filePath;
	private String fileType;
	private List<PrintFileParam> paramList;
	public PrintFileInfo() {

	}
	public String getFileName() {
		return fileName;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getFileType() {
		return fileType;
	}
	public List<PrintFileParam> getParamList() {
		return paramList;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	public void setParamList(List<PrintFileParam> paramList) {
		this.paramList = paramList;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(filePath);
		dest.writeString(fileType);
		dest.writeTypedList(paramList);
	}

	public static Parcelable.Creator<PrintFileInfo> CREATOR = new Creator<PrintFileInfo>() {

		@Override
		public PrintFileInfo[] newArray(int size) {
			return new PrintFileInfo[size];
		}

		@Override
		public PrintFileInfo createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the three reads fill fileName, filePath
			// and fileType in the order they were written; a null list is read back as null.
			return new PrintFileInfo(source.readString(), source.readString(), source.readString(),
					source.createTypedArrayList(PrintFileParam.CREATOR));
		}
	};

}
