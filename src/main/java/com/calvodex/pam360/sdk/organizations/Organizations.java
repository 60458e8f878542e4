/*
 * Wraps the organizations REST endpoints: it lists the organizations the caller can reach,
 * resolves a display name to an ID, and grants or revokes organization access for users and user
 * groups. Each public method sends its request through the shared APIRequestHandler and turns the
 * JSON reply into model objects through private mappers, and fetchOrgIdByDisplayName builds on the
 * list call. The name-based access method first resolves names to IDs through the PAMService's
 * User instance, then follows the same body-building and reply-parsing path as the ID-based
 * method. In both access methods the argument checks run before the manage request is sent.
 */
package com.calvodex.pam360.sdk.organizations;

import com.calvodex.pam360.sdk.constants.sdkEnumConstants;
import com.calvodex.pam360.sdk.exception.SDKConnectionException;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.model.ManageOrgDetails;
import com.calvodex.pam360.sdk.model.ManageOrgModel;
import com.calvodex.pam360.sdk.model.OrgDetails;
import com.calvodex.pam360.sdk.model.UserGroupStatus;
import com.calvodex.pam360.sdk.model.UserStatus;
import com.calvodex.pam360.sdk.services.APIRequestHandler;
import com.calvodex.pam360.sdk.services.HttpRequestMethod;
import com.calvodex.pam360.sdk.services.PAMSDKLogger;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.services.PMPResponse;
import com.calvodex.pam360.sdk.services.RESTHandler;
import com.calvodex.pam360.sdk.user.User;
import com.calvodex.pam360.sdk.util.SDKHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Organizations {

	/**
	 * Supplies the User instance that manageOrganizationAccess uses to turn user and group names
	 * into IDs.
	 */
	private PAMService service = null;

	private APIRequestHandler rest = null;

	/**
	 * Relative path that each request is built on; the two manage calls append "/manage".
	 */
	private final String basePath = "restapi/json/v1/organizations";

	/**
	 * Static, so every instance shares it, and each constructor call points its parent at the
	 * SDK-wide logger again.
	 */
	private static Logger logger = Logger.getLogger(Organizations.class.getName());

	/**
	 * Rejects a null service or handler, and any handler whose runtime class is not exactly
	 * RESTHandler, so subclasses fail the check too. Neither field is assigned unless both checks
	 * pass.
	 */
	public Organizations(PAMService service, APIRequestHandler rest) throws SDKRegistrationException {
		// Verify Inputs
		if (service == null || rest == null) {
			logger.log(Level.SEVERE, "Error creating Organizations instance, service and rest are null");
			throw new SDKRegistrationException("Error creating Organizations instance");
		}

		if (rest.getClass() != RESTHandler.class) {
			throw new SDKRegistrationException("Untrusted APIHandler instance");
		}
		this.service = service;
		this.rest = rest;
		logger.setParent(PAMSDKLogger.getLogger());
	}

	/**
	 * Turns the manage reply's data object, keyed by organization ID, into one ManageOrgDetails
	 * per key. Each entry may hold a userGroup object and a user object, each keyed by ID and
	 * giving status, statusCode and an optional message. A missing section leaves that map unset
	 * rather than empty. Example: {"5": {"user": {"12": {"status": "ok", "statusCode": 1}}}} gives
	 * one entry with orgId 5 and a user map from 12 to a UserStatus whose message is null. A
	 * non-numeric key makes parseInt throw NumberFormatException, which is not caught here.
	 */
	private List<ManageOrgDetails> mapJsonToManageOrgDetails(JSONObject data) {
		List<ManageOrgDetails> manageOrgDetailsList = new ArrayList<>();

		for (String key : data.keySet()) {
			ManageOrgDetails manageOrgDetails = new ManageOrgDetails();
			JSONObject orgData = data.getJSONObject(key);
			// The key is trimmed before parsing, so " 5" becomes 5.
			manageOrgDetails.setOrgId(Integer.parseInt(key.trim()));

			if (orgData.has("userGroup")) {
				JSONObject userGroupData = orgData.getJSONObject("userGroup");
				Map<Integer, UserGroupStatus> userGroup = new HashMap<>();

				for (String userGroupId : userGroupData.keySet()) {
					JSONObject userGroupStatus = userGroupData.getJSONObject(userGroupId);
					userGroup.put(Integer.parseInt(userGroupId.trim()),
							new UserGroupStatus(userGroupStatus.getString("status"), userGroupStatus.getInt("statusCode"),
									userGroupStatus.optString("message", null)));
				}
				manageOrgDetails.setUserGroupStatus(userGroup);
			}

			if (orgData.has("user")) {
				JSONObject userData = orgData.getJSONObject("user");
				Map<Integer, UserStatus> user = new HashMap<>();

				for (String userId : userData.keySet()) {
					JSONObject userStatus = userData.getJSONObject(userId);
					user.put(Integer.parseInt(userId.trim()),
							new UserStatus(userStatus.getString("status"), userStatus.getInt("statusCode"),
									userStatus.optString("message", null)));
				}
				manageOrgDetails.setUserStatus(user);
			}

			manageOrgDetailsList.add(manageOrgDetails);
		}
		return manageOrgDetailsList;
	}

	/**
	 * Builds the manage request body and leaves out null or empty lists and null scalars, so only
	 * the fields that were supplied reach the server. Example: orgIds [5], userIds [12], an empty
	 * userGroupIds, GRANT and approvalAdminId 9 give the keys orgIds, userIds, managePermission
	 * and approvalAdminId, with no userGroupIds key. managePermission is written as the enum's
	 * toString() text.
	 */
	private JSONObject mapManageOrgModelToJson(ManageOrgModel manageOrgModel) {
		JSONObject orgDetails = new JSONObject();

		if (manageOrgModel.userGroupIds() != null && !manageOrgModel.userGroupIds().isEmpty()) {
			orgDetails.put("userGroupIds", new JSONArray(manageOrgModel.userGroupIds()));
		}
		if (manageOrgModel.userIds() != null && !manageOrgModel.userIds().isEmpty()) {
			orgDetails.put("userIds", new JSONArray(manageOrgModel.userIds()));
		}
		if (manageOrgModel.managePermission() != null) {
			orgDetails.put("managePermission", manageOrgModel.managePermission().toString());
		}
		if (manageOrgModel.orgIds() != null && !manageOrgModel.orgIds().isEmpty()) {
			orgDetails.put("orgIds", new JSONArray(manageOrgModel.orgIds()));
		}
		if (manageOrgModel.approvalAdminId() != null) {
			orgDetails.put("approvalAdminId", manageOrgModel.approvalAdminId());
		}

		return orgDetails;
	}

	/**
	 * All three fields are required. If one is missing, the org.json getter throws JSONException,
	 * which the calling method catches.
	 */
	private OrgDetails mapJsonToOrgDetails(JSONObject objectInArray) {
		OrgDetails orgDetails = new OrgDetails();

		orgDetails.setId(objectInArray.getLong("id"));
		orgDetails.setDisplayName(objectInArray.getString("displayName"));
		orgDetails.setName(objectInArray.getString("name"));

		return orgDetails;
	}

	public List<OrgDetails> fetchAccessibleOrganizations()
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		// Plain GET with no body, headers or query parameters.
		PMPResponse pmpResponse = rest.sendRequest(basePath, HttpRequestMethod.GET, null, null, null);

		if (pmpResponse.isSuccess()) {
			try {
				// A reply with no data array counts as having no organizations, not as an error.
				if (pmpResponse.getData() == null || pmpResponse.getData().isEmpty()
						|| !pmpResponse.getData().has("data")) {
					return new ArrayList<OrgDetails>();
				}

				List<OrgDetails> orgDetailsList = new ArrayList<>();
				JSONArray jsonArray = pmpResponse.getData().getJSONArray("data");
				int size = jsonArray.length();

				for (int i = 0; i < size; i++) {
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					OrgDetails orgDetails = mapJsonToOrgDetails(objectInArray);
					orgDetailsList.add(orgDetails);
				}

				return orgDetailsList;
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR occurred in getOrgDetails", e);
				return new ArrayList<>();
			}
		} else {
			// A reply that is not a success becomes an exception whose message joins the status
			// code and the message with a hyphen.
			throw new SDKOperationFailedException(pmpResponse.getStatusCode() + "-" + pmpResponse.getMessage());
		}
	}

	/**
	 * Scans the full organization list for a case-insensitive display-name match and returns the
	 * ID of the first match. A null displayName returns null without any matching. No match throws
	 * SDKInvalidArgumentException, and that includes the empty list that comes back from a failed
	 * parse or from no organizations. Every call sends a fresh list request, and nothing is
	 * cached.
	 */
	public Long fetchOrgIdByDisplayName(String displayName)
			throws SDKConnectionException, SDKInvalidArgumentException, SDKOperationFailedException {
		List<OrgDetails> orgDetailsList = fetchAccessibleOrganizations();

		if (orgDetailsList == null || displayName == null) {
			return null;
		}

		for (OrgDetails org : orgDetailsList) {
			if (displayName.equalsIgnoreCase(org.getDisplayName())) {
				return org.getId();
			}
		}

		throw new SDKInvalidArgumentException("Organization details in invalid");
	}

	/**
	 * Resolves user and user-group names to IDs, then posts one grant or revoke that covers all
	 * the listed organizations. The checks run in this order: orgIds present, at least one of the
	 * two name lists non-empty, managePermission non-null, then an approval admin name unless the
	 * permission is REVOKE. Name lookups start only after all checks pass, so a bad argument never
	 * triggers a lookup.
	 */
	public List<ManageOrgDetails> manageOrganizationAccess(List<Long> orgIds, List<String> userNames,
			List<String> userGroupNames, String approvalAdminName, sdkEnumConstants.ManagePermission managePermission)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException,
			SDKRegistrationException {

		String restPath = basePath + "/manage";

		if (orgIds == null || orgIds.isEmpty()) {
			throw new SDKInvalidArgumentException("orgIds cannot be null or empty");
		}

		if ((userGroupNames == null || userGroupNames.isEmpty()) && (userNames == null || userNames.isEmpty())) {
			throw new SDKInvalidArgumentException("Either userGroupNames or userNames must be provided");
		}

		if (managePermission == null) {
			throw new SDKInvalidArgumentException(
					"managePermission cannot be null, empty, or invalid. It must be 'grant' or 'revoke'");
		}

		if ((approvalAdminName == null || approvalAdminName.isEmpty())
				&& !managePermission.equals(sdkEnumConstants.ManagePermission.REVOKE)) {
			throw new SDKInvalidArgumentException("approvalAdminName cannot be null or empty");
		}

		User user = service.getUserInstance();
		// looked up only when given, so a REVOKE without an approval admin sends none
		Long approvalAdminId = null;
		if (approvalAdminName != null && !approvalAdminName.isEmpty())
			approvalAdminId = user.getUserID(approvalAdminName);
		List<Long> userGroupIds = new ArrayList<>();
		List<Long> userIds = new ArrayList<>();

		// Null lists are skipped, and an empty list adds nothing, so the mapper later leaves it
		// out. Each name costs one getusergroupID or getUserID call, and duplicate names give
		// duplicate IDs that are sent unchanged.
		if (userGroupNames != null) {
			for (String userGroupName : userGroupNames) {
				userGroupIds.add(user.getusergroupID(userGroupName));
			}
		}
		if (userNames != null) {
			for (String userName : userNames) {
				userIds.add(user.getUserID(userName));
			}
		}

		// From here the flow matches manageOrganizationAccessWithIds: the model is turned into
		// JSON and wrapped by SDKHelper.buildInputData into the INPUT_DATA form field.
		ManageOrgModel manageOrgModel = new ManageOrgModel();
		manageOrgModel.setManagePermission(managePermission);
		manageOrgModel.setUserGroupIds(userGroupIds);
		manageOrgModel.setUserIds(userIds);
		manageOrgModel.setApprovalAdminId(approvalAdminId);
		manageOrgModel.setOrgIds(orgIds);

		Map<String, String> bodyParams = new HashMap<>();
		JSONObject inputDetails = mapManageOrgModelToJson(manageOrgModel);
		bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(inputDetails).toString());

		PMPResponse pmpResponse = rest.sendRequest(restPath, HttpRequestMethod.POST, bodyParams, null, null);

		// An answer with entries that failed still carries the data object, so it is returned with
		// each entry's status; an answer without it is a failure.
		if (pmpResponse.getData().has("data")) {
			JSONObject data = pmpResponse.getData().getJSONObject("data");
			return mapJsonToManageOrgDetails(data);
		} else {
			throw new SDKOperationFailedException(pmpResponse.getStatusCode() + "-" + pmpResponse.getMessage());
		}
	}

	/**
	 * Sends the same request as manageOrganizationAccess but takes IDs directly, so no lookups are
	 * made. When managePermission and approvalAdminId are both null, the approvalAdminId check
	 * runs first, so its message is the one thrown.
	 */
	public List<ManageOrgDetails> manageOrganizationAccessWithIds(List<Long> orgIds, List<Long> userIds,
			List<Long> userGroupIds, Long approvalAdminId, sdkEnumConstants.ManagePermission managePermission)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		String restPath = basePath + "/manage";

		if (orgIds == null || orgIds.isEmpty()) {
			throw new SDKInvalidArgumentException("orgIds cannot be null or empty");
		}

		if ((userGroupIds == null || userGroupIds.isEmpty()) && (userIds == null || userIds.isEmpty())) {
			throw new SDKInvalidArgumentException("userGroupIds or userIds cannot be null or empty");
		}

		// REVOKE is the only permission that may be sent without an approval admin.
		if (approvalAdminId == null && managePermission != sdkEnumConstants.ManagePermission.REVOKE) {
			throw new SDKInvalidArgumentException("approvalAdminId cannot be null");
		}

		if (managePermission == null) {
			throw new SDKInvalidArgumentException(
					"managePermission cannot be null, empty, or invalid. It must be 'grant' or 'revoke'");
		}

		ManageOrgModel manageOrgModel = new ManageOrgModel();
		manageOrgModel.setManagePermission(managePermission);
		manageOrgModel.setUserGroupIds(userGroupIds);
		manageOrgModel.setUserIds(userIds);
		manageOrgModel.setApprovalAdminId(approvalAdminId);
		manageOrgModel.setOrgIds(orgIds);

		Map<String, String> bodyParams = new HashMap<>();
		JSONObject inputDetails = mapManageOrgModelToJson(manageOrgModel);
		bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(inputDetails).toString());

		PMPResponse pmpResponse = rest.sendRequest(restPath, HttpRequestMethod.POST, bodyParams, null, null);

		if (pmpResponse.getData().has("data")) {
			JSONObject data = pmpResponse.getData().getJSONObject("data");
			return mapJsonToManageOrgDetails(data);
		} else {
			throw new SDKOperationFailedException(pmpResponse.getStatusCode() + "-" + pmpResponse.getMessage());
		}
	}
}
