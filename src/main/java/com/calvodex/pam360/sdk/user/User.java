package com.calvodex.pam360.sdk.user;

import com.calvodex.pam360.sdk.exception.SDKConnectionException;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.services.APIRequestHandler;
import com.calvodex.pam360.sdk.services.HttpRequestMethod;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.services.PMPResponse;
import com.calvodex.pam360.sdk.util.SDKHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

/**
 * Client for the user and user group endpoints. PAMService builds it with the request handler
 * that all clients share.
 */
public final class User {

	private APIRequestHandler rest = null;
	private final String basePath = "restapi/json/v1";
	private static Logger logger = Logger.getLogger(User.class.getName());

	public User(PAMService service, APIRequestHandler rest) throws SDKRegistrationException {
		SDKHelper.checkClient(service, rest, logger, "user");
		this.rest = rest;
	}

	/**
	 * Returns the ID of the user with the given name.
	 * @throws SDKInvalidArgumentException If the name is null or blank
	 * @throws SDKOperationFailedException If the server sends a bad response, as "status-message"
	 */
	public long getUserID(String userName) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		return getID("/user/getUserId", "USERNAME", "USERID", userName);
	}

	/**
	 * Returns the ID of the user group with the given name, as getUserID does for users.
	 */
	public long getusergroupID(String userGroupName) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		return getID("/usergroup/getUserGroupId", "USERGROUPNAME", "USERGROUPID", userGroupName);
	}

	private long getID(String path, String nameKey, String idKey, String name) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		if (name == null || name.trim().isEmpty()) {
			throw new SDKInvalidArgumentException(nameKey + " cannot be null or empty");
		}
		Map<String, String> queryParams = new HashMap<>();
		queryParams.put(nameKey, name);
		PMPResponse response = rest.sendRequest(basePath + path, HttpRequestMethod.GET, null, null, queryParams);
		if (response.isSuccess()) {
			try {
				return response.getData().getJSONObject("data").getLong(idKey);
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK::ERROR", e);
				throw new SDKOperationFailedException("Unable to parse data from the response");
			}
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}
}
