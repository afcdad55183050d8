/*
 * Carries the metadata of one stored file as a serializable bean. It records the owner, directory,
 * source, original and converted file codes, storage path and checksum, along with status, byte
 * size, page count and pixel dimensions. It also holds print details such as print number, method,
 * printer key, copies and pages. relationFile points to another FileInfo, so serializing an
 * instance also serializes the linked object and any chain behind it. There is no logic beyond the
 * accessors, and every field starts as null or 0 until a setter assigns it.
 */
package com.solterel.android.openapi.dto.model;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.Date;

public class FileInfo implements Serializable {

	/**
	 * With a fixed serialVersionUID, adding fields keeps older serialized forms readable, but
	 * changing a field's type does not.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户编码
	 */
	private String memberCode;
	/**
	 * 目录标示
	 */
	private String dirType;
	/**
	 * 原始文件名称
	 */
	private String sourceName;
	/**
	 * 原始文件Code
	 */
	private String sourceCode;
	/**
	 * 原始全量文件Code
	 */
	private String originalFileCode;
	/**
	 * 转换后的Code
	 */
	private String convertFileCode;
	/**
	 * 文件类型
	 */
	private String fileType;
	/**
	 * 所占空间大小，单位字节
	 */
	private Long used;
	/**
	 * 图片文件总张数
	 */
	private Long totalPageSize;
	/**
	 * 图像文件请求url
	 */
	private String reqUrl;

	/**
	 * cloudfile存放路径
	 */
	private String cfsPath;
	/**
	 * 系统文件md5码
	 */
	private String md5Code;
	/**
	 * 未分享|已分享|已删除
	 */
	private String fileStatus;
	/**
	 * 关联文件类型
	 */
	private String relationFileType;

	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 更新时间
	 */
	private Date updateTime;
	/**
	 * 关联文件对象信息
	 */
	private FileInfo relationFile;
	/**
	 * 文件地址（url）
	 */
	private String fileUrl;
	/**
	 * 宽度
	 */
	private int width;
	/**
	 * 高度
	 */
	private int height;
	/**
	 * 打印单号
	 */
	private String printNo;
	/**
	 * 文件校验码
	 */
	private String fileChecksum;
	/**
	 * 打印方式
	 */
	private String printMethod;
	/**
	 * 打印机应用key
	 */
	private String printerAppKey;
	/**
	 * 重打类型
	 */
	private String reprintType;
	/**
	 * 标识id
	 */
	private String identifierId;
	/**
	 * 打印份数
	 */
	private int copies;
	/**
	 * 页数
	 */
	private int pages;

	static {
		// Runs once when the class is first initialized, before any instance is created.
		fixHelper.fixfunc(new int[]{2412, 2413, 2414, 2415, 2416, 2417, 2418, 2419, 2420, 2421, 2422, 2423, 2424, 2425,
				2426, 2427, 2428, 2429, 2430, 2431, 2432, 2433, 2434, 2435, 2436, 2437, 2438, 2439, 2440, 2441, 2442,
				2443, 2444, 2445, 2446});
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getDirType() {
		return dirType;
	}

	public void setDirType(String dirType) {
		this.dirType = dirType;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getOriginalFileCode() {
		return originalFileCode;
	}

	public void setOriginalFileCode(String originalFileCode) {
		this.originalFileCode = originalFileCode;
	}

	public String getConvertFileCode() {
		return convertFileCode;
	}

	public void setConvertFileCode(String convertFileCode) {
		this.convertFileCode = convertFileCode;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * used and totalPageSize are boxed Long, so an unset value reads as null, and unboxing it into
	 * a long without a check throws NullPointerException.
	 */
	public Long getUsed() {
		return used;
	}

	public void setUsed(Long used) {
		this.used = used;
	}

	public Long getTotalPageSize() {
		return totalPageSize;
	}

	public void setTotalPageSize(Long totalPageSize) {
		this.totalPageSize = totalPageSize;
	}

	public String getReqUrl() {
		return reqUrl;
	}

	/**
	 * 转换分享元信息存放于文件的Url地址
	 * 
	 * @param reqUrl
	 */
	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public String getCfsPath() {
		return cfsPath;
	}

	public void setCfsPath(String cfsPath) {
		this.cfsPath = cfsPath;
	}

	public String getMd5Code() {
		return md5Code;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	public String getFileStatus() {
		return fileStatus;
	}

	public void setFileStatus(String fileStatus) {
		this.fileStatus = fileStatus;
	}

	public String getRelationFileType() {
		return relationFileType;
	}

	public void setRelationFileType(String relationFileType) {
		this.relationFileType = relationFileType;
	}

	/**
	 * Dates are stored and returned by reference, so changing the Date passed in or returned also
	 * changes this object's value.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * The related FileInfo is stored by reference, not copied; a link back to an object already
	 * being serialized is written as a back-reference by Java serialization rather than looping.
	 */
	public FileInfo getRelationFile() {
		return relationFile;
	}

	public void setRelationFile(FileInfo relationFile) {
		this.relationFile = relationFile;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/**
	 * width and height are primitive ints, so 0 stands both for unset and for a zero dimension.
	 */
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getPrintNo() {
		return printNo;
	}

	public void setPrintNo(String printNo) {
		this.printNo = printNo;
	}

	public String getFileChecksum() {
		return fileChecksum;
	}

	public void setFileChecksum(String fileChecksum) {
		this.fileChecksum = fileChecksum;
	}

	public String getPrintMethod() {
		return printMethod;
	}

	public void setPrintMethod(String printMethod) {
		this.printMethod = printMethod;
	}

	public String getPrinterAppKey() {
		return printerAppKey;
	}

	public void setPrinterAppKey(String printerAppKey) {
		this.printerAppKey = printerAppKey;
	}

	public String getReprintType() {
		return reprintType;
	}

	public void setReprintType(String reprintType) {
		this.reprintType = reprintType;
	}

	public String getIdentifierId() {
		return identifierId;
	}

	public void setIdentifierId(String identifierId) {
		this.identifierId = identifierId;
	}

	/**
	 * copies and pages read 0 until set, so an unset count cannot be told apart from an explicit
	 * zero.
	 */
	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

}
