package com.calvodex.pam360.sdk.services;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's answer, {"operation":{"result":{"status","message"},"Details","totalRows"}},
 * into a PMPResponse. A body that is not such JSON fails with its own text as the message.
 */
final class ResponseHandler {

	PMPResponse handle(int statusCode, String body) {
		PMPResponse response = new PMPResponse();
		response.setStatusCode(statusCode);
		try {
			JSONObject json = new JSONObject(body);
			JSONObject operation = json.getJSONObject("operation");
			JSONObject result = operation.getJSONObject("result");
			response.setResponse(json);
			response.setMessage(result.optString("message", null));
			response.setSuccess(statusCode / 100 == 2 && "Success".equalsIgnoreCase(result.optString("status")));
			if (operation.has("Details"))
				response.setData(new JSONObject().put("data", operation.get("Details")));
			response.setRowCount(operation.optLong("totalRows"));
		} catch (JSONException e) {
			response.setSuccess(false);
			response.setMessage(body);
		}
		return response;
	}
}
