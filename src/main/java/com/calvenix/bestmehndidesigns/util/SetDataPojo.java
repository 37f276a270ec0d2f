/*
 * Carries a status and message pair, readable only through getters.
 */
package com.calvenix.bestmehndidesigns.util;

public class SetDataPojo {

	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
