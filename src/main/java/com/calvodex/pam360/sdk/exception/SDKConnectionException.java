package com.calvodex.pam360.sdk.exception;

/**
 * No answer from the server: connection refused, unknown host or an I/O error.
 */
public class SDKConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDKConnectionException(String message) {
		super(message);
	}
}
