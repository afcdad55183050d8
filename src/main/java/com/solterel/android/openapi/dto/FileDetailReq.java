package com.solterel.android.openapi.dto;

import com.solterel.android.openapi.dto.enums.ModuleCodeEnum;
import com.solterel.android.openapi.dto.enums.ProjectCodeEnum;

public class FileDetailReq extends BaseApiReq {

	private static final long serialVersionUID = 5596660726602167396L;

	private String fileName;

	private ModuleCodeEnum moduleCode;

	private ProjectCodeEnum projectCode;

	private String memberCode;

	private String token;

	private String cfsPath;

	private String md5Code;

	private String sourceCode;

	public FileDetailReq(ModuleCodeEnum moduleCode, ProjectCodeEnum projectCode, String memberCode, String token,
	        String sourceCode) {
		super();
		this.moduleCode = moduleCode;
		this.projectCode = projectCode;
		this.memberCode = memberCode;
		this.token = token;
		this.sourceCode = sourceCode;
	}

	public FileDetailReq(String fileName, ModuleCodeEnum moduleCode, ProjectCodeEnum projectCode, String memberCode,
	        String token, String cfsPath) {
		super();
		this.fileName = fileName;
		this.moduleCode = moduleCode;
		this.projectCode = projectCode;
		this.memberCode = memberCode;
		this.token = token;
		this.cfsPath = cfsPath;
	}

	public FileDetailReq(ModuleCodeEnum moduleCode, ProjectCodeEnum projectCode, String memberCode, String token,
	        String cfsPath, String md5Code) {
		super();
		this.moduleCode = moduleCode;
		this.projectCode = projectCode;
		this.memberCode = memberCode;
		this.token = token;
		this.cfsPath = cfsPath;
		this.md5Code = md5Code;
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

	/**
	 * @return the md5Code
	 */
	public String getMd5Code() {
		return md5Code;
	}

	/**
	 * @param md5Code
	 *            the md5Code to set
	 */
	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	/**
	 * @return the sourceCode
	 */
	public String getSourceCode() {
		return sourceCode;
	}

	/**
	 * @param sourceCode
	 *            the sourceCode to set
	 */
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

}
