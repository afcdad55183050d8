/*
 * Base for request DTOs. It holds a signStr plus version, charset and language fields that mirror
 * the keys PanOpenApiHttp.baseParams sends, and offers a reflection helper that scans a class's
 * public getters.
 */
package com.solterel.android.openapi.dto;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class BaseApiReq implements Serializable {

	private static final long serialVersionUID = 5596660726602167396L;

	private String version;

	private String charset;

	private String language;

	private String signStr;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return the signStr
	 */
	public String getSignStr() {
		return signStr;
	}

	/**
	 * @param signStr
	 *            the signStr to set
	 */
	public void setSignStr(String signStr) {
		this.signStr = signStr;
	}

	/**
	 * Resolves the class by name and delegates to the Class overload; a lookup failure is only
	 * printed, so nothing is scanned.
	 */
	public static void buildSignStr(String _className) {
		Class<?> demo;
		try {
			demo = Class.forName(_className);
			buildSignStr(demo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void buildSignStr(Class<?> demo) {
		if (demo == null) {
			return;
		}
		ArrayList<String> strings = new ArrayList<String>();
		// getMethods includes inherited public methods, so BaseApiReq's own getters, such as
		// getVersion, are picked up for any subclass.
		for (Method method : demo.getMethods()) {
			// Matching uses contains, not startsWith, so any name with "get" anywhere in it
			// counts; getSignStr and getClass are skipped by name.
			if ((method.getName().contains("get") && !method.getName().contains("getSignStr")
			        && !method.getName().contains("getClass") && isBaseDataType(method.getReturnType()))
			        || method.getName().contains("isSuccess")) {
				// isSuccess yields a "property,method" entry, "success,isSuccess". Getters yield a
				// "property,method,type" entry, so getPrintOrderNo returning String gives
				// "printOrderNo,getPrintOrderNo,String".
				if (method.getName().equals("isSuccess")) {
					String res = method.getName().substring(2, method.getName().length());
					res = res.substring(0, 1).toLowerCase() + res.substring(1, res.length());
					res = res + "," + method.getName();
					strings.add(res);
				} else {
					String res = method.getName().substring(3, method.getName().length());
					res = res.substring(0, 1).toLowerCase() + res.substring(1, res.length());
					res = res + "," + method.getName() + "," + (method.getReturnType().getSimpleName());
					strings.add(res);
				}
			}
		}
		// 输出代码
		StringBuilder sb = new StringBuilder();
		sb.append("	@Override \n	public String buildSign(){\n");
		sb.append("	   StringBuilder sb=new StringBuilder();\n\n");
		System.out.println(sb.toString());

	}

	/**
	 * Accepts String, the boxed numeric, character and Boolean wrappers, BigDecimal, BigInteger,
	 * Date and every primitive class; void.class also reports isPrimitive as true.
	 */
	private static boolean isBaseDataType(Class<?> clazz) {
		return clazz.equals(String.class) || clazz.equals(Integer.class) || clazz.equals(Byte.class)
		        || clazz.equals(Long.class) || clazz.equals(Double.class) || clazz.equals(Float.class)
		        || clazz.equals(Character.class) || clazz.equals(Short.class) || clazz.equals(BigDecimal.class)
		        || clazz.equals(BigInteger.class) || clazz.equals(Boolean.class) || clazz.equals(Date.class)
		        || clazz.isPrimitive();
	}

}
