/*
 * Response to the file upload call, adding the uploaded file's FileInfo to the BaseApiRes fields;
 * PanOpenApiHttp.fileUploadSync fills it by parsing the response JSON with fastjson.
 */
package com.solterel.android.openapi.dto;

import com.solterel.android.openapi.dto.model.FileInfo;

public class FileUploadRes extends BaseApiRes {

	private static final long serialVersionUID = 6393706028546469618L;

	private FileInfo sourceInfo;

	public FileUploadRes() {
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
