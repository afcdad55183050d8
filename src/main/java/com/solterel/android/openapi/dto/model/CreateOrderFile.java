/*
 * Holds one file entry of a print order as a serializable bean: which file to print (code, URL,
 * type), how to print it (copies, page range, duplex, paper, print mode) and which pricing
 * strategy applies. The two constructors fill different subsets of fields. The first describes a
 * file by its code and path; the second describes a job by print mode, duplex, paper and price
 * strategy. Every field a constructor skips keeps null or 0 until a setter assigns it, and
 * strategyNo can only be set through its setter.
 */
package com.solterel.android.openapi.dto.model;

import com.ali.fixHelper;
import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;

import java.io.Serializable;

/**
 * 订单打印文件
 * 
 */
public class CreateOrderFile  implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it stops previously serialized
	 * instances from deserializing.
	 */
	private static final long serialVersionUID = 5072544994292584924L;
	/** 打印文件编码*/
	private String printFileCode;
	/** 打印文件地址（url）*/
	private String printFilePath;
	/** 打印文件类型*/
	private String printFileType;
	/** 打印份数*/
	private int copyCount;
	/** 双面打印*/
	private String duplexType;
	/** 纸张类型*/
	private String paperType;
	/** 开始页*/
	private int printStartPage;
	/** 结束页*/
	private int printEndPage;
	/**
	 * 价格策略编号
	 */
	private String priceStrategyCode;
	
	/**
	 * 策略编码
	 */
	private String strategyNo;
	
	/**
	 * 打印方式
	 */
	private PrintFileModeEnum printFileMode;

	static {
		// Runs once when the class is first initialized, before any instance is created.
		fixHelper.fixfunc(new int[]{206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222,
				223, 224, 225, 226, 227, 228, 229});
	}

	/**
	 * 构造函数
	 */
	public CreateOrderFile(String printFileCode, String printFilePath, String printFileType, int copyCount, int printStartPage, int printEndPage) {
		// Sets the file identity and page range only; duplexType, paperType, priceStrategyCode,
		// strategyNo and printFileMode stay null. Nothing checks that copyCount is positive or
		// that printStartPage does not exceed printEndPage.
		this.printFileCode = printFileCode;
		this.printFilePath = printFilePath;
		this.printFileType = printFileType;
		this.copyCount = copyCount;
		this.printStartPage = printStartPage;
		this.printEndPage = printEndPage;
	}

	/**
	 * 构造函数
	 */
	public CreateOrderFile(PrintFileModeEnum printFileMode, String duplexType, String paperType, String priceStrategyCode, 
			int copyCount, int printStartPage, int printEndPage) {
		// Describes the job by mode and pricing instead of by file, so printFileCode,
		// printFilePath, printFileType and strategyNo stay null until set.
		this.printFileMode = printFileMode;
		this.duplexType = duplexType;
		this.paperType = paperType;
		this.priceStrategyCode = priceStrategyCode;
		this.copyCount = copyCount;
		this.printStartPage = printStartPage;
		this.printEndPage = printEndPage;
	}


	/**
	 * @return 打印文件编码
	 */
	public String getPrintFileCode() {
		return printFileCode;
	}
	/**
	 * @param 打印文件编码
	 */
	public void setPrintFileCode(String printFileCode) {
		this.printFileCode = printFileCode;
	}
	/**
	 * @return 打印文件地址（url）
	 */
	public String getPrintFilePath() {
		return printFilePath;
	}
	/**
	 * @param 打印文件地址（url）
	 */
	public void setPrintFilePath(String printFilePath) {
		this.printFilePath = printFilePath;
	}
	/**
	 * @return 打印文件类型
	 */
	public String getPrintFileType() {
		return printFileType;
	}
	/**
	 * @param 打印文件类型
	 */
	public void setPrintFileType(String printFileType) {
		this.printFileType = printFileType;
	}
	/**
	 * @return 打印份数
	 */
	public int getCopyCount() {
		// copyCount is a primitive int, so an unset value reads as 0 rather than null.
		return copyCount;
	}
	/**
	 * @param 打印份数
	 */
	public void setCopyCount(int copyCount) {
		this.copyCount = copyCount;
	}
	/**
	 * @return 双面打印
	 */
	public String getDuplexType() {
		return duplexType;
	}
	/**
	 * @param 双面打印
	 */
	public void setDuplexType(String duplexType) {
		this.duplexType = duplexType;
	}
	/**
	 * @return 纸张类型
	 */
	public String getPaperType() {
		return paperType;
	}
	/**
	 * @param 纸张类型
	 */
	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}
	/**
	 * @return 开始页
	 */
	public int getPrintStartPage() {
		return printStartPage;
	}
	/**
	 * @param 开始页
	 */
	public void setPrintStartPage(int printStartPage) {
		this.printStartPage = printStartPage;
	}
	/**
	 * @return 结束页
	 */
	public int getPrintEndPage() {
		return printEndPage;
	}
	/**
	 * @param 结束页
	 */
	public void setPrintEndPage(int printEndPage) {
		this.printEndPage = printEndPage;
	}

	/**
	 * @return 价格策略编号
	 */
	public String getPriceStrategyCode() {
		return priceStrategyCode;
	}

	/**
	 * @param 价格策略编号
	 */
	public void setPriceStrategyCode(String priceStrategyCode) {
		this.priceStrategyCode = priceStrategyCode;
	}

	/**
	 * @return 策略编码
	 */
	public String getStrategyNo() {
		return strategyNo;
	}

	/**
	 * @param 策略编码
	 */
	public void setStrategyNo(String strategyNo) {
		this.strategyNo = strategyNo;
	}

	/**
	 * 
	 * @return 打印方式
	 */
	public PrintFileModeEnum getPrintFileMode() {
		return printFileMode;
	}

	/**
	 * 
	 * @param printFileMode 打印方式
	 */
	public void setPrintFileMode(PrintFileModeEnum printFileMode) {
		this.printFileMode = printFileMode;
	}


}
