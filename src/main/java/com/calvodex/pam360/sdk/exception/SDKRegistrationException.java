package com.calvodex.pam360.sdk.exception;

/**
 * The client is not registered, its configuration cannot be read, or a client was built with an untrusted handler.
 */
public class SDKRegistrationException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDKRegistrationException(String message) {
		super(message);
	}
}
