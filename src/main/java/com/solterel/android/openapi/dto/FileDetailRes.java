/*
 * Response to the file detail call, adding the returned file's FileInfo to the BaseApiRes success
 * and error fields; fastjson fills it from the response JSON.
 */
package com.solterel.android.openapi.dto;

import com.solterel.android.openapi.dto.model.FileInfo;

public class FileDetailRes extends BaseApiRes {

	private static final long serialVersionUID = 6393706028546469618L;

	private FileInfo sourceInfo;

	public FileDetailRes() {
		super();
	}

	/**
	 * @return the sourceInfo
	 */
	public FileInfo getSourceInfo() {
		return sourceInfo;
	}

	/**
	 * @param sourceInfo
	 *            the sourceInfo to set
	 */
	public void setSourceInfo(FileInfo sourceInfo) {
		this.sourceInfo = sourceInfo;
	}

}
