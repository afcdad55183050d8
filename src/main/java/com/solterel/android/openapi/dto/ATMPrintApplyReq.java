package com.solterel.android.openapi.dto;

import com.solterel.android.openapi.dto.enums.BillingMethodEnum;
import com.solterel.android.openapi.dto.enums.PrintMethodEnum;
import com.solterel.android.openapi.dto.model.CreateOrderFile;

import java.util.List;

public class ATMPrintApplyReq extends BaseApiReq {

	private static final long serialVersionUID = 5072544994292584924L;

	private String memberCode;

	private String printOrderNo;

	private String printerCode;

	private BillingMethodEnum billingMethod;

	private PrintMethodEnum printMethod;

	private String token;

	private List<CreateOrderFile> createOrderFile;

	public ATMPrintApplyReq(String printOrderNo, String memberCode, String printerCode,
	        BillingMethodEnum billingMethod, PrintMethodEnum printMethod,
	        List<CreateOrderFile> createOrderFile) {
		super();
		this.memberCode = memberCode;
		this.printOrderNo = printOrderNo;
		this.printerCode = printerCode;
		this.billingMethod = billingMethod;
		this.printMethod = printMethod;
		this.createOrderFile = createOrderFile;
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
	 * @return the printOrderNo
	 */
	public String getPrintOrderNo() {
		return printOrderNo;
	}

	/**
	 * @param printOrderNo
	 *            the printOrderNo to set
	 */
	public void setPrintOrderNo(String printOrderNo) {
		this.printOrderNo = printOrderNo;
	}

	/**
	 * @return the printerCode
	 */
	public String getPrinterCode() {
		return printerCode;
	}

	/**
	 * @param printerCode
	 *            the printerCode to set
	 */
	public void setPrinterCode(String printerCode) {
		this.printerCode = printerCode;
	}

	/**
	 * @return the billingMethod
	 */
	public BillingMethodEnum getBillingMethod() {
		return billingMethod;
	}

	/**
	 * @param billingMethod
	 *            the billingMethod to set
	 */
	public void setBillingMethod(BillingMethodEnum billingMethod) {
		this.billingMethod = billingMethod;
	}

	/**
	 * @return the printMethod
	 */
	public PrintMethodEnum getPrintMethod() {
		return printMethod;
	}

	/**
	 * @param printMethod
	 *            the printMethod to set
	 */
	public void setPrintMethod(PrintMethodEnum printMethod) {
		this.printMethod = printMethod;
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
	 * @return the createOrderFile
	 */
	public List<CreateOrderFile> getCreateOrderFile() {
		return createOrderFile;
	}

	/**
	 * @param createOrderFile
	 *            the createOrderFile to set
	 */
	public void setCreateOrderFile(List<CreateOrderFile> createOrderFile) {
		this.createOrderFile = createOrderFile;
	}

}
