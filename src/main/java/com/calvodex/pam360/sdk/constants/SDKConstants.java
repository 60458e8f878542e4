/*
 * Holds shared string constants; every value is a fixed lowercase key except INPUT_DATA, whose
 * value is the same as its name.
 */
package com.calvodex.pam360.sdk.constants;

public class SDKConstants {

	public static final String INPUT_DATA = "INPUT_DATA";
	public static final String DATA = "data";
	public static final String DELETE = "delete";
	public static final String TRASH = "trash";
	public static final String RESOURCE = "resource";
	public static final String ACCOUNT = "account";
	public static final String TYPE = "type";
}
