package com.calvodex.pam360.sdk.services;

import java.util.logging.Logger;

/**
 * The SDK's root logger. Every class's logger joins it as its parent, so a caller sets the level
 * and handlers of the whole SDK here.
 */
public final class PAMSDKLogger {

	private static Logger logger = null;

	private PAMSDKLogger() {
	}

	public static synchronized void initialize() {
		if (logger == null)
			logger = Logger.getLogger("com.calvodex.pam360.sdk");
	}

	public static Logger getLogger() {
		initialize();
		return logger;
	}
}
