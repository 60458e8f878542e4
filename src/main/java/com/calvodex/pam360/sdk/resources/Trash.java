/*
 * Lists the server trash and restores entries from it over the PAM360 REST API, through the
 * handler that PAMService supplies. Both list methods send a GET to the trash path with a "type"
 * of "account" or "resource" in INPUT_DATA and map each returned entry to a TrashDetails. The two
 * restore-by-name methods call the matching list method first, pick the trash ids whose names
 * match, and pass them to restoreTrashedResourceAccount. That method sends a PUT to the restore
 * path. Nothing is cached between calls, so each restore lists the trash again.
 */
package com.calvodex.pam360.sdk.resources;

import com.calvodex.pam360.sdk.exception.SDKConnectionException;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.model.TrashDetails;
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

public class Trash {
	private PAMService service = null;
	private APIRequestHandler rest = null;
	private final String basePath = "restapi/json/v1/trash";
	private static Logger logger = Logger.getLogger(Trash.class.getName());
	
	/**
	 * Needs both arguments non-null. Failure surfaces as SDKRegistrationException, which
	 * PAMService's instance getters pass on to their callers.
	 */
	public Trash(PAMService service, APIRequestHandler rest) throws SDKRegistrationException {
		if (service == null || rest == null) {
			logger.log(Level.SEVERE, "Error creating trash instance, service and rest are null");
			throw new SDKRegistrationException("Error creating trash instance");
		}

		// Compares exact classes, so only a RESTHandler itself passes; a subclass of RESTHandler,
		// or any other APIRequestHandler, is rejected.
		if (rest.getClass() != RESTHandler.class) {
			throw new SDKRegistrationException("Untrusted APIHandler instance");
		}

		this.service = service;
		this.rest = rest;

		logger.setParent(PAMSDKLogger.getLogger());
	}
	
	/**
	 * Returns an empty list when the server reports success without a "data" key. An entry that
	 * fails to parse throws SDKOperationFailedException; a non-success response throws it with
	 * "status-message".
	 */
	public List<TrashDetails> getTrashedAccounts() throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		JSONObject jsonObject = new JSONObject();
		Map<String, String> queryParams = new HashMap<String, String>();

		// SDKHelper.buildInputData wraps this object, and the result travels as the INPUT_DATA
		// query parameter of the GET rather than in a body.
		jsonObject.put("type", "account");
		queryParams.put("INPUT_DATA",SDKHelper.buildInputData(jsonObject).toString());

		PMPResponse response = rest.sendRequest(basePath, HttpRequestMethod.GET, null, null, queryParams);
		if (response.isSuccess()) {
			try{
				if(response.getData() == null || response.getData().isEmpty() || !response.getData().has("data")) return new ArrayList<>();
				List<TrashDetails> trashData = new ArrayList<>();
				JSONArray jsonArray = response.getData().getJSONArray("data");
				int size = jsonArray.length();
				for(int i = 0; i < size; i++){
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					// One entry lacking trashId, resourceName or accountName throws JSONException,
					// which fails the whole call and not just that entry.
					TrashDetails trashDetails = mapJsonToAccountTrashDetails(objectInArray);
					trashData.add(trashDetails);
				}
				return trashData;
			}catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR occurred in getTrashedAccounts", e);
				throw new SDKOperationFailedException("Unable to parse data from the response");
			}
			
			
		}
		// The message joins status code and server message with a dash, for example a 403 response
		// becomes "403-" followed by the message text.
		throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
	}
	
	/**
	 * Works like getTrashedAccounts but with type "resource". Its entries need only trashId and
	 * resourceName, so accountName stays unset on the returned objects.
	 */
	public List<TrashDetails> getTrashedResources() throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		JSONObject jsonObject = new JSONObject();
		Map<String, String> queryParams = new HashMap<String, String>();

		jsonObject.put("type", "resource");
		queryParams.put("INPUT_DATA",SDKHelper.buildInputData(jsonObject).toString());

		PMPResponse response = rest.sendRequest(basePath, HttpRequestMethod.GET, null, null, queryParams);
		if (response.isSuccess()) {
			try{
				if(response.getData() == null || response.getData().isEmpty() || !response.getData().has("data")) return new ArrayList<>();
				List<TrashDetails> trashData = new ArrayList<>();
				JSONArray jsonArray = response.getData().getJSONArray("data");
				int size = jsonArray.length();
				for(int i = 0; i < size; i++){
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					TrashDetails trashDetails = mapJsonToTrashDetails(objectInArray);
					trashData.add(trashDetails);
				}
				return trashData;
			}catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR occurred in getTrashedResources", e);
				throw new SDKOperationFailedException("Unable to parse data from the response");
			}
		}
		throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
	}
	
	private TrashDetails mapJsonToTrashDetails(JSONObject jsonObject) {
		TrashDetails trashDetails = new TrashDetails();
		trashDetails.setTrashId(jsonObject.getLong("trashId"));
		trashDetails.setResourceName(jsonObject.getString("resourceName"));
		return trashDetails;
	}
	
	private TrashDetails mapJsonToAccountTrashDetails(JSONObject jsonObject) {
		TrashDetails trashDetails = new TrashDetails();
	    trashDetails.setTrashId(jsonObject.getLong("trashId"));
	    trashDetails.setResourceName(jsonObject.getString("resourceName"));
	    trashDetails.setAccountName(jsonObject.getString("accountName"));
	    return trashDetails;
	}
	
	/**
	 * Any trashed resource whose name appears in resourceNames is chosen. If several trash entries
	 * share one name, all of them are restored.
	 */
	public boolean restoreResources(List<String> resourceNames) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {

        List<TrashDetails> trashDetails = getTrashedResources();
        List<Integer> trashIdsToRestore = new ArrayList<>();

        for (TrashDetails detail : trashDetails) {
            if (resourceNames.contains(detail.getResourceName())) {
                // The long trash id is narrowed to int here, because the restore call takes a List
                // of Integer.
                trashIdsToRestore.add((int)detail.getTrashId());
            }
        }

        if (trashIdsToRestore.isEmpty()) {
            // When nothing matches, this method throws SDKOperationFailedException, while
            // restoreAccounts throws SDKInvalidArgumentException in the same case.
            throw new SDKOperationFailedException("No valid resources found to restore");
        }

        return restoreTrashedResourceAccount(trashIdsToRestore,"resource");
    }
	
	/**
	 * Both names must match the same entry. For example, with trash entries {7, web1, root} and
	 * {9, web2, root}, restoreAccounts("web1", ["root"]) selects only [7] and restores it with
	 * type "account".
	 */
	public boolean restoreAccounts(String resourceName, List<String> accountNames) throws SDKConnectionException, SDKOperationFailedException,SDKInvalidArgumentException{
        List<TrashDetails> trashDetails = getTrashedAccounts();
        List<Integer> trashIdsToRestore = new ArrayList<>();

        for (TrashDetails detail : trashDetails) {
            if (resourceName.equals(detail.getResourceName()) && accountNames.contains(detail.getAccountName())) {
                trashIdsToRestore.add((int)detail.getTrashId());
            }
        }

        if (trashIdsToRestore.isEmpty()) {
            throw new SDKInvalidArgumentException("Invalid resourceName or accountNames");
        }

        return restoreTrashedResourceAccount(trashIdsToRestore,"account");
    }

	/**
	 * The trash ids are checked before the type: a null or empty list fails with "Trash ID is
	 * null" even when the type is also invalid. No request is sent unless both checks pass.
	 * Returns true only on a success response and throws otherwise.
	 */
	public boolean restoreTrashedResourceAccount(List<Integer> trashId, String type) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		String restPath = basePath + "/restore" ;
		JSONObject jsonObject = new JSONObject();
		Map<String, String> bodyParams = new HashMap<>();

		if (type != null) {
			jsonObject.put("type", type);
		}

		JSONArray jsonArray = new JSONArray();
		if (trashId != null) {
			for(int id : trashId){
		        jsonArray.put(id);
			}
			if (jsonArray != null && jsonArray.length() > 0) {
				jsonObject.put("trashIds", jsonArray);
			}else throw new SDKInvalidArgumentException("Trash ID is null");
		}else throw new SDKInvalidArgumentException("Trash ID is null");
			
		// String.matches must match the whole string, so only "resource" or "account" exactly are
		// accepted; "Resource" or "accounts" fail.
		if (type != null && type.matches("resource|account")) {
			if(!jsonObject.isEmpty()) bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(jsonObject).toString());
			// The INPUT_DATA, carrying type and the trashIds array, goes as a body parameter of a
			// PUT, unlike the query parameter used by the GETs.
			PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.PUT, bodyParams, null,null);
			if (response.isSuccess()) {
				return true;
			}
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}else throw new SDKInvalidArgumentException("Invalid type");
	}	
}
