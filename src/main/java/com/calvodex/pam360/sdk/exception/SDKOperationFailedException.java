package com.calvodex.pam360.sdk.exception;

/**
 * The server, or the SDK itself, could not carry out an operation; server failures read "status-message".
 */
public class SDKOperationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDKOperationFailedException(String message) {
		super(message);
	}
}
