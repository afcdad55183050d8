/*
 * Response holding the BaseApiRes status fields plus instArguments, a map of string keys to string
 * values; the getter and setter expose the stored map itself.
 */
package com.solterel.android.openapi.dto;

import java.util.Map;

public class OnlineprintPayArgumentsRes extends BaseApiRes {

	private static final long serialVersionUID = -883160253491991871L;

	private Map<String, String> instArguments;

	public OnlineprintPayArgumentsRes() {
		super();
	}

	/**
	 * @return the instArguments
	 */
	public Map<String, String> getInstArguments() {
		return instArguments;
	}

	/**
	 * @param instArguments
	 *            the instArguments to set
	 */
	public void setInstArguments(Map<String, String> instArguments) {
		this.instArguments = instArguments;
	}
}
