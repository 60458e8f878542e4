package com.calvodex.pam360.sdk.resources;

import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.services.APIRequestHandler;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.util.SDKHelper;

import java.util.logging.Logger;

/**
 * Client for the password endpoints. PAMService builds it with the request handler that all
 * clients share; it offers no operation yet.
 */
public final class Password {

	private static Logger logger = Logger.getLogger(Password.class.getName());

	public Password(PAMService service, APIRequestHandler rest) throws SDKRegistrationException {
		SDKHelper.checkClient(service, rest, logger, "password");
	}
}
