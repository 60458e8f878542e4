package com.calvodex.pam360.sdk.resources;

import com.calvodex.pam360.sdk.constants.sdkEnumConstants;
import com.calvodex.pam360.sdk.exception.SDKConnectionException;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.model.AccountOfResource;
import com.calvodex.pam360.sdk.model.ConfigureRemotePasswordResetDetails;
import com.calvodex.pam360.sdk.model.ConfigureRemotePasswordResetModel;
import com.calvodex.pam360.sdk.model.CreateResourceDetails;
import com.calvodex.pam360.sdk.model.ResourceAccountID;
import com.calvodex.pam360.sdk.model.ResourceDetails;
import com.calvodex.pam360.sdk.model.ResourceModel;
import com.calvodex.pam360.sdk.services.APIRequestHandler;
import com.calvodex.pam360.sdk.services.HttpRequestMethod;
import com.calvodex.pam360.sdk.services.PAMSDKLogger;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.services.PMPResponse;
import com.calvodex.pam360.sdk.services.RESTHandler;
import com.calvodex.pam360.sdk.user.User;
import com.calvodex.pam360.sdk.util.SDKHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Resource class provides methods for managing resources in the Privileged Account
 * Management (PAM) system. It includes operations for retrieving and managing accounts,
 * creating and editing resources, and sharing resources with users and user groups.
 */

public final class Resource {

	private PAMService service = null;
	private APIRequestHandler rest = null;
	private final String basePath = "restapi/json/v1/resources";
	private static Logger logger = Logger.getLogger(Resource.class.getName());
	/**
	 * Both service and rest must be non-null. rest must be exactly RESTHandler: the class
	 * comparison rejects subclasses as well as other APIRequestHandler implementations.
	 */
	public Resource(PAMService service, APIRequestHandler rest) throws SDKRegistrationException {
		if (service != null && rest != null) {
			// only the SDK's own REST handler is accepted
			if (rest.getClass() != RESTHandler.class) {
				throw new SDKRegistrationException("Untrusted APIHandler instance");
			}
			this.service = service;
			this.rest = rest;
			// The logger is static, so every new instance re-parents the same shared logger to the
			// SDK logger.
			logger.setParent(PAMSDKLogger.getLogger());
		} else {
			logger.log(Level.SEVERE, "Error creating resource instance, service and rest are null");
			throw new SDKRegistrationException("Error creating resource instance");
		}
	}

	/**
	* Retrieves a list of resources that have been shared with the current user. 
	* @return A List of {@link ResourceDetails} objects representing the shared resources, or an empty list if no resources are found.
	* @throws SDKConnectionException If a connection error occurs while attempting to retrieve shared resources.
	* @throws SDKOperationFailedException If the operation to retrieve shared resources fails on the server-side.
	*/
	public List<ResourceDetails> getSharedResources() throws SDKConnectionException, SDKOperationFailedException {
		PMPResponse response = rest.sendRequest(basePath, HttpRequestMethod.GET, null, null, null);
		if (response.isSuccess()) {
			try {
				// A missing or empty response, or one without a "data" key, gives an empty list
				// rather than an exception.
				if (response.getData() == null || response.getData().isEmpty() || response.getData().has("data") == false) {
					return new ArrayList<ResourceDetails>();
				}
				List<ResourceDetails> resourceDetails = new ArrayList<>();
				JSONArray jsonArray = response.getData().getJSONArray("data");
				int size = jsonArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject objectInArray = jsonArray.getJSONObject(i);
					resourceDetails.add(mapJsonToResourceDetails(objectInArray));
				}
				return resourceDetails;
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR", e);
				return new ArrayList<ResourceDetails>();
			}
		} else {
			// Server failures are reported as "<status>-<message>". For example, status 400 with
			// message "X" becomes "400-X".
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

	/**
	* Retrieves the associated accounts for a resource with the specified resource ID. 
	* @param resourceId The ID of the resource for which to retrieve associated accounts.
	* @return A List of {@link AccountOfResource} objects representing the associated accounts, or an empty list if no accounts are found.
	* @throws SDKConnectionException If a connection error occurs while attempting to retrieve associated accounts.
	* @throws SDKOperationFailedException If the operation to retrieve associated accounts fails on the server-side.
	* @throws SDKInvalidArgumentException If an invalid resource ID is provided.
	*/
	public List<AccountOfResource> getAccounts(long resourceId) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		// Zero is accepted; only negative IDs are rejected before the request.
		if (resourceId < 0)
			throw new SDKInvalidArgumentException("resourceId cannot be negative");
		String restPath = this.basePath + "/" + resourceId + "/accounts";
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, null);
		if (response.isSuccess()) {
			try {
				if (response.getData() == null || response.getData().isEmpty() || response.getData().has("data") == false) {
					return new ArrayList<AccountOfResource>();
				}
				// Accounts are nested one level deeper than resources, under data -> "ACCOUNT
				// LIST".
				JSONArray data = response.getData().getJSONObject("data").getJSONArray("ACCOUNT LIST");
				List<AccountOfResource> accounts = new ArrayList<>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject accountJson = data.getJSONObject(i);
					// A fresh Account instance comes from the service for every entry. A
					// registration failure there is caught below, and it also ends in an empty
					// list.
					Account account = service.getAccountInstance();
					accounts.add(account.mapJsonToAccountOfResource(accountJson));
				}
				return accounts;
			} catch (JSONException | NullPointerException | SDKRegistrationException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR", e);
				return new ArrayList<AccountOfResource>();
			}
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}

	}

	/**
	* Retrieves the associated accounts for a resource with the specified resource name. 
	* The method internally converts the resource name to its respective resource ID and then calls getAccounts(long).
	* @param resourceName The name of the resource for which to retrieve associated accounts.
	* @return A List of AccountOfResource objects representing the associated accounts, or an empty list if no accounts are found.
	* @throws SDKConnectionException If a connection error occurs while attempting to retrieve associated accounts.
	* @throws SDKOperationFailedException If the operation to retrieve associated accounts fails on the server-side.
	* @throws SDKInvalidArgumentException If an invalid resource Name is provided.
	*/
	public List<AccountOfResource> getAccounts(String resourceName) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		if (resourceName == null || resourceName.trim().isEmpty()) {
			throw new SDKInvalidArgumentException(
					"argument resourceName is mandatory and cannot be null or empty");
		}

		// Each checked exception is rethrown as a new exception of the same type that carries only
		// the message. A name that does not resolve surfaces as SDKOperationFailedException from
		// getResourceID.
		try {
			long resourceID = getResourceID(resourceName);
			return getAccounts(resourceID);
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}

	/**
	* Create the resource and account by using the passed data
	* @param resourceModel- the model that holds the values such as resource name, account name, resource type, etc...
	* @return returns the details about the created resource like resourceID and the response message.
	* @throws SDKConnectionException- If the SDK failed to send a request to server
	* @throws SDKOperationFailedException- If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
	public CreateResourceDetails createResource(ResourceModel resourceModel)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {

		if (resourceModel == null) {
			throw new SDKInvalidArgumentException("resourceModel cannot be null");
		}

		String resourceName = resourceModel.getResourceName();
		String accountName = resourceModel.getAccountName();

		StringBuilder errorMessage = new StringBuilder();

		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}

		if (accountName == null || accountName.trim().isEmpty()) {
			errorMessage.append("accountName,");
		}

		// Missing fields are collected first and reported together. If both are missing,
		// "resourceName,accountName," loses its last comma and becomes "resourceName,accountName
		// cannot be null or empty".
		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}

		String restPath = this.basePath;
		Map<String, String> bodyParams = new HashMap<>();
		JSONObject resourceDetails;
		// Only resourceName and accountName are checked above. Every other model field is optional
		// and is left out of the request when it is blank.
		resourceDetails = mapResourceModelToJson(resourceModel);
		bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(resourceDetails).toString());
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.POST, bodyParams, null, null);
		// A successful status is still treated as a failure when the server's message contains
		// "FAILED".
		if (response.isSuccess() && !response.getMessage().contains("FAILED")) {
			JSONObject data = response.getData().getJSONObject("data");
			String message = response.getMessage();
			return mapJsonToCreateResDetails(data, message);
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

	/**
	 * RESOURCEID is read as a string here, and it stays unset when the server omits it. The
	 * message is copied whatever its content.
	 */
	CreateResourceDetails mapJsonToCreateResDetails(JSONObject data, String message) {
		CreateResourceDetails createResourceDetails = new CreateResourceDetails();
		if (data.has("RESOURCEID")) {
			createResourceDetails.setResourceId(data.getString("RESOURCEID"));
		}
		createResourceDetails.setMessage(message);
		return createResourceDetails;
	}

	/**
	* Edit the previously created resource
	* @param resourceName- the name of the previously created resource
	* @param resourceModel- a model that contains the name of the resource to be edited or other details like resource description
	* @return true if the resource was successfully modified
	* @throws SDKConnectionException- If the SDK failed to send a request to server
	* @throws SDKOperationFailedException- If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
	public boolean editResource(String resourceName,ResourceModel resourceModel) throws SDKConnectionException, SDKOperationFailedException,SDKInvalidArgumentException {

		if (resourceName == null || resourceName.trim().isEmpty()) {
			throw new SDKInvalidArgumentException("resourceName cannot be null");
		}

		if (resourceModel == null) {
			throw new SDKInvalidArgumentException("resourceModel cannot be null");
		}

		// The name passed as the first argument identifies the resource to edit. The name in the
		// model is the value that gets sent, and it must not be blank.
		String newName = resourceModel.getResourceName();

		if (newName == null || newName.trim().isEmpty()) {
			throw new SDKInvalidArgumentException("resourceName cannot be null or empty");
		}

		// The name is passed unencoded, because getResourceID does its own URL encoding.
		long resourceID = getResourceID(resourceName);
		String restPath = this.basePath + "/" + resourceID;
		Map<String, String> bodyParams = new HashMap<>();
		JSONObject resourceDetails;
		// RESOURCENAME and ACCOUNTNAME are always put. If the model's account name is null,
		// org.json drops the key instead of storing null.
		resourceDetails = mapResourceModelToJson(resourceModel);
		bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(resourceDetails).toString());
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.PUT, bodyParams, null, null);

		// The same rule as createResource applies: a message containing "FAILED" turns a
		// successful status into SDKOperationFailedException.
		if (response.isSuccess() && !response.getMessage().contains("FAILED")) {
			return true;
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

	/**
	* Get the ResourceID and AccountID using the given data
	* @param resourceName- the name of the resource for which ID is required
	* @param accountName- the name of the account for which ID is required
	* @return an object of Resource Account ID that contains resource ID and account ID
	* @throws SDKConnectionException- If the SDK failed to send a request to server
	* @throws SDKOperationFailedException- If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
	public ResourceAccountID getResourceAndAccountID(String resourceName,String accountName) throws SDKConnectionException, SDKOperationFailedException,SDKInvalidArgumentException {

		StringBuilder errorMessage = new StringBuilder();

		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}

		if (accountName == null || accountName.trim().isEmpty()) {
			errorMessage.append("accountName,");
		}

		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}


		String restPath = this.basePath + "/getResourceIdAccountId";
		Map<String, String> queryParams = new HashMap<>();
		queryParams.put("RESOURCENAME", resourceName);
		queryParams.put("ACCOUNTNAME", accountName);
		// The names go in as query parameters as given; unlike getResourceID, no encoding is done
		// here.
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, queryParams);

		if (response.isSuccess()) {
			try {
				// getLong throws JSONException when either ID is missing or not numeric, and that
				// is reported as a parse failure.
				JSONObject data = response.getData().getJSONObject("data");
				ResourceAccountID ids = new ResourceAccountID();
				ids.setAccountID(data.getLong("ACCOUNTID"));
				ids.setResourceID(data.getLong("RESOURCEID"));
				return ids;
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK::ERROR", e);
				throw new SDKOperationFailedException("Unable to parse data from the response");
			}
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

	/**
	* Get the ResourceID using the given resource name
	* @param resourceName- the name of the resource for which ID is required
	* @return the ID of the resource
	* @throws SDKConnectionException- If the SDK failed to send a request to server
	* @throws SDKOperationFailedException- If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
	 public long getResourceID(String resourceName) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		
		if (resourceName == null || resourceName.trim().isEmpty()) {
			throw new SDKInvalidArgumentException("resourceName cannot be null or empty");
		}

		try {
			// URLEncoder turns spaces into "+", which would stay a literal plus in a path segment,
			// so each "+" is rewritten to "%20". A literal "+" in the name has already become
			// "%2B" at this point, so the replace does not touch it. For example, "a+b c" becomes
			// "a%2Bb%20c".
			resourceName = URLEncoder.encode(resourceName, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch does not run in practice.
			throw new SDKInvalidArgumentException(e.getMessage());
		}

		// The encoded name is placed directly in the path as one segment.
		String restPath = this.basePath + "/" + "resourcename" + "/" + resourceName;
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, null);
		if (response.isSuccess()) {
			try {
				JSONObject data = response.getData().getJSONObject("data");
				return data.getLong("RESOURCEID");
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK::ERROR", e);
				throw new SDKOperationFailedException("Unable to parse data from the response");
			}
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

    /**
	* Delete a resource using its ID
	* @param resourceId- the ID of the resource intended for deletion
	* @return true if the resource was successfully deleted
	* @throws SDKConnectionException- If the SDK failed to send a request to server
	* @throws SDKOperationFailedException- If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException If a negative resource ID is provided.
	*/
    public boolean deleteResource(long resourceId) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		return deleteOrTrashResourceUsingId(resourceId, "delete");
    }

	/**
	 * Sends a resource to the recycle bin using its ID
	 * @param resourceId- the ID of the resource intended for deletion.
	 * @return true if the resource is successfully moved to the recycle bin.
	 * @throws SDKConnectionException If the SDK fails to send a request to the server.
	 * @throws SDKOperationFailedException If the server responds with an error.
	 * @throws SDKInvalidArgumentException If an invalid argument is provided (e.g., negative resource ID).
	 */
    public boolean trashResource(long resourceId) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		return deleteOrTrashResourceUsingId(resourceId, "trash");
    }

	/**
	 * Sends the DELETE request for the resource; deleteType selects permanent deletion ("delete") or the recycle bin ("trash").
	 */
	private boolean deleteOrTrashResourceUsingId(long resourceId, String deleteType) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		// Zero is allowed. The same check guards permanent deletion and moving to the recycle bin.
		if (resourceId < 0) {
			throw new SDKInvalidArgumentException("resourceId cannot be negative");
		}


		String restpath = this.basePath + "/" + resourceId;
		JSONObject jsonObject = new JSONObject();
		Map<String, String> queryParams = new HashMap<>();
		// deleteType is sent inside INPUT_DATA as a query parameter, because this DELETE request
		// carries no body. A blank type sends no INPUT_DATA at all.
		if (deleteType != null && !deleteType.trim().isEmpty()) {
			jsonObject.put("deleteType", deleteType);
		}
		if (!jsonObject.isEmpty()) {
			queryParams.put("INPUT_DATA", SDKHelper.buildInputData(jsonObject).toString());
		}
		PMPResponse response = rest.sendRequest(restpath, HttpRequestMethod.DELETE, null, null, queryParams);
		if (response.isSuccess()) {
			return true;
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

 	/**
	* Delete a resource using its name
	* This method retrieves the resource ID and then deletes the resource permanently
	* @param resourceName- the name of the resource intended for deletion.
	* @return true if the resource is successfully deleted.
	* @throws SDKConnectionException If the SDK fails to send a request to the server.
	* @throws SDKOperationFailedException If the server responds with an error.
	* @throws SDKInvalidArgumentException If an invalid argument is provided (e.g., empty string).
	*/
	public boolean deleteResource(String resourceName) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		if (resourceName == null || resourceName.trim().isEmpty()) {
			throw new SDKInvalidArgumentException("argument resourceName cannot be null or empty");
		}

		try {
			long resourceID = getResourceID(resourceName);
			return deleteOrTrashResourceUsingId(resourceID, "delete");
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}

	/**
	 * Sends a resource using its name to the recycle bin
	 * This method retrieves the resource ID and then moves the resource to the recycle bin
	 * @param resourceName- the name of the resource to be moved to the recycle bin
	 * @return true if the resource was successfully sent to the recycle bin.
	 * @throws SDKConnectionException If the SDK fails to send a request to the server.
	 * @throws SDKOperationFailedException If the server responds with an error.
	 * @throws SDKInvalidArgumentException If an invalid argument is provided.
	 */
	public boolean trashResource(String resourceName) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		if (resourceName == null || resourceName.trim().isEmpty()) {
			throw new SDKInvalidArgumentException("argument resourceName cannot be null or empty");
		}

		try {
			long resourceID = getResourceID(resourceName);
			return deleteOrTrashResourceUsingId(resourceID, "trash");
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}

	/**
	 * This is the by-ID form. It uses the same share endpoint as the user group form, and only the
	 * USERID key tells the two apart.
	 */
	private boolean sharerResourceToUser(long resourceID, long userID,sdkEnumConstants.AccessPermission accessPermission)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		StringBuilder errorMessage = new StringBuilder();
		// Negative IDs are collected and reported together, for example "resourceId,userID cannot
		// be negative".
		if (resourceID < 0) {
			errorMessage.append("resourceId,");
		}
		if (userID < 0) {
			errorMessage.append("userID,");
		}
		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be negative");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}
		if (accessPermission == null) {
			throw new SDKInvalidArgumentException("accessLevel cannot be null or empty");
		}


		String restPath = this.basePath + "/" + resourceID + "/" + "share";
		Map<String, String> bodyParams = new HashMap<>();
		JSONObject shareDetails = new JSONObject();
		// The enum constant's toString value is what the server receives as ACCESSTYPE.
		shareDetails.put("ACCESSTYPE", accessPermission.toString());
		shareDetails.put("USERID", userID);
		bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(shareDetails).toString());

		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.PUT, bodyParams, null, null);
		if (response.isSuccess()) {
			return true;
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

    /**
	* Share a resource with a user using the resource name and user name
	* This method internally calls the {@code sharerResourceToUser(long,long,AccessPermission)} method after retrieving the resource ID and user ID
	* @param resourceName- the name of the resource intended for sharing.
	* @param userName-  the name of the user with whom the resource is to be shared
	* @param accessPermission- the type of access permission granted to resource. For eg. OWNER, ADMINISTRATOR, OPERATOR, AUDITOR, PASSWORD_AUDITOR...
	* @return true if the resource is successfully shared with the user using the given inputs.
	* @throws SDKConnectionException If the SDK fails to send a request to the server.
	* @throws SDKOperationFailedException If the server responds with an error.
	* @throws SDKInvalidArgumentException If an invalid argument is provided (e.g., empty string).
	*/
    public boolean sharerResourceToUser(String resourceName, String userName,
			sdkEnumConstants.AccessPermission accessPermission)
			throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {
		StringBuilder errorMessage = new StringBuilder();
		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}
		if (userName == null || userName.trim().isEmpty()) {
			errorMessage.append("userName,");
		}
		if (accessPermission == null) {
			errorMessage.append("accessLevel,");
		}
		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}

		// The resource ID is resolved before the user ID, so an unknown resource fails without any
		// user lookup. Registration errors from getUserInstance are reported as
		// SDKOperationFailedException.
		try {
			User user = service.getUserInstance();
			long resourceID = getResourceID(resourceName);
			long userID = user.getUserID(userName);
			return sharerResourceToUser(resourceID, userID, accessPermission);
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException | SDKRegistrationException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}

    /**
	* Maps the details in ResourceModel to json for further processing
	* @param resourceModel - A ResourceModel class object
	* @return A Json object containing keys and values in ResourceModel class
	*/
	private JSONObject mapResourceModelToJson(ResourceModel resourceModel) {

		JSONObject resourceDetails = new JSONObject();
		String resourceName = resourceModel.getResourceName();
		String accountName = resourceModel.getAccountName();
		String location = resourceModel.getResourceLocation();
		String department = resourceModel.getResourceDepartment();
		String description = resourceModel.getResourceDescription();
		String resourceType = resourceModel.getResourceType();
		String password = resourceModel.getPassword();
		String notes = resourceModel.getNotes();
		String resourceURL = resourceModel.getResourceURL();
		String resourcePasswordPolicy = resourceModel.getResourcePasswordPolicy();
		String domainName = resourceModel.getDomainName();
		String dnsName = resourceModel.getDnsName();
		String accountPasswordPolicy = resourceModel.getAccountPasswordPolicy();
		Map<String, String> resourceCustomField = resourceModel.getResourceCustomField();
		Map<String, String> accountCustomField = resourceModel.getAccountCustomField();
		String ownerName = resourceModel.getOwnerName();
		String resourceGroupName = resourceModel.getResourceGroupName();
		Boolean isPrivateKeyEnabled = resourceModel.isPrivateKeyEnabled();
		// Both names are put unconditionally, and org.json leaves out a key whose value is null.
		// Every field below is added only when it is non-null and not blank after trimming, but
		// its original, untrimmed value is sent.
		resourceDetails.put("RESOURCENAME", resourceName);
		resourceDetails.put("ACCOUNTNAME", accountName);
		if (resourceType != null && !"".equals(resourceType.trim()))
			resourceDetails.put("RESOURCETYPE", resourceType);
		if (password != null && !"".equals(password.trim()))
			resourceDetails.put("PASSWORD", password);
		if (notes != null && !"".equals(notes.trim()))
			resourceDetails.put("NOTES", notes);
		if (dnsName != null && !"".equals(dnsName.trim()))
			resourceDetails.put("DNSNAME", dnsName);
		if (domainName != null && !"".equals(domainName.trim()))
			resourceDetails.put("DOMAINNAME", domainName);
		if (resourceURL != null && !"".equals(resourceURL.trim()))
			resourceDetails.put("RESOURCEURL", resourceURL);
		if (resourcePasswordPolicy != null && !"".equals(resourcePasswordPolicy.trim()))
			resourceDetails.put("RESOURCEPASSWORDPOLICY", resourcePasswordPolicy);
		if (accountPasswordPolicy != null && !"".equals(accountPasswordPolicy.trim()))
			resourceDetails.put("ACCOUNTPASSWORDPOLICY", accountPasswordPolicy);
		if (location != null && !location.trim().isEmpty())
			resourceDetails.put("LOCATION", location);
		if (department != null && !department.trim().isEmpty())
			resourceDetails.put("DEPARTMENT", department);
		if (description != null && !description.trim().isEmpty())
			resourceDetails.put("RESOURCEDESCRIPTION", description);
		// isPrivateKeyEnabled is a Boolean, so this resolves to put(String, Object). A null value
		// therefore leaves ENABLEPRIVATEKEY out rather than sending false.
		resourceDetails.put("ENABLEPRIVATEKEY", isPrivateKeyEnabled);
		if (ownerName != null && !"".equals(ownerName.trim()))
			resourceDetails.put("OWNERNAME", ownerName);
		if (resourceGroupName != null && !"".equals(resourceGroupName.trim()))
			resourceDetails.put("RESOURCEGROUPNAME", resourceGroupName);
		// Each map entry becomes one label/value object, in the map's iteration order. For
		// example, {"Env": "prod"} becomes [{"CUSTOMLABEL": "Env", "CUSTOMVALUE": "prod"}]. An
		// empty map adds no key.
		if (resourceCustomField != null && !resourceCustomField.isEmpty()) {
			JSONArray customFieldArray = new JSONArray();
			for (Map.Entry<String, String> entry : resourceCustomField.entrySet()) {
				JSONObject jobj = new JSONObject();
				jobj.put("CUSTOMLABEL", entry.getKey());
				jobj.put("CUSTOMVALUE", entry.getValue());
				customFieldArray.put(jobj);
			}
			resourceDetails.put("RESOURCECUSTOMFIELD", customFieldArray);
		}
		if (accountCustomField != null && !accountCustomField.isEmpty()) {
			JSONArray customFieldArray = new JSONArray();
			for (Map.Entry<String, String> entry : accountCustomField.entrySet()) {
				JSONObject jobj = new JSONObject();
				jobj.put("CUSTOMLABEL", entry.getKey());
				jobj.put("CUSTOMVALUE", entry.getValue());
				customFieldArray.put(jobj);
			}
			resourceDetails.put("ACCOUNTCUSTOMFIELD", customFieldArray);
		}
		return resourceDetails;

	}

    /**
	* Maps the details in Json Object to ResourceDetails class object
	* @param resourceObject - A Json Object
	* @return A ResourceDetails class object containing keys and values in resourceObject
	*/
	private ResourceDetails mapJsonToResourceDetails(JSONObject resourceObject) {

		ResourceDetails resourceDetails = new ResourceDetails();
		// The listing uses keys with spaces, unlike the keys sent in requests. Absent keys leave
		// the matching field at its default.
		if (resourceObject.has("RESOURCE NAME")) {
			resourceDetails.setResourceName(resourceObject.getString("RESOURCE NAME"));
		}
		if (resourceObject.has("RESOURCE DESCRIPTION")) {
			resourceDetails.setResourceDescription(resourceObject.getString("RESOURCE DESCRIPTION"));
		}
		if (resourceObject.has("RESOURCE ID")) {
			resourceDetails.setResourceID(resourceObject.getLong("RESOURCE ID"));
		}
		if (resourceObject.has("RESOURCE TYPE")) {
			resourceDetails.setResourceType(resourceObject.getString("RESOURCE TYPE"));
		}
		if (resourceObject.has("NOOFACCOUNTS")) {
			// getInt throws JSONException for a non-numeric value. getSharedResources catches that
			// and returns an empty list for the whole call.
			resourceDetails.setNumberOfAccounts(resourceObject.getInt("NOOFACCOUNTS"));
		}
		if (resourceObject.has("DNS NAME")) {
			resourceDetails.setDnsName(resourceObject.getString("DNS NAME"));
		}
		return resourceDetails;
	}

    /**
	* Get the resource groups associated with the given resource name
	* @param resourceName - the resource name
	* @return A Json Object consisting of the associated resource groups, or null if the response has no data
	* @throws SDKConnectionException - If the SDK failed to send a request to server
	* @throws SDKOperationFailedException - If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
	public JSONObject getassociatedResourceGroups(String resourceName) throws SDKInvalidArgumentException, SDKConnectionException, SDKOperationFailedException{

		if (resourceName == null || resourceName.trim().isEmpty()) {
			throw new SDKInvalidArgumentException("argument resourceName cannot be null or empty");
		}

		try {
			service.getUserInstance();
			long resourceID = getResourceID(resourceName);
			return getassociatedResourceGroups(resourceID);
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException | SDKRegistrationException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}

    /**
	* Get the resource groups associated with the given resourceID
	* @param resourceID - Resource ID
	* @return A JSON Object consisting of the associated resource groups, or null if the response has no data
	* @throws SDKConnectionException - If the SDK failed to send a request to server
	* @throws SDKOperationFailedException - If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	**/
	private JSONObject getassociatedResourceGroups(long resourceID) throws SDKInvalidArgumentException, SDKOperationFailedException, SDKConnectionException {
		if (resourceID < 0) {
			throw new SDKInvalidArgumentException("resourceID cannot be negative");
		}

		String restPath = this.basePath + "/" + resourceID + "/associatedGroups";
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, null);
		if (response.isSuccess()) {
			try {
				// This method returns null, not an empty object, when the response has no data.
				// Callers must check for null.
				if (response.getData() == null || response.getData().isEmpty() || response.getData().has("data") == false) {
					return null;}
				return response.getData().getJSONObject("data");
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK:ERROR", e);
				throw new SDKOperationFailedException("Unable to parse data from the response");
			}
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}

	}

    /**
	* Share a resource using the given resource name to a user group using the given user group name
	* @param resourceName -  the name of the resource that is to be shared
	* @param accessPermission - the type of access permission granted to resource. For eg. OWNER, ADMINISTRATOR, OPERATOR, AUDITOR, PASSWORD_AUDITOR...
	* @param usergroupName - the name of the user group with whom the resource is to be shared
	* @return true if the resource is successfully shared with the user group using the given inputs.
	* @throws SDKOperationFailedException - If the server sends a bad response for the request
	* @throws SDKConnectionException - If the SDK failed to send a request to server
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
    public boolean shareResourceToUsergroup(String resourceName, sdkEnumConstants.AccessPermission accessPermission, String usergroupName) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {

		StringBuilder errorMessage = new StringBuilder();

		// Missing arguments are reported together. A blank group name is reported under the label
		// "userName".
		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}
		if (usergroupName == null || usergroupName.trim().isEmpty()) {
			errorMessage.append("userName,");
		}
		if (accessPermission == null) {
			errorMessage.append("accessLevel,");
		}
		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}

		try {
			User user = service.getUserInstance();
			long resourceID = getResourceID(resourceName);
			// The resource is resolved before the user group, so a bad resource name fails first.
			long usergroupID = user.getusergroupID(usergroupName);
			return shareResourceToUsergroup(resourceID, accessPermission, usergroupID);
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException | SDKRegistrationException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}

    /**
	* Share a resource using the given resource ID to a user group using the given user group ID
	* @param resourceID - the ID of the resource that is to be shared
	* @param usergroupID - the ID of the usergroup to which the resource is to be shared
	* @param accesstype - the type of access permission granted to resource. For eg. OWNER, ADMINISTRATOR, OPERATOR, AUDITOR, PASSWORD_AUDITOR...
	* @return true if the resource is successfully shared with the user group using the given inputs.
	* @throws SDKOperationFailedException - If the server sends a bad response for the request
	* @throws SDKConnectionException - If the SDK failed to send a request to server
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
	private boolean shareResourceToUsergroup(Long resourceID, sdkEnumConstants.AccessPermission accesstype,Long usergroupID) throws SDKInvalidArgumentException, SDKConnectionException, SDKOperationFailedException {

		StringBuilder errorMessage = new StringBuilder();
		// The Long parameters are unboxed for these checks. The public caller passes values
		// obtained as primitives.
		if (resourceID < 0) {
			errorMessage.append("resourceId,");
		}
		if (usergroupID < 0) {
			errorMessage.append("userGroupID,");
		}
		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be negative");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}
		if (accesstype == null) {
			throw new SDKInvalidArgumentException("accessLevel cannot be null or empty");
		}


		// This uses the same endpoint as sharing with a user; the USERGROUPID key makes it a group
		// share.
		String restPath = this.basePath + "/" + resourceID + "/" + "share";
		Map<String, String> bodyParams = new HashMap<>();
		JSONObject shareDetails = new JSONObject();
		shareDetails.put("ACCESSTYPE", accesstype.toString());
		shareDetails.put("USERGROUPID", usergroupID);
		bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(shareDetails).toString());
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.PUT, bodyParams, null, null);
		if (response.isSuccess()) {
			return true;
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}

	}

    /**
	* Get the resource type details for the given resource type names
	* @param resTypeNames - the resource type names to look up
	* @return A Json Object consisting of the details of the matching resource types
	* @throws SDKConnectionException - If the SDK failed to send a request to server
	* @throws SDKOperationFailedException - If the server sends a bad response for the request
	* @throws SDKInvalidArgumentException - If any argument is not provided or an empty string is given
	*/
	public JSONObject getAllResourceTypes(JSONArray resTypeNames) throws SDKInvalidArgumentException, SDKConnectionException, SDKOperationFailedException {

		// Only an empty array is rejected here. The names are sent as one array under
		// RESOURCETYPE_CONTAINING.
		if (resTypeNames.isEmpty()) {
			throw new SDKInvalidArgumentException("resourcetypes cannot be empty");
		}

		String restPath = this.basePath +"/"+ "resourcetypes";
		Map<String,String> queryParams = new HashMap<>();
		JSONObject resourceTypeDetails = new JSONObject();
		resourceTypeDetails.put("RESOURCETYPE_CONTAINING", resTypeNames);
		// The request data goes in the query string as INPUT_DATA, because this is a GET request.
		queryParams.put("INPUT_DATA", SDKHelper.buildInputData(resourceTypeDetails).toString());
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, queryParams);
		if (response.isSuccess()) {
			try {
				return response.getData().getJSONObject("data");
			} catch (JSONException | NullPointerException e) {
				logger.log(Level.SEVERE, "PAMSDK::ERROR", e);
				throw new SDKOperationFailedException("Unable to parse data from the response");
			}
		} else {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}

	}
	
	/**
	 * Download a file from PAM360 server using the resourceName and accountName
	 * @param resourceName- the name of the resource that has the file. This argument is mandatory.
	 * @param accountName- the name of the account that has the file.This argument is mandatory.
	 * @param reason- A string detailing the purpose or reason for downloading the file.
	 * @return A JsonObject that contains the contents of downloaded file
	 * @throws SDKInvalidArgumentException- If any argument is missing or an invalid argument is provided
	 * @throws SDKConnectionException- If any connection error occurs during the request
	 * @throws SDKOperationFailedException - If the operation to download file failed on the server-side
	 */
	public JSONObject downloadFile(String resourceName, String accountName, String reason)
			throws SDKInvalidArgumentException, SDKConnectionException, SDKOperationFailedException {
		StringBuilder errorMessage = new StringBuilder();

		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}
		if (accountName == null || accountName.trim().isEmpty()) {
			// A blank account name is reported under the label "userName".
			errorMessage.append("userName,");
		}

		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}

		try {

			ResourceAccountID ids = getResourceAndAccountID(resourceName, accountName);
			// -1 means no ticket, and the false flag means no custom field. The private
			// downloadFile sends neither in that case.
			return downloadFile(ids.getResourceID(), ids.getAccountID(), reason, -1, false, null, "");
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}

	}
	
	/**
	 * Download a file from PAM360 server using the resourceName, accountName and ticketId
	 * This method internally calls {@code getResourceAndAccountID()} and {@code downloadFile(long, long, String, long, boolean, CustomFieldType, String)}
	 * @param resourceName- the name of the resource that has the file. This argument is mandatory.
	 * @param accountName- the name of the account that has the file.This argument is mandatory.
	 * @param reason- A string detailing the purpose or reason for downloading the file.
	 * @param ticketId- id of the approved ticket assigned to the downloading file.
	 * @return A JsonObject that contains the contents of downloaded file
	 * @throws SDKInvalidArgumentException- If any argument is missing or an invalid argument is provided
	 * @throws SDKConnectionException- If any connection error occurs during the request
	 * @throws SDKOperationFailedException - If the operation to download file failed on the server-side
	 */
	public JSONObject downloadFile(String resourceName, String accountName, String reason, long  ticketId)
			throws SDKInvalidArgumentException, SDKConnectionException, SDKOperationFailedException {

		StringBuilder errorMessage = new StringBuilder();

		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}
		if (accountName == null || accountName.trim().isEmpty()) {
			errorMessage.append("userName,");
		}

		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}

		// A ticketId of 0 passes this check, but the private downloadFile sends TICKETID only when
		// it is positive, so 0 behaves like no ticket.
		if (ticketId < 0) {
			throw new SDKInvalidArgumentException("ticketid should not be negative");
		}

		try {
			ResourceAccountID ids = getResourceAndAccountID(resourceName, accountName);
			return downloadFile(ids.getResourceID(), ids.getAccountID(), reason, ticketId, false, null,"");
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}

	}

	
	/**
     * Download a file from PAM360 server using the resourceName, accountName and reason along with the custom field parameters
     * This method internally calls {@code getResourceAndAccountID()} and {@code downloadFile(long, long, String, long, boolean, CustomFieldType, String)}
     * @param resourceName- The name of the resource. This argument is mandatory.
     * @param accountName- The name of the account. This argument is mandatory.
     * @param reason- A string detailing the purpose or reason for downloading the file.
     * @param isCustomField- A boolean flag indicating whether a custom field is included; must be true.
     * @param customFieldType- The type of the custom field
     * @param customFieldLabel- The label or name of the custom field
     * @return A JsonObject that contains the contents of downloaded file
     * @throws SDKInvalidArgumentException- If any argument is missing or an invalid argument is provided
     * @throws SDKConnectionException- If any connection error occurs during the request
     * @throws SDKOperationFailedException- If the operation to download file failed on the server-side
     */
	public JSONObject downloadFile(String resourceName, String accountName, String reason, boolean isCustomField, sdkEnumConstants.CustomFieldType customFieldType, String customFieldLabel)
			throws SDKInvalidArgumentException, SDKConnectionException, SDKOperationFailedException {

		StringBuilder errorMessage = new StringBuilder();

		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}
		if (accountName == null || accountName.trim().isEmpty()) {
			errorMessage.append("userName,");
		}
		// A false flag is rejected at once, before any collected name errors are reported. So it
		// takes precedence over missing resource or account names.
		if (!isCustomField) {
			throw new SDKInvalidArgumentException("CustomField cannot be false");
		}
		// A null type and a blank label are reported together in one combined message.
		if (customFieldType == null || customFieldLabel == null || customFieldLabel.trim().isEmpty()) {
			errorMessage.append("customfieldLabel and customFieldType,");
		}

		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}
		try {
			ResourceAccountID ids = getResourceAndAccountID(resourceName, accountName);
			return downloadFile(ids.getResourceID(), ids.getAccountID(), reason, -1, isCustomField, customFieldType, customFieldLabel);
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}
	
	/**
	 * Download a file from PAM360 server using the resourceName, accountName and ticketId along with the custom field parameters
	 * This method internally calls {@code getResourceAndAccountID()} and {@code downloadFile(long, long, String, long, boolean, CustomFieldType, String)}
     * @param resourceName- The name of the resource. This argument is mandatory.
     * @param accountName- The name of the account. This argument is mandatory.
     * @param reason- A string detailing the purpose or reason for downloading the file.
     * @param ticketId- The ticket ID assigned to the file download
     * @param isCustomField- A boolean flag indicating whether a custom field is included; must be true.
     * @param customFieldType- The type of the custom field
     * @param customFieldLabel- The label or name of the custom field
     * @return A JsonObject that contains the contents of downloaded file
     * @throws SDKInvalidArgumentException- If any argument is missing or an invalid argument is provided
     * @throws SDKConnectionException- If any connection error occurs during the request
     * @throws SDKOperationFailedException- If the operation to download file failed on the server-side
	 */
    public JSONObject downloadFile(String resourceName, String accountName, String reason, long  ticketId, boolean isCustomField, sdkEnumConstants.CustomFieldType customFieldType, String customFieldLabel)
			throws SDKInvalidArgumentException, SDKConnectionException, SDKOperationFailedException {

		StringBuilder errorMessage = new StringBuilder();

		if (resourceName == null || resourceName.trim().isEmpty()) {
			errorMessage.append("resourceName,");
		}
		if (accountName == null || accountName.trim().isEmpty()) {
			errorMessage.append("userName,");
		}
		// As in the overload without a ticket, a false flag is rejected before the other argument
		// errors are reported.
		if (!isCustomField) {
			throw new SDKInvalidArgumentException("CustomField cannot be false");
		}
		if (customFieldType == null || customFieldLabel == null || customFieldLabel.trim().isEmpty()) {
			errorMessage.append("customfieldLabel and customFieldType,");
		}

		if (errorMessage.length() > 0) {
			errorMessage.setLength(errorMessage.length() - 1);
			errorMessage.append(" cannot be null or empty");
			throw new SDKInvalidArgumentException(errorMessage.toString());
		}
		// The ticket is checked only after all name and custom field checks pass.
		if (ticketId < 0) {
			throw new SDKInvalidArgumentException("ticket id cannot be negative");
		}

		try {
			ResourceAccountID ids = getResourceAndAccountID(resourceName, accountName);
			return downloadFile(ids.getResourceID(), ids.getAccountID(), reason, ticketId, isCustomField, customFieldType, customFieldLabel);
		} catch(SDKConnectionException e)
		{
			throw new SDKConnectionException(e.getMessage());
		}
		catch(SDKOperationFailedException e)
		{
			throw new SDKOperationFailedException(e.getMessage());
		}
		catch(SDKInvalidArgumentException e)
		{
			throw new SDKInvalidArgumentException(e.getMessage());
		}
	}

    private JSONObject downloadFile(long resourceid, long accountid, String reason, long ticketid, boolean iscustomField, sdkEnumConstants.CustomFieldType customFieldType, String customFieldLabel) throws SDKConnectionException, SDKOperationFailedException {
		// Unlike the class field, this path starts with a slash, and it shadows the field inside
		// this method.
		final String basePath = "/restapi/json/v1/resources";
		String restPath = basePath + "/" + resourceid + "/accounts/" + accountid + "/downloadfile";

		Map<String,String> queryParams = new HashMap<>();

		JSONObject downloadFileDetails = new JSONObject();
		if(reason != null && !reason.trim().isEmpty())
		{
			downloadFileDetails.put("REASON", reason);
		}
		// Only positive ticket IDs are sent. The -1 passed by the overloads without a ticket
		// leaves TICKETID out, and so does a ticketId of 0, which those overloads accept.
		if (ticketid > 0)
		{
			downloadFileDetails.put("TICKETID", ticketid);
		}
		// The public overloads that pass true also guarantee a non-null customFieldType. The
		// overloads that pass null for the type always pass false, so toString is never reached
		// for them.
		if(iscustomField && customFieldLabel != null)
		{
			downloadFileDetails.put("ISCUSTOMFIELD", iscustomField);
			downloadFileDetails.put("CUSTOMFIELDTYPE", customFieldType.toString());
			downloadFileDetails.put("CUSTOMFIELDLABEL", customFieldLabel);
		}
		queryParams.put("INPUT_DATA", SDKHelper.buildInputData(downloadFileDetails).toString());
		// The whole response JSON is returned, not only its "data" object, once the status is
		// checked.
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.GET, null, null, queryParams);
		if (!response.isSuccess()) {
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
		try {
			return response.getResponse();
		} catch (JSONException | NullPointerException e) {
			logger.log(Level.SEVERE, "PAMSDK::ERROR", e);
			throw new SDKOperationFailedException("Unable to parse data from the response");
		}
	}

    /**
     * Configures remote password reset for the given resources
     * Resource names are converted to resource IDs, and the windows domain resource and account names to their IDs, before the POST request is sent
     * @param configureRemotePasswordResetModel- A model that contains all the details required to configure remote password reset for the resources and accounts.
     * @return A List of {@link ConfigureRemotePasswordResetDetails} with the configuration result of each resource.
     * @throws SDKConnectionException- If the SDK failed to send a request to the server
     * @throws SDKOperationFailedException- If the operation to configure remote password reset fails on the server-side
     * @throws SDKInvalidArgumentException- If any mandatory argument is missing or an invalid value is passed
     */
    public List<ConfigureRemotePasswordResetDetails> configureRemotePasswordReset(ConfigureRemotePasswordResetModel configureRemotePasswordResetModel) throws SDKConnectionException, SDKOperationFailedException, SDKInvalidArgumentException {

		// The POST body is built only after every name has been converted to an ID.
		String restPath = this.basePath + "/" + "configureremotepasswordreset";
		Map<String, String> bodyParams;
		JSONObject resourceDetails;
		if (configureRemotePasswordResetModel == null){
			throw new SDKInvalidArgumentException("configureRemotePasswordResetModel cannot be null");
		}
		// Each entry made only of ASCII digits is kept as an ID, and any other entry is looked up
		// as a resource name. For example, ["12", "db01"] becomes ["12", "<ID of db01>"]. An empty
		// entry does not match "\\d+", so it goes to getResourceID, which rejects it with
		// SDKInvalidArgumentException. A name that cannot be resolved stops the whole call before
		// anything is posted.
		if (configureRemotePasswordResetModel.resources() != null && !configureRemotePasswordResetModel.resources().isEmpty()) {
			List<String> resourceIds = new ArrayList<String>();
			for (String resource : configureRemotePasswordResetModel.resources()) {
				if (resource.matches("\\d+")) {
					resourceIds.add(resource);
				} else {
					resourceIds.add(String.valueOf(getResourceID(resource)));
				}
			}
			// This replaces the list on the caller's model, so after the call the model holds IDs
			// instead of names.
			configureRemotePasswordResetModel.setresources(resourceIds);
		}

		// names are looked up to IDs; values that are already IDs are sent as they are
		if (configureRemotePasswordResetModel.wdResource() !=null && !isNumeric(configureRemotePasswordResetModel.wdResource()) && configureRemotePasswordResetModel.wdAccount() !=null  && !isNumeric(configureRemotePasswordResetModel.wdAccount())) {
			// The lookup runs only when both the domain resource and the domain account are
			// non-numeric. If one of them is numeric and the other is a name, both are sent
			// unchanged. isNumeric counts an empty string as numeric, so an empty value skips the
			// lookup, and the mapper then leaves it out of the request.
			ResourceAccountID resourceAndAccountID = getResourceAndAccountID(configureRemotePasswordResetModel.wdResource(),configureRemotePasswordResetModel.wdAccount());
			// The caller's model is overwritten with the resolved IDs. For example, "dc01" and
			// "admin" become the string forms of the returned RESOURCEID and ACCOUNTID.
			configureRemotePasswordResetModel.setwdAccount(String.valueOf(resourceAndAccountID.getAccountID())) ;
			configureRemotePasswordResetModel.setwdResource(String.valueOf(resourceAndAccountID.getResourceID()));
		}

		bodyParams = new HashMap<>();
		resourceDetails = mapConfigureRemotePasswordResetModelToJson(configureRemotePasswordResetModel);
		bodyParams.put("INPUT_DATA", SDKHelper.buildInputData(resourceDetails).toString());
		PMPResponse response = rest.sendRequest(restPath, HttpRequestMethod.POST, bodyParams, null, null);
		// The result is read from the "data" object, which an answer with failed entries still
		// carries, so each resource's status is returned; an answer without it is a failure.
		if (response.getData().has("data")) {
			JSONObject data = response.getData().getJSONObject("data");
			return mapJsonToConfigureRemotePasswordResetDetails(data);
		} else{
			throw new SDKOperationFailedException(response.getStatusCode() + "-" + response.getMessage());
		}
	}

	private List<ConfigureRemotePasswordResetDetails> mapJsonToConfigureRemotePasswordResetDetails(JSONObject data) {

		List<ConfigureRemotePasswordResetDetails> detailsList = new ArrayList<>();
		// If "CONFIGURATION RESULT" is missing or is not an array, getJSONArray throws
		// JSONException. Nothing in this class catches it, so it reaches the caller of
		// configureRemotePasswordReset.
		JSONArray resultsArray = data.getJSONArray("CONFIGURATION RESULT");

		for (int i = 0; i < resultsArray.length(); i++) {
			JSONObject result = resultsArray.getJSONObject(i);
			ConfigureRemotePasswordResetDetails details = new ConfigureRemotePasswordResetDetails();

			if (result.has("STATUS")) {
				details.setStatus(result.getString("STATUS"));
			}
			if (result.has("RESOURCENAME")) {
				details.setResourceName(result.getString("RESOURCENAME"));
			}
			if (result.has("ACCOUNTNAME")) {
				details.setAccountName(result.getString("ACCOUNTNAME"));
			}
			if (result.has("RESOURCEID")) {
				// RESOURCEID is read as a string here, unlike the long IDs returned elsewhere in
				// this class.
				details.setResourceId(result.getString("RESOURCEID"));
			}
			if (result.has("MESSAGE")) {
				details.setMessage(result.getString("MESSAGE"));
			}

			detailsList.add(details);
		}

		return detailsList;
	}

	private JSONObject mapConfigureRemotePasswordResetModelToJson(ConfigureRemotePasswordResetModel configureRemotePasswordResetModel ) {
		JSONObject resourceDetails = new JSONObject();

		// String settings are sent only when they are non-null and not blank. Enum settings are
		// sent by toString, and the remaining non-string values are sent as they are, whenever
		// they are non-null.
		if (configureRemotePasswordResetModel.remoteMode() != null && !configureRemotePasswordResetModel.remoteMode().trim().isEmpty())
			resourceDetails.put("REMOTEMODE", configureRemotePasswordResetModel.remoteMode());
		if (configureRemotePasswordResetModel.linuxSshTelnetPort() != null && !configureRemotePasswordResetModel.linuxSshTelnetPort().trim().isEmpty())
			resourceDetails.put("LINUX_SSHTELNETPORT", configureRemotePasswordResetModel.linuxSshTelnetPort());
		if (configureRemotePasswordResetModel.linuxUserPrompt() != null && !configureRemotePasswordResetModel.linuxUserPrompt().trim().isEmpty())
			resourceDetails.put("LINUX_USERPROMPT", configureRemotePasswordResetModel.linuxUserPrompt());
		if (configureRemotePasswordResetModel.linuxLandingServer() != null && !configureRemotePasswordResetModel.linuxLandingServer().trim().isEmpty())
			resourceDetails.put("LINUX_LANDINGSERVER", configureRemotePasswordResetModel.linuxLandingServer());
		if (configureRemotePasswordResetModel.resourceIdentifier() != null && !configureRemotePasswordResetModel.resourceIdentifier().trim().isEmpty())
			resourceDetails.put("RESOURCEIDENTIFIER", configureRemotePasswordResetModel.resourceIdentifier());
		if (configureRemotePasswordResetModel.wdResource() != null && !configureRemotePasswordResetModel.wdResource().trim().isEmpty())
			resourceDetails.put("WDRESOURCEID", configureRemotePasswordResetModel.wdResource());
		if (configureRemotePasswordResetModel.wdAccount() != null && !configureRemotePasswordResetModel.wdAccount().trim().isEmpty())
			resourceDetails.put("WDACCOUNTID", configureRemotePasswordResetModel.wdAccount());
		if (configureRemotePasswordResetModel.remoteLoginAccount() != null && !configureRemotePasswordResetModel.remoteLoginAccount().trim().isEmpty())
			resourceDetails.put("REMOTELOGINACCOUNT", configureRemotePasswordResetModel.remoteLoginAccount());
		if (configureRemotePasswordResetModel.authentication() != null && !configureRemotePasswordResetModel.authentication().trim().isEmpty())
			resourceDetails.put("AUTHENTICATION", configureRemotePasswordResetModel.authentication());
		if (configureRemotePasswordResetModel.elevationType() != null && !configureRemotePasswordResetModel.elevationType().trim().isEmpty())
			resourceDetails.put("ELEVATIONTYPE", configureRemotePasswordResetModel.elevationType());
		if (configureRemotePasswordResetModel.rootAccount() != null && !configureRemotePasswordResetModel.rootAccount().trim().isEmpty())
			resourceDetails.put("ROOTACCOUNT", configureRemotePasswordResetModel.rootAccount());
		if (configureRemotePasswordResetModel.linuxRootUserPrompt() != null && !configureRemotePasswordResetModel.linuxRootUserPrompt().trim().isEmpty())
			resourceDetails.put("LINUXROOTUSERPROMPT", configureRemotePasswordResetModel.linuxRootUserPrompt());
		if (configureRemotePasswordResetModel.resources() != null && !configureRemotePasswordResetModel.resources().isEmpty()) {
			// The resource IDs, already resolved from names, go out as a JSON array of strings.
			resourceDetails.put("RESOURCEIDS", new JSONArray(configureRemotePasswordResetModel.resources()));
		}
		if (configureRemotePasswordResetModel.resourceType() != null)
			resourceDetails.put("RESOURCETYPE", configureRemotePasswordResetModel.resourceType().toString());
		// removeEnter is put as its own value, not converted to a string like the enum fields.
		if (configureRemotePasswordResetModel.removeEnter() != null)
			resourceDetails.put("REMOVEENTER", configureRemotePasswordResetModel.removeEnter());
		if (configureRemotePasswordResetModel.mssqlAuthentication() != null)
			resourceDetails.put("MSSQL_AUTHENTICATION", configureRemotePasswordResetModel.mssqlAuthentication().toString());
		if (configureRemotePasswordResetModel.mssqlPort() != null && !configureRemotePasswordResetModel.mssqlPort().trim().isEmpty())
			resourceDetails.put("MSSQL_PORT", configureRemotePasswordResetModel.mssqlPort());
		if (configureRemotePasswordResetModel.winAuthResourceName() != null && !configureRemotePasswordResetModel.winAuthResourceName().trim().isEmpty())
			resourceDetails.put("WINAUTH_RESOURCE_NAME", configureRemotePasswordResetModel.winAuthResourceName());
		if (configureRemotePasswordResetModel.winAuthAccountName() != null && !configureRemotePasswordResetModel.winAuthAccountName().trim().isEmpty())
			resourceDetails.put("WINAUTH_ACCOUNT_NAME", configureRemotePasswordResetModel.winAuthAccountName());
		if (configureRemotePasswordResetModel.mssqlAccount() != null && !configureRemotePasswordResetModel.mssqlAccount().trim().isEmpty())
			resourceDetails.put("MSSQL_ACCOUNT", configureRemotePasswordResetModel.mssqlAccount());
		if (configureRemotePasswordResetModel.connectionMode() != null)
			resourceDetails.put("CONNECTION_MODE", configureRemotePasswordResetModel.connectionMode().toString());
		if (configureRemotePasswordResetModel.mssqlInstanceName() != null && !configureRemotePasswordResetModel.mssqlInstanceName().trim().isEmpty())
			resourceDetails.put("MSSQL_INSTANCE_NAME", configureRemotePasswordResetModel.mssqlInstanceName());
		return resourceDetails;
	}

	/**
	 * Returns true if every character of the string is a digit; an empty string counts as numeric.
	 */
	public static boolean isNumeric(String str) {
		if (str == null)
			return false;
		int sz = str.length();
		for (int i = 0; i < sz; i++) {
			if (Character.isDigit(str.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}
}
