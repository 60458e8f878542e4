/*
 * Turns one packed integer into a dotted version string and logs it at INFO on every getVersion
 * call. It also returns a fixed product label.
 */
package com.calvodex.pam360.sdk.constants;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SdkVersioning {

	private static Logger logger = Logger.getLogger(SdkVersioning.class.getName());
	
	private static final int SDK_VERSION = 1010;
	private static final String PRODUCT_NAME = "SDK";
	
	public String getVersion() {
		
		String version = splitVersion(SDK_VERSION);
		
		logger.log(Level.INFO, "SDK version " +  version);
		
		return version;
		
	}
	
	
	public String productName() {
		
		return PRODUCT_NAME;
		
	}
	
	
	
	/**
	 * For 1010 this gives major 1010/1000 = 1, minor (1010 % 1000)/100 = 0 and hot fix 1010 % 100
	 * = 10, so the result is "1.0.10". The hot fix is zero-padded to two digits.
	 */
	private static String splitVersion(int version) {

        int major = version / 1000;
        int minor = (version % 1000) / 100;
        int hotFix = version % 100;

        return String.format("%d.%d.%02d", major, minor, hotFix);
    }
}
