package com.calvodex.pam360.sdk.util;

import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.services.APIRequestHandler;
import com.calvodex.pam360.sdk.services.PAMSDKLogger;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.services.RESTHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class SDKHelper {

	private SDKHelper() {
	}

	/**
	 * Wraps the details as the server reads INPUT_DATA: {"operation":{"Details":details}}.
	 */
	public static JSONObject buildInputData(JSONObject details) {
		return new JSONObject().put("operation", new JSONObject().put("Details", details));
	}

	/**
	 * The check of a client's constructor: both arguments are required, and the handler must be
	 * exactly RESTHandler. The client's logger then joins the SDK logger.
	 */
	public static void checkClient(PAMService service, APIRequestHandler rest, Logger logger, String clientName)
			throws SDKRegistrationException {
		if (service == null || rest == null) {
			logger.log(Level.SEVERE, "Error creating " + clientName + " instance, service and rest are null");
			throw new SDKRegistrationException("Error creating " + clientName + " instance");
		}
		if (rest.getClass() != RESTHandler.class) {
			throw new SDKRegistrationException("Untrusted APIHandler instance");
		}
		logger.setParent(PAMSDKLogger.getLogger());
	}
}
