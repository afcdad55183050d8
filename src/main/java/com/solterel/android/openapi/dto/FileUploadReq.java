package com.solterel.android.openapi.dto;

import com.solterel.android.openapi.dto.enums.ModuleCodeEnum;
import com.solterel.android.openapi.dto.enums.ProjectCodeEnum;

import java.io.File;

public class FileUploadReq extends BaseApiReq {

	private static final long serialVersionUID = 5596660726602167396L;

	private File mypic;

	private String fileName;

	private ModuleCodeEnum moduleCode;

	private ProjectCodeEnum projectCode;

	private String memberCode;

	private String token;

	private String cfsPath;

	public FileUploadReq(File mypic, String fileName, ModuleCodeEnum moduleCode, ProjectCodeEnum projectCode,
	        String memberCode, String token, String cfsPath) {
		super();
		this.mypic = mypic;
		this.fileName = fileName;
		this.moduleCode = moduleCode;
		this.projectCode = projectCode;
		this.memberCode = memberCode;
		this.token = token;
		this.cfsPath = cfsPath;
	}

	/**
	 * @return the mypic
	 */
	public File getMypic() {
		return mypic;
	}

	/**
	 * @param mypic
	 *            the mypic to set
	 */
	public void setMypic(File mypic) {
		this.mypic = mypic;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the moduleCode
	 */
	public ModuleCodeEnum getModuleCode() {
		return moduleCode;
	}

	/**
	 * @param moduleCode
	 *            the moduleCode to set
	 */
	public void setModuleCode(ModuleCodeEnum moduleCode) {
		this.moduleCode = moduleCode;
	}

	/**
	 * @return the projectCode
	 */
	public ProjectCodeEnum getProjectCode() {
		return projectCode;
	}

	/**
	 * @param projectCode
	 *            the projectCode to set
	 */
	public void setProjectCode(ProjectCodeEnum projectCode) {
		this.projectCode = projectCode;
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

	/**
	 * @return the cfsPath
	 */
	public String getCfsPath() {
		return cfsPath;
	}

	/**
	 * @param cfsPath
	 *            the cfsPath to set
	 */
	public void setCfsPath(String cfsPath) {
		this.cfsPath = cfsPath;
	}

}
