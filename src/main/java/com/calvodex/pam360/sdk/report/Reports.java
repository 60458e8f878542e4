/*
 * Fetches four kinds of report listing from the reports REST endpoint: users, resources, resource
 * groups and user groups. Each public getter follows the same path. An optional SearchModel
 * becomes a JSON filter wrapped into the INPUT_DATA query parameter, one GET goes through the
 * APIRequestHandler, and a mapper for that kind reads each element of the reply's data array into
 * a ReportDetails that has only that kind's two fields set. A reply that is not a success throws
 * SDKOperationFailedException, while a reply with no data or with malformed entries gives an empty
 * list.
 */
package com.calvodex.pam360.sdk.report;

import com.calvodex.pam360.sdk.exception.SDKConnectionException;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.model.ReportDetails;
import com.calvodex.pam360.sdk.model.SearchModel;
import com.calvodex.pam360.sdk.services.APIRequestHandler;
import com.calvodex.pam360.sdk.services.HttpRequestMethod;
import com.calvodex.pam360.sdk.services.PAMSDKLogger;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.services.PMPResponse;
import com.calvodex.pam360.sdk.services.RESTHandler;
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

public class Reports {

	private PAMService service = null;

	private APIRequestHandler rest = null;

	/**
	 * Each getter appends its report kind, for example "/users".
	 */
	private final String basePath = "restapi/json/v1/reports";

	/**
	 * Static, so every instance shares it, and each constructor call points its parent at the
	 * SDK-wide logger again.
	 */
	private static Logger logger = Logger.getLogger(Reports.class.getName());

	/**
	 * Construction fails on null arguments, or on a handler whose exact runtime class is not
	 * RESTHandler, so subclasses are rejected too.
	 */
	public Reports(PAMService service, APIRequestHandler rest) throws SDKRegistrationException {
		// Verify Inputs
		if (service == null || rest == null) {
			logger.log(Level.SEVERE, "Error creating reports instance, service and rest are null");
			throw new SDKRegistrationException("Error creating reports instance");
		}

		if (rest.getClass() != RESTHandler.class) {
			throw new SDKRegistrationException("Untrusted APIHandler instance");
		}
		this.service = service;
		this.rest = rest;
		logger.setParent(PAMSDKLogger.getLogger());
	}

	/**
	 * Returns one ReportDetails per user with only userName and userId set. A null searchModel
	 * sends no filter, and the query map is then empty rather than null.
	 */
	public List<ReportDetails> getUserReportDetails(SearchModel searchModel)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		String restPath = basePath + "/users";
		Map<String, String> queryParams = new HashMap<String, String>();

		if (searchModel != null) {
			JSONObject jsonObject = mapSearchModeltoJson(searchModel);
			// Leaves out INPUT_DATA when the mapper produced no keys.
			if (!jsonObject.isEmpty()) {
				queryParams.put("INPUT_DATA", SDKHelper.buildInputData(jsonObject).toString());
			}
		}

		PMPResponse pmpResponse = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, queryParams);

		if (pmpResponse.isSuccess()) {
			try {
				// Missing or empty data is treated as an empty report, not as a failure.
				if (pmpResponse.getData() == null || pmpResponse.getData().isEmpty()
						|| !pmpResponse.getData().has("data")) {
					return new ArrayList<ReportDetails>();
				}

				List<ReportDetails> userDetails = new ArrayList<>();
				JSONArray jsonArray = pmpResponse.getData().getJSONArray("data");
				int size = jsonArray.length();

				for (int i = 0; i < size; i++) {
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					userDetails.add(mapJsonToUserDetails(objectInArray));
				}
				return userDetails;
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR occurred in getUserReportDetails", e);
				return new ArrayList<>();
			}
		} else {
			// The exception message joins the reply's status code and message with a hyphen.
			throw new SDKOperationFailedException(pmpResponse.getStatusCode() + "-" + pmpResponse.getMessage());
		}
	}

	/**
	 * Resource report: each result carries only resourceId and resourceName. Filtering and error
	 * handling are the same as in getUserReportDetails.
	 */
	public List<ReportDetails> getResourceReportDetails(SearchModel searchModel)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		String restPath = basePath + "/resources";
		Map<String, String> queryParams = new HashMap<String, String>();

		if (searchModel != null) {
			JSONObject jsonObject = mapSearchModeltoJson(searchModel);
			if (!jsonObject.isEmpty()) {
				queryParams.put("INPUT_DATA", SDKHelper.buildInputData(jsonObject).toString());
			}
		}

		PMPResponse pmpResponse = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, queryParams);

		if (pmpResponse.isSuccess()) {
			try {
				if (pmpResponse.getData() == null || pmpResponse.getData().isEmpty()
						|| !pmpResponse.getData().has("data")) {
					return new ArrayList<ReportDetails>();
				}

				List<ReportDetails> resourceDetails = new ArrayList<>();
				JSONArray jsonArray = pmpResponse.getData().getJSONArray("data");
				int size = jsonArray.length();

				for (int i = 0; i < size; i++) {
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					resourceDetails.add(mapJsonToResourceDetails(objectInArray));
				}

				return resourceDetails;
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR occurred in getResourceReportDetails", e);
				return new ArrayList<>();
			}
		} else {
			throw new SDKOperationFailedException(pmpResponse.getStatusCode() + "-" + pmpResponse.getMessage());
		}
	}

	/**
	 * Resource group report: each result carries only resourceGroupId and resourceGroupName, with
	 * the same filter and error rules as the other getters.
	 */
	public List<ReportDetails> getResourceGroupsReportDetails(SearchModel searchModel)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		String restPath = basePath + "/resourcegroups";
		Map<String, String> queryParams = new HashMap<String, String>();

		if (searchModel != null) {
			JSONObject jsonObject = mapSearchModeltoJson(searchModel);
			if (!jsonObject.isEmpty()) {
				queryParams.put("INPUT_DATA", SDKHelper.buildInputData(jsonObject).toString());
			}
		}

		PMPResponse pmpResponse = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, queryParams);

		if (pmpResponse.isSuccess()) {
			try {
				if (pmpResponse.getData() == null || pmpResponse.getData().isEmpty()
						|| !pmpResponse.getData().has("data")) {
					return new ArrayList<ReportDetails>();
				}

				List<ReportDetails> resourceGroupDetails = new ArrayList<>();
				JSONArray jsonArray = pmpResponse.getData().getJSONArray("data");
				int size = jsonArray.length();

				for (int i = 0; i < size; i++) {
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					resourceGroupDetails.add(mapJsonToResourceGroupDetails(objectInArray));
				}

				return resourceGroupDetails;
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR occurred in getResourceGroupsReportDetails", e);
				return new ArrayList<>();
			}
		} else {
			throw new SDKOperationFailedException(pmpResponse.getStatusCode() + "-" + pmpResponse.getMessage());
		}
	}

	/**
	 * User group report: each result carries only userGroupId and userGroupName, with the same
	 * filter and error rules as the other getters.
	 */
	public List<ReportDetails> getUserGroupReportDetails(SearchModel searchModel)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		String restPath = basePath + "/usergroups";
		Map<String, String> queryParams = new HashMap<String, String>();

		if (searchModel != null) {
			JSONObject jsonObject = mapSearchModeltoJson(searchModel);
			if (!jsonObject.isEmpty()) {
				queryParams.put("INPUT_DATA", SDKHelper.buildInputData(jsonObject).toString());
			}
		}

		PMPResponse pmpResponse = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, queryParams);

		if (pmpResponse.isSuccess()) {
			try {
				if (pmpResponse.getData() == null || pmpResponse.getData().isEmpty()
						|| !pmpResponse.getData().has("data")) {
					return new ArrayList<ReportDetails>();
				}
				List<ReportDetails> userGroupDetails = new ArrayList<>();
				JSONArray jsonArray = pmpResponse.getData().getJSONArray("data");
				int size = jsonArray.length();

				for (int i = 0; i < size; i++) {
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					userGroupDetails.add(mapJsonToUserGroupDetails(objectInArray));
				}

				return userGroupDetails;
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR occurred in getUserGroupReportDetails", e);
				return new ArrayList<>();
			}
		} else {
			throw new SDKOperationFailedException(pmpResponse.getStatusCode() + "-" + pmpResponse.getMessage());
		}
	}

	/**
	 * Both fields are required. A missing or wrongly typed field throws JSONException, which the
	 * calling getter catches and turns into an empty list.
	 */
	private ReportDetails mapJsonToUserGroupDetails(JSONObject objectInArray) {
		ReportDetails userGroupDetails = new ReportDetails();

		userGroupDetails.setUserGroupId(objectInArray.getLong("userGroupId"));
		userGroupDetails.setUserGroupName(objectInArray.getString("userGroupName"));

		return userGroupDetails;
	}

	/**
	 * Reads the two required resource-group fields. A missing one throws JSONException, which
	 * getResourceGroupsReportDetails handles.
	 */
	private ReportDetails mapJsonToResourceGroupDetails(JSONObject jsonObject) {
		ReportDetails resourceGroupDetails = new ReportDetails();

		resourceGroupDetails.setResourceGroupId(jsonObject.getLong("resourceGroupId"));
		resourceGroupDetails.setResourceGroupName(jsonObject.getString("resourceGroupName"));

		return resourceGroupDetails;
	}

	/**
	 * Reads the two required resource fields. A missing one throws JSONException, which
	 * getResourceReportDetails handles.
	 */
	private ReportDetails mapJsonToResourceDetails(JSONObject jsonObject) {
		ReportDetails resourceDetails = new ReportDetails();

		resourceDetails.setResourceId(jsonObject.getLong("resourceId"));
		resourceDetails.setResourceName(jsonObject.getString("resourceName"));

		return resourceDetails;
	}

	/**
	 * Reads userName and userId. Either one missing throws JSONException, which
	 * getUserReportDetails handles.
	 */
	private ReportDetails mapJsonToUserDetails(JSONObject jsonObject) {
		ReportDetails userDetails = new ReportDetails();

		userDetails.setUserName(jsonObject.getString("userName"));
		userDetails.setUserId(jsonObject.getLong("userId"));

		return userDetails;
	}

	/**
	 * Copies all five search settings into a filter object, writing searchColumn and
	 * searchOperator as their toString() text. A null searchValue is dropped by org.json's put, so
	 * the filter then has four keys. The null guard returns an empty object, which the getters
	 * treat as no filter.
	 */
	private JSONObject mapSearchModeltoJson(SearchModel searchModel) {
		JSONObject searchDetails = new JSONObject();

		if (searchModel == null) {
			return searchDetails;
		}

		searchDetails.put("startIndex", searchModel.getStartIndex());
		searchDetails.put("limit", searchModel.getLimit());
		searchDetails.put("searchColumn", searchModel.getSearchColumn().toString());
		searchDetails.put("searchValue", searchModel.getSearchValue());
		searchDetails.put("searchOperator", searchModel.getSearchOperator().toString());

		return searchDetails;
	}
}
