package com.calvodex.pam360.sdk.exception;

/**
 * An argument given to the SDK is missing or invalid; thrown before any request is sent.
 */
public class SDKInvalidArgumentException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDKInvalidArgumentException(String message) {
		super(message);
	}
}
