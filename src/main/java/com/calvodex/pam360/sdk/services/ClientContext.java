package com.calvodex.pam360.sdk.services;

import java.net.http.HttpClient;

/**
 * What all the requests of one PAMService share: the one HTTP client. It trusts the JVM's own
 * trust store (javax.net.ssl.trustStore) and nothing beyond it.
 */
final class ClientContext {

	private final HttpClient httpClient = HttpClient.newHttpClient();

	HttpClient getHttpClient() {
		return httpClient;
	}
}
