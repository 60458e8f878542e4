/*
 * Builds the URL, headers and body of each call, sends it through the HttpClient of ClientContext,
 * and hands status and body to ResponseHandler, which turns them into a PMPResponse. Only an I/O
 * failure or an interrupt becomes an exception, so HTTP error statuses come back as an
 * unsuccessful response.
 */
package com.calvodex.pam360.sdk.services;

import com.calvodex.pam360.sdk.exception.SDKConnectionException;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * Sends every request of the SDK over HTTPS to HOSTNAME:PORT of the connection parameters, with
 * the user's AUTHTOKEN, the registered clientToken and, when one was given, the orgName header.
 * Query and body parameters go URL-encoded in UTF-8. The connection parameters are read on each
 * request, so a client token read again by PAMService is used at once.
 */
public final class RESTHandler implements APIRequestHandler {

	/**
	 * Must hold HOSTNAME, PORT, USER_TOKEN and CLIENT_TOKEN; ORGNAME is optional.
	 */
	private final Map<String, String> connectionParams;
	private final ClientContext context;
	private final ResponseHandler responseHandler = new ResponseHandler();
	private static Logger logger = Logger.getLogger(RESTHandler.class.getName());

	RESTHandler(Map<String, String> connectionParams, ClientContext context) {
		this.connectionParams = connectionParams;
		this.context = context;
		logger.setParent(PAMSDKLogger.getLogger());
	}

	@Override
	public PMPResponse sendRequest(String path, HttpRequestMethod method, Map<String, String> bodyParams,
			Map<String, String> headerParams, Map<String, String> queryParams) throws SDKConnectionException {
		String url = "https://" + connectionParams.get("HOSTNAME") + ":" + connectionParams.get("PORT") + "/"
				+ (path.startsWith("/") ? path.substring(1) : path);
		if (queryParams != null && !queryParams.isEmpty())
			url += "?" + encode(queryParams);

		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
				.header("AUTHTOKEN", connectionParams.get("USER_TOKEN"))
				.header("clientToken", connectionParams.get("CLIENT_TOKEN"));
		if (connectionParams.containsKey("ORGNAME"))
			request.header("orgName", connectionParams.get("ORGNAME"));
		// Caller headers are added after the fixed ones; HttpRequest.Builder.header adds rather
		// than replaces, so a name already set is sent twice.
		if (headerParams != null)
			headerParams.forEach(request::header);
		if (method == HttpRequestMethod.POST || method == HttpRequestMethod.PUT) {
			// A POST or PUT without body parameters still sends an empty form body with its
			// Content-Type.
			String body = bodyParams == null ? "" : encode(bodyParams);
			request.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
					.method(method.name(), BodyPublishers.ofString(body, StandardCharsets.UTF_8));
		} else {
			// GET and DELETE send no body; any bodyParams given with them are not sent.
			request.method(method.name(), BodyPublishers.noBody());
		}

		try {
			HttpResponse<String> response = context.getHttpClient().send(request.build(),
					BodyHandlers.ofString(StandardCharsets.UTF_8));
			// Every status code, including 4xx and 5xx, returns normally here; ResponseHandler
			// decides success.
			return responseHandler.handle(response.statusCode(), response.body());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "PAMSDK::ERROR no answer from " + url + ": " + e);
			throw new SDKConnectionException("Unable to reach the server: " + e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so code up the stack can still see that the thread was
			// interrupted.
			Thread.currentThread().interrupt();
			throw new SDKConnectionException("Request interrupted");
		}
	}

	/**
	 * Encodes as form data, so a space becomes a plus sign: {USERNAME: "a b"} gives USERNAME=a+b.
	 * Pairs are joined by & in the map's iteration order.
	 */
	private static String encode(Map<String, String> params) {
		return params.entrySet().stream()
				.map(param -> URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8) + "="
						+ URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8))
				.collect(Collectors.joining("&"));
	}
}
