/*
 * Parses JSON result text into a result string, an int status, a status code, extend, client and
 * error messages, and a trace id. Any exception is swallowed, so fields set before the failure
 * keep their values and later ones stay at their defaults. Three getters, getResult, getExternal
 * and getClientMessage, map null to an empty string.
 */
package com.bradevo.kanoopos.item;

import org.json.JSONObject;

public class APIResultObject{
	String result;
	int status;
	String statusCode;
	String extend;
	String clientMessage;
	String errorMessage;
	String traceId;

	public APIResultObject(String jsonString){
		try {
			JSONObject obj = new JSONObject(jsonString);
			result = obj.optString("result");
			// Status falls back to -1 when the key is absent or not numeric. Text that fails to
			// parse as JSON leaves the field at its default of 0 instead.
			status = obj.optInt("status",-1);
			statusCode = obj.optString("statusCode");
			extend = obj.optString("extend");
			clientMessage = obj.optString("clientMessage");
			// The JSON key "message" is stored as errorMessage.
			errorMessage = obj.optString("message");
			// getJSONObject throws when "trace" is absent or not an object, and the catch leaves
			// traceId null. This read must stay last, or the fields above would go unset when
			// trace is missing.
			JSONObject trace = obj.getJSONObject("trace");
			if (trace != null) {
				traceId = trace.optString("traceId");
				// The literal text "null", in any letter case, is turned into an empty string.
				if ("null".equalsIgnoreCase(traceId))
					traceId = "";
			}
		}catch (Exception e){

		}
	}

	public String getResult() {
		// Both null and the literal text "null" become an empty string.
		if (result == null || result.equals("null")) {
			return "";
		}
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getExternal() {
		if (extend == null)
			return "";
		return extend;
	}

	public void setExternal(String external) {
		extend = external;
	}

	public String getClientMessage() {
		if (clientMessage == null)
			return "";
		return clientMessage;
	}

	public void setClientMessage(String clientMessage) {
		this.clientMessage = clientMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Returns null when the trace object was missing or the text did not parse.
	 */
	public String getTraceId() {
		return traceId;
	}
}
