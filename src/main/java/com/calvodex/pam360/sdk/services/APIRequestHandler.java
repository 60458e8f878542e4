package com.calvodex.pam360.sdk.services;

import com.calvodex.pam360.sdk.exception.SDKConnectionException;

import java.util.Map;

/**
 * What every client calls to reach the server. RESTHandler is the only implementation that the
 * clients accept.
 */
public interface APIRequestHandler {

	/**
	 * Sends one request. path is relative to the server's root, with or without a leading slash;
	 * any of the maps may be null.
	 */
	PMPResponse sendRequest(String path, HttpRequestMethod method, Map<String, String> bodyParams,
			Map<String, String> headerParams, Map<String, String> queryParams) throws SDKConnectionException;
}
