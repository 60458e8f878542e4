package com.calvodex.pam360.sdk.services;

import org.json.JSONObject;

/**
 * To hold the response given from the server on calling PAM360 REST methods
 */
public class PMPResponse {

	private int statusCode;
	/**
	 * Starts as an empty object, so getData returns null only if setData was given null.
	 */
	private JSONObject data = new JSONObject();
	private String message;
	private JSONObject response;
	/**
	 * Set separately from statusCode; callers decide success from this flag, not from the code.
	 */
	private boolean isSuccess;
	private long rowCount;

	/**
	 * Package-private, so only classes in this package create and fill responses.
	 */
	PMPResponse(){

	}
    /**
     * To get the status code of the HTTP request
     * @return int
     **/
	public int getStatusCode() {
		return statusCode;
	}

	void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

    /**
     * To get the data part of the PMP response
     * @return JSONObject
     **/
	public JSONObject getData() {
		return data;
	}

	void setData(JSONObject data) {
		this.data = data;
	}

    /**
     * To get the server generated message through the response
     * @return String
     **/
	public String getMessage() {
		return message;
	}

	void setMessage(String message) {
		this.message = message;
	}

	void setResponse(JSONObject response) {
		this.response = response;
	}
    /**
     * To get the complete response from the server
     * @return JSONObject
     **/
	public JSONObject getResponse() {
		return this.response;
	}

    /**
     * To get the success status
     * @return TRUE on success
     **/
	public boolean isSuccess() {
		return isSuccess;
	}

	void setSuccess(boolean success) {
		isSuccess = success;
	}

	long getRowCount() {
		return rowCount;
	}

	void setRowCount(long rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * Prints the full response body as well as the data part.
	 */
	@Override
	public String toString(){
	    return "PMPResponse{" +
				"statusCode=" + statusCode +
				", data=" + data +
				", message='" + message + '\'' +
				", response=" + response +
				", isSuccess=" + isSuccess +
				", rowCount=" + rowCount +
				'}';
    }
}
