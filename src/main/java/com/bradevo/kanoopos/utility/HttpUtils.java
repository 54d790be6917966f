/*
 * Sends the app's HTTP calls (GET, form or JSON POST, DELETE) to several backend base URLs, checks
 * the results, and posts exception reports to a log endpoint. Each public wrapper picks a base URL
 * and calls a private executor. The executor creates a fresh client, adds the shared headers from
 * Constant and the application, sends the request, reads the body and checks the HTTP code with
 * handleHttpCode. The wrapper then passes the body to handleStatusCode, which checks the status
 * fields inside the body. Every failure reaches the caller as a VKNetworkException: code 1 when
 * there is no network, 2 on an IOException, otherwise an HTTP or body status.
 */
package com.bradevo.kanoopos.utility;

import android.util.Log;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.application.VKregisterProperties;
import com.bradevo.kanoopos.item.APIResultObject;
import com.bradevo.kanoopos.system.Device;
import com.bradevo.kanoopos.system.VKregisterConnects;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtils {
	
	/**
	 * These values are matched against both the HTTP status line (handleHttpCode) and the status
	 * field of the response body (handleStatusCode). Values 1 to 100 only occur as body statuses,
	 * and 1 is also the code thrown when the device has no network connection.
	 */
	public static final int STATUS_CODE_SERVER_1 = 1;
	public static final int STATUS_CODE_SERVER_10 = 10;
	public static final int STATUS_CODE_SERVER_20 = 20;
	public static final int STATUS_CODE_SERVER_30 = 30;
	public static final int STATUS_CODE_SERVER_40 = 40;
	public static final int STATUS_CODE_SERVER_100 = 100;
	public static final int STATUS_CODE_SERVER_200 = 200;
	public static final int STATUS_CODE_SERVER_400 = 400;
	public static final int STATUS_CODE_SERVER_401 = 401;
	public static final int STATUS_CODE_SERVER_402 = 402;
	public static final int STATUS_CODE_SERVER_403 = 403;
	public static final int STATUS_CODE_SERVER_404 = 404;
	public static final int STATUS_CODE_SERVER_405 = 405;
	public static final int STATUS_CODE_SERVER_408 = 408;
	public static final int STATUS_CODE_SERVER_426 = 426;
	public static final int STATUS_CODE_SERVER_432 = 432;
	public static final int STATUS_CODE_SERVER_440 = 440;
	public static final int STATUS_CODE_SERVER_496 = 496;
	public static final int STATUS_CODE_SERVER_500 = 500;
	public static final int STATUS_CODE_SERVER_503 = 503;
	public static final int STATUS_CODE_SERVER_504 = 504;
	public static final int STATUS_CODE_SERVER_520 = 520;
	public static final int STATUS_CODE_SERVER_598 = 598;
	public static final int STATUS_CODE_SERVER_599 = 599;
	
	/**
	 * The URL-encoded type is sent with DELETE requests and JSON with JSONObject bodies; the form
	 * POST executors set the URL-encoded string directly.
	 */
	public static final String CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded;charset=UTF-8";
	public static final String CONTENT_TYPE_JSON = "application/json";
	public static final String CONTENT_TYPE_FORM_DATA = "application/form-data";
	
	/**
	 * Like every wrapper below, this prefixes a fixed base URL to subUrl and uses a 30000 ms (30
	 * second) connect and read timeout. It then runs handleStatusCode, so the caller gets an
	 * exception whether the failure is in transport, the HTTP code or the body status.
	 */
	public static String getValueFromURL(String subUrl) throws VKNetworkException {
		String result = executeRequestGET(VKregisterProperties.LANTAREX_API_HTTP + subUrl, 30000);
		
		handleStatusCode(result);
		
		return result;
	}

	/**
	 * The base comes from a VKregisterConnects getter, evaluated on each call, rather than from a
	 * VKregisterProperties constant.
	 */
	public static String postValueFromXBCURL(String subUrl, List<NameValuePair> params) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterConnects.getXBCPathHttp() + subUrl, params, 30000);

		handleStatusCode(result);

		return result;
	}
	
	public static String getValueFromARM(String subUrl) throws VKNetworkException {
		String result = executeRequestGET(VKregisterProperties.LANTAREX_ARM_API_CONTEXT_PATH_HTTP + subUrl, 30000);
		
		handleStatusCode(result);
		
		return result;
	}
	
	public static String getValueFromVisipay(String subUrl) throws VKNetworkException {
		String result = executeRequestGET(VKregisterProperties.VISIPAY_API_REST + subUrl, 30000);
		
		handleStatusCode(result);
		
		return result;
	}
	
	public static String getValueFromURLVisipay(String subUrl) throws VKNetworkException {
		
		String result = executeRequestGET(VKregisterProperties.URL_VISIPAY + subUrl, 30000);
		
		handleStatusCode(result);
		
		return result;
	}
	
	public static String postValueFromURL (String subUrl , List<NameValuePair >parameters ) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterProperties.LANTAREX_API_HTTP + subUrl , parameters , 30000);
		handleStatusCode(result);
		return result;
	}	
	
	public static String getValueFromArmURL (String subUrl) throws VKNetworkException {
		String result = executeRequestGET(VKregisterConnects.getApiContextPathHttps() + subUrl, 30000);
		handleStatusCode(result);
		return result;
	}	
	
	public static String postValueFromArmURL (String subUrl , List<NameValuePair >parameters ) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterConnects.getApiContextPathHttps() + subUrl , parameters , 30000);
		handleStatusCode(result);
		return result;
	}	
	
	public static String postValueFromVisipayURL (String subUrl , List<NameValuePair >parameters ) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterConnects.getVisipayRestPathHttp() + subUrl , parameters , 30000);

		handleStatusCode(result);
		return result;
	}	
	
	public static String postValueFromVisipay (String subUrl , List<NameValuePair >parameters ) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterProperties.VISIPAY_API_REST + subUrl , parameters , 30000);

		handleStatusCode(result);
		
		return result;
	}	
	
	/**
	 * The JSONObject overloads send a JSON body, while the List<NameValuePair> overloads send a
	 * URL-encoded form. Java picks the overload from the static type of the argument.
	 */
	public static String postValueFromLantarexUrl (String subUrl , JSONObject parameters ) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterProperties.LANTAREX_API_HTTP +subUrl , parameters , 30000);
		handleStatusCode(result);
		return result;
	}	
	
	public static String postValueFromVisipayUrl (String subUrl , List<NameValuePair >parameters ) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterProperties.URL_VISIPAY + subUrl , parameters , 30000);
		handleStatusCode(result);
		return result;
	}	
	
	public static String postValueFromVisipayUrl (String subUrl , JSONObject parameters ) throws VKNetworkException {
		String result = executeRequestPOST(VKregisterProperties.URL_VISIPAY + subUrl , parameters , 30000);
		handleStatusCode(result);
		return result;
	}
	
	/**
	 * No base is prefixed here, so subUrl must already be a complete URL. This is also the only
	 * POST wrapper that lets the caller choose the timeout.
	 */
	public static String postValueFromAllURL (String subUrl , JSONObject parameters, int timeout ) throws VKNetworkException {
		String result = executePostRequest(subUrl , parameters , timeout);
		handleStatusCode(result);
		return result;
	}
	
	/**
	 * The body is the JSONObject's toString() output encoded as UTF-8, so key order follows the
	 * JSONObject. Any IOException is turned into code 2, like the executors.
	 */
	private static String executePostRequest(String url , JSONObject parameters , int timeout) throws VKNetworkException {
		try {
			StringEntity strentity = new StringEntity(parameters.toString(), "UTF-8");
			return executeRequestByContentType(url, timeout, new HttpPost(url), strentity, CONTENT_TYPE_JSON);
		} catch (IOException e) {
			Log.d("API", "StatusCode = IOException");
			throw new VKNetworkException(2, e.getMessage());
		}
	}
	
	/**
	 * This variant takes the request object from the caller, so the same header and timeout logic
	 * can serve any entity-enclosing method; here it is called only with an HttpPost.
	 */
	private static String executeRequestByContentType(String url, int timeout, HttpEntityEnclosingRequestBase methodHTTP, HttpEntity entity, String contentType) throws VKNetworkException {
		String wonetSource = "";
		// Connectivity is checked before anything is built, so an offline device gets code 1 and
		// the text_network_not_enable string without opening a socket.
		if (Utils.hasNetworkConnection(VKRegApplication.instance.getApplicationContext()) == false) {
			throw new VKNetworkException(STATUS_CODE_SERVER_1, VKRegApplication.instance.getString(R.string.text_network_not_enable));
		}
		if (url != null) {
			HttpClient client = null;
			if(url.contains("https")) { 
				client = HttpsUtils.getInstance().sslClient(new DefaultHttpClient());
			} else { 
				client = new DefaultHttpClient();
			}
			// With no method to run, the client is shut down and the empty string is returned
			// without any request being sent.
			if (methodHTTP == null) {
				client.getConnectionManager().shutdown();
				Log.d("API", "API = " + url);
				Log.d("API", "Params = " + entity.toString() + "\nResult = " + wonetSource);
				Log.d("API", "--------------------------");
				return wonetSource;
			}
			try {
				// A null token or device id is sent as an empty header rather than the header
				// being left out, so the server always receives both names.
				methodHTTP.setHeader("token", Constant.token == null ? "" : Constant.token);
				methodHTTP.setHeader("deviceId", Constant.deviceId == null ? "" : Constant.deviceId);
				methodHTTP.setHeader("appVersion", VKRegApplication.getInstance().getVersionName());
				methodHTTP.setHeader("app-platform", "kanoopos-android");
				methodHTTP.setHeader("X-TENANT", "kanoo");
				methodHTTP.setHeader("Content-Type", contentType);
				
				methodHTTP.setEntity(entity);
				
				// Both timeouts are in milliseconds. The connection timeout limits the connect
				// step and the socket timeout limits each wait for data, so a slow response can
				// take longer than timeout in total.
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
				HttpConnectionParams.setSoTimeout(httpParameters, timeout);
				
				methodHTTP.setParams(httpParameters);
				
				Utils.exportCURLMethod(methodHTTP);
				
				HttpResponse response = client.execute(methodHTTP);
				int httpCode = response.getStatusLine().getStatusCode();
				// The body is read before the HTTP code is checked so that handleHttpCode can pull
				// a trace id out of an error body and attach it to the exception.
				wonetSource = EntityUtils.toString(response.getEntity()).trim();
				handleHttpCode(httpCode, wonetSource);
				Utils.checkingToken(wonetSource);
				Log.d("API", "StatusCode = " + response.getStatusLine().getStatusCode());
			} catch (IOException e) {
				Log.d("API", "StatusCode = IOException");
				throw new VKNetworkException(2, e.getMessage());
			} finally {
				// A new client is created per call, and shutting its connection manager down in
				// finally frees the socket on success, exception and early return alike.
				client.getConnectionManager().shutdown();
				Log.d("API", "API = " + url);
				Log.d("API", "--------------------------");
			}
		}
		return wonetSource;
	}
	
	/**
	 * GET requests carry no Content-Type or entity; the headers and timeouts otherwise match the
	 * POST executors.
	 */
	private static String executeRequestGET(String url, int timeout) throws VKNetworkException {
		String wonetSource = "";
		if (Utils.hasNetworkConnection(VKRegApplication.instance.getApplicationContext()) == false) {
			throw new VKNetworkException(STATUS_CODE_SERVER_1, VKRegApplication.instance.getString(R.string.text_network_not_enable));
		}
		if (url != null) {
			HttpClient client = null;
			if(url.contains("https")) { 
				client = HttpsUtils.getInstance().sslClient(new DefaultHttpClient());
			} else { 
				client = new DefaultHttpClient();
			}
			try {
				HttpGet methodHTTP = new HttpGet(url);
				
				methodHTTP.setHeader("token", Constant.token == null ? "" : Constant.token);
				methodHTTP.setHeader("deviceId", Constant.deviceId == null ? "" : Constant.deviceId);
				methodHTTP.setHeader("appVersion", VKRegApplication.getInstance().getVersionName());
				methodHTTP.setHeader("app-platform", "kanoopos-android");
				methodHTTP.setHeader("X-TENANT", "kanoo");
				
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
				HttpConnectionParams.setSoTimeout(httpParameters, timeout);
				
				methodHTTP.setParams(httpParameters);
				
				// This receives the fully built request just before it is sent.
				Utils.exportCURLGet(methodHTTP);
				
				HttpResponse response = client.execute(methodHTTP);
				wonetSource = EntityUtils.toString(response.getEntity()).trim();
				handleHttpCode(response.getStatusLine().getStatusCode(), wonetSource);
				Utils.checkingToken(wonetSource);
				// The log tag holds the request URI, unlike the fixed "API" tag used elsewhere.
				Log.d("API: " + methodHTTP.getURI(), " StatusCode = " + response.getStatusLine().getStatusCode());

			} catch (IOException e) {
				Log.d("API", "StatusCode = IOException");
				throw new VKNetworkException(2, e.getMessage());
			} finally {
				client.getConnectionManager().shutdown();
				Log.d("API", "API = " + url);
				Log.d("API", "--------------------------");
			}
		}
		return wonetSource;
	}
	
	/**
	 * Only UnsupportedEncodingException is caught here, because StringEntity throws it for the
	 * charset name; network IOExceptions are already converted inside the executor.
	 */
	private static String executeRequestPOST(String url, JSONObject objectJson, int timeout) throws VKNetworkException {
		try {
			StringEntity strEntity = new StringEntity(objectJson.toString(), "UTF-8");
			return executeRequestByContentType(url, timeout, strEntity, CONTENT_TYPE_JSON);
		} catch (UnsupportedEncodingException e) {
			throw new VKNetworkException(2, e.getMessage());
		}
	}
	
	/**
	 * The executor builds its own HttpPost. Content-Type and X-TENANT are set twice, and setHeader
	 * replaces an existing header of the same name, so the request carries the contentType
	 * argument (JSON from its only caller) and one X-TENANT header.
	 */
	private static String executeRequestByContentType(String url, int timeout, HttpEntity entity, String contentType) throws VKNetworkException {
		String wonetSource = "";
		if (Utils.hasNetworkConnection(VKRegApplication.instance.getApplicationContext()) == false) {
			throw new VKNetworkException(STATUS_CODE_SERVER_1, VKRegApplication.instance.getString(R.string.text_network_not_enable));
		}
		if (url != null) {
			HttpClient client = null;
			if(url.contains("https")) { 
				client = HttpsUtils.getInstance().sslClient(new DefaultHttpClient());
			} else { 
				client = new DefaultHttpClient();
			}
			
			try {
				HttpPost methodHTTP = new HttpPost(url);
				
				methodHTTP.setHeader("X-TENANT", "kanoo");
				methodHTTP.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				methodHTTP.setHeader("token", Constant.token == null ? "" : Constant.token);
				methodHTTP.setHeader("deviceId", Constant.deviceId == null ? "" : Constant.deviceId);
				methodHTTP.setHeader("appVersion", VKRegApplication.getInstance().getVersionName());
				methodHTTP.setHeader("app-platform", "kanoopos-android");
				methodHTTP.setHeader("X-TENANT", "kanoo");
				methodHTTP.setHeader("Content-Type", contentType);
				
				methodHTTP.setEntity(entity);
				
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
				HttpConnectionParams.setSoTimeout(httpParameters, timeout);
				
				methodHTTP.setParams(httpParameters);

				Utils.exportCURLPost(methodHTTP);
				
				HttpResponse response = client.execute(methodHTTP);
				int httpCode = response.getStatusLine().getStatusCode();
				wonetSource = EntityUtils.toString(response.getEntity()).trim();
				handleHttpCode(httpCode, wonetSource);
				Utils.checkingToken(wonetSource);
				Log.d("API", "StatusCode = " + response.getStatusLine().getStatusCode());
			} catch (IOException e) {
				Log.d("API", "StatusCode = IOException");
				throw new VKNetworkException(2, e.getMessage());
			} finally {
				client.getConnectionManager().shutdown();
				Log.d("API", "API = " + url);
				Log.d("API", "--------------------------");
			}
		}
		return wonetSource;
	}

	/**
	 * Form POST: params are encoded as UTF-8 application/x-www-form-urlencoded. For example, [a=1,
	 * b="x y"] becomes the body "a=1&b=x+y". Unlike the other executors, it checks network before
	 * declaring its result string, which makes no difference to behaviour.
	 */
	private static String executeRequestPOST(String url, List<NameValuePair> params, int timeout) throws VKNetworkException {
		if (Utils.hasNetworkConnection(VKRegApplication.instance.getApplicationContext()) == false) {
			throw new VKNetworkException(STATUS_CODE_SERVER_1, VKRegApplication.instance.getString(R.string.text_network_not_enable));
		}
		
		String wonetSource = "";
		if (url != null) {
			HttpClient client = null;

			if(url.contains("https")) { 
				client = HttpsUtils.getInstance().sslClient(new DefaultHttpClient());
			} else { 
				client = new DefaultHttpClient();
			}
			
			try {
				HttpPost methodHTTP = new HttpPost(url);
				
				methodHTTP.setHeader("X-TENANT", "kanoo");
				methodHTTP.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				methodHTTP.setHeader("token", Constant.token == null ? "" : Constant.token);
				methodHTTP.setHeader("deviceId", Constant.deviceId == null ? "" : Constant.deviceId);
				methodHTTP.setHeader("appVersion", VKRegApplication.getInstance().getVersionName());
				methodHTTP.setHeader("app-platform", "kanoopos-android");
				
				methodHTTP.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
				HttpConnectionParams.setSoTimeout(httpParameters, timeout);
				
				methodHTTP.setParams(httpParameters);

				Utils.exportCURLPost(methodHTTP);
				
				HttpResponse response = client.execute(methodHTTP);
				wonetSource = EntityUtils.toString(response.getEntity()).trim();
				handleHttpCode(response.getStatusLine().getStatusCode(), wonetSource);
				Utils.checkingToken(wonetSource);
			} catch (IOException e) {
				Log.d("API", "StatusCode = IOException");
				throw new VKNetworkException(2, e.getMessage());
			} finally {
				client.getConnectionManager().shutdown();
				Log.d("API", "API = " + url);

				Log.d("API", "--------------------------");
			}
		}
		return wonetSource;
	}

	/**
	 * The result body is parsed by APIResultObject, and the decision uses its numeric status, its
	 * status-code alias and its client message. The method returns normally only when the status
	 * is 1 or 200 with none of the listed aliases, or when the status is outside every case.
	 */
	public static void handleStatusCode(String result) throws VKNetworkException {
		APIResultObject apiResultObject = new APIResultObject(result);
		int statusCode = apiResultObject.getStatus();
		String statusCodeAlias = apiResultObject.getStatusCode();
		String clientMessage = apiResultObject.getClientMessage();

		switch (statusCode) {
		case 1:
		case STATUS_CODE_SERVER_200:
			// A 200 body can still signal a failure through its alias, and the alias is mapped to
			// an HTTP-like code. For example, status 200 with alias "SESSION_TIMEOUT" (matched
			// ignoring case) throws 440 with the client message.
			if("invalid_token_or_device_id".equalsIgnoreCase(statusCodeAlias)){
				throw new VKNetworkException(STATUS_CODE_SERVER_403, clientMessage, apiResultObject.getTraceId());
			}else if("app_version_is_invalid".equalsIgnoreCase(statusCodeAlias)){
				throw new VKNetworkException(STATUS_CODE_SERVER_426, clientMessage, apiResultObject.getTraceId());
			}else if("session_timeout".equalsIgnoreCase(statusCodeAlias) ||
					 "unauthorized".equalsIgnoreCase(statusCodeAlias)){
				throw new VKNetworkException(STATUS_CODE_SERVER_440, clientMessage, apiResultObject.getTraceId());
				
			}else if("account_deactivated".equalsIgnoreCase(statusCodeAlias)){
				throw new VKNetworkException(STATUS_CODE_SERVER_432, clientMessage, apiResultObject.getTraceId());
			}
				
			break;
		case 10:
		case 20:
		case 30:
		case 40:
		case 100:
			// Statuses 10 to 100 always throw. For payment-type aliases the original status and
			// the body's error message are kept; for example, status 30 with "usio_error" throws
			// code 30. Any other alias throws 520 with the client message instead.
			if("crypto_error".equalsIgnoreCase(statusCodeAlias) ||
			   "authorize_error".equalsIgnoreCase(statusCodeAlias) ||
			   "akimbo_error".equalsIgnoreCase(statusCodeAlias) ||
			   "ach_error".equalsIgnoreCase(statusCodeAlias) ||
			   "usio_error".equalsIgnoreCase(statusCodeAlias)){
				throw new VKNetworkException(statusCode, apiResultObject.getErrorMessage(), apiResultObject.getTraceId());
			}else {
				throw new VKNetworkException(STATUS_CODE_SERVER_520, clientMessage, apiResultObject.getTraceId());
			}
		// These body statuses are thrown with their own value, so the caller sees the same code
		// whether it came from the body or was mapped above.
		case STATUS_CODE_SERVER_400:
		case STATUS_CODE_SERVER_401:
		case STATUS_CODE_SERVER_402:
		case STATUS_CODE_SERVER_403:
		case STATUS_CODE_SERVER_404:
		case STATUS_CODE_SERVER_405:
		case STATUS_CODE_SERVER_426:
		case STATUS_CODE_SERVER_440:
		case STATUS_CODE_SERVER_500:
		case STATUS_CODE_SERVER_503:
			throw new VKNetworkException(statusCode, clientMessage, apiResultObject.getTraceId());
		// Any other status, such as 2 or 201, passes without an exception.
		default:
			break;
		}
	}
	
	/**
	 * Only the listed HTTP codes throw, each with the message "httpCode: " plus the code. 401,
	 * 402, 403, 426, 432 and 440 are not listed, so such responses pass here and their body is
	 * judged by handleStatusCode. For example, HTTP 403 with a body status of 403 still throws 403
	 * there.
	 */
	public static void handleHttpCode(int statusCode, String result) throws VKNetworkException {
		APIResultObject apiResultObject = new APIResultObject(result);
		// The trace id is read before the switch so that it is available for whichever code
		// throws.
		String traceId = apiResultObject.getTraceId();
		switch (statusCode) {
		case STATUS_CODE_SERVER_400:
		case STATUS_CODE_SERVER_408:
		case STATUS_CODE_SERVER_500:
		case STATUS_CODE_SERVER_404:
		case STATUS_CODE_SERVER_405:
		case STATUS_CODE_SERVER_503:
		case STATUS_CODE_SERVER_504:
		case STATUS_CODE_SERVER_598:
		case STATUS_CODE_SERVER_599:
			throw new VKNetworkException(statusCode,"httpCode: " + statusCode, traceId);

		default:
			// Nothing to do
			break;
		}
	}
	
	/**
	 * Sends the report at level index 0.
	 */
	public static void postLogsValue (Exception ex) {
		
		executeLogRequest (ex , 0 , 30000 );
	}
	
	public static void postLogsValue (Exception ex , int level) {

		executeLogRequest (ex , level, 30000 );
	}
	
	
	/**
	 * Unlike the request executors, this neither checks connectivity nor throws: any failure,
	 * including a JSON or network error, is caught and printed, so reporting an exception cannot
	 * raise another one.
	 */
	private static void executeLogRequest (Exception ex , int level, int timeout) {
		
		String wonetSource = "";
		String url = VKregisterProperties.URL_GRAY_LOG;
		HttpClient client = null;
		// The SSL client is used whatever the scheme of URL_GRAY_LOG is.
		client = HttpsUtils.getInstance().sslClient(new DefaultHttpClient());
		
		try {
			HttpPost methodHTTP = new HttpPost(url);
			
			
			JSONObject objectJson = new JSONObject();
			// The JSON payload holds the exception message, environment, device, app and OS
			// versions, and the full stack trace from ExceptionUtils.
			objectJson.accumulate("short_message", ex.getMessage() );
			objectJson.accumulate("environment", VKregisterProperties.ENVIRONMENT_GRAY_LOG );
			// level indexes both LOG_LEVEL and LOG_LEVEL_NAME, so it must be a valid index into
			// each array.
			objectJson.accumulate("level", Constant.LOG_LEVEL[level] );
			objectJson.accumulate("level_name", Constant.LOG_LEVEL_NAME[level] );
			objectJson.accumulate("logger_name", Device.getDeviceName() );
			objectJson.accumulate("source", "com.bradevo.kanoopos" );
			objectJson.accumulate("full_message", ExceptionUtils.getStackTrace(ex));
			objectJson.accumulate("service_name", "kanoopos-android".toLowerCase() );
			objectJson.accumulate("app_version", VKRegApplication.getInstance().getVersionName() );
			objectJson.accumulate("os_version", Device.getDeviceAndroidVersion() );

			// Only a VKNetworkException carries a trace id from the server; any other exception is
			// reported as "N/A".
			String traceId = "N/A";

			if (ex instanceof VKNetworkException) {
				traceId = ((VKNetworkException) ex).getTraceId();
			}

			objectJson.accumulate("trace_id", traceId);

			String param = objectJson.toString();
			StringEntity strEntity = new StringEntity(param, "UTF-8");
			// No Content-Type header is set on this request; the StringEntity supplies its own
			// default content type.
			methodHTTP.setEntity(strEntity);

			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			HttpConnectionParams.setSoTimeout(httpParameters, timeout);
			
			methodHTTP.setParams(httpParameters);

			HttpResponse response = client.execute(methodHTTP);
			wonetSource = EntityUtils.toString(response.getEntity()).trim();
			Log.d("API", "StatusCode = " + response.getStatusLine().getStatusCode());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
			Log.i("API", "API = " + url);
			// The stack trace and the server reply are logged in finally, so they appear even when
			// sending failed and the reply is still empty.
			Log.i("API", "FullMessage = " + ExceptionUtils.getStackTrace(ex) + "\nResult = " + wonetSource);
			Log.i("API", "--------------------------");
		}
	}
	
	/**
	 * The base is prefixed and the caller's timeout is passed through; the body status check
	 * happens in deleteValueFromAllURL.
	 */
	public static String deleteValueFromLantarexUrl (String subUrl , int timeout) throws VKNetworkException {
		String result = deleteValueFromAllURL(VKregisterProperties.LANTAREX_API_HTTP +subUrl , timeout);
		return result;
	}
	
	private static String deleteValueFromAllURL (String subUrl , int timeout) throws VKNetworkException {
		// A DELETE carries no body, but it is still labelled with the URL-encoded content type.
		String result = executeDeleteRequest(subUrl , CONTENT_TYPE_URLENCODED, timeout);
		handleStatusCode(result);
		
		return result;
	}
	
	private static String executeDeleteRequest(String url, String contentType, int timeout) throws VKNetworkException {
		HttpDelete methodHTTP = new HttpDelete(url);
		return executeDeleteRequestByContentType(url, timeout, methodHTTP, contentType);
	}
	
	/**
	 * This follows the same steps as the POST executor that receives its request object: a network
	 * check, the scheme-based client, the null-method early return, the shared headers, timeouts,
	 * and the HTTP code check.
	 */
	private static String executeDeleteRequestByContentType(String url, int timeout, HttpDelete methodHTTP, String contentType) throws VKNetworkException {
		String wonetSource = "";
		if (Utils.hasNetworkConnection(VKRegApplication.instance.getApplicationContext()) == false) {
			throw new VKNetworkException(STATUS_CODE_SERVER_1, VKRegApplication.instance.getString(R.string.text_network_not_enable));
		}
		if (url != null) {
			HttpClient client = null;
			if(url.contains("https")) { 
				client = HttpsUtils.getInstance().sslClient(new DefaultHttpClient());
			} else { 
				client = new DefaultHttpClient();
			}

			if (methodHTTP == null) {
				client.getConnectionManager().shutdown();
				Log.d("API", "API = " + url);
				Log.d("API", "Result = " + wonetSource);
				Log.d("API", "--------------------------");
				return wonetSource;
			}

			try {
				methodHTTP.setHeader("token", Constant.token == null ? "" : Constant.token);
				methodHTTP.setHeader("deviceId", Constant.deviceId == null ? "" : Constant.deviceId);
				methodHTTP.setHeader("appVersion", VKRegApplication.getInstance().getVersionName());
				methodHTTP.setHeader("app-platform", "kanoopos-android");
				methodHTTP.setHeader("X-TENANT", "kanoo");
				methodHTTP.setHeader("Content-Type", contentType);

				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
				HttpConnectionParams.setSoTimeout(httpParameters, timeout);

				methodHTTP.setParams(httpParameters);

				Utils.exportCURLDelete(methodHTTP);

				HttpResponse response = client.execute(methodHTTP);
				int httpCode = response.getStatusLine().getStatusCode();
				// A DELETE response may have no entity, so a missing one becomes an empty string
				// instead of being passed to EntityUtils.
				wonetSource = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity()).trim();
				handleHttpCode(httpCode, wonetSource);
				Utils.checkingToken(wonetSource);
				Log.d("API: " + methodHTTP.getURI(), " StatusCode = " + response.getStatusLine().getStatusCode());
			} catch (IOException e) {
				Log.d("API", "StatusCode = IOException");
				throw new VKNetworkException(2, e.getMessage());
			} finally {
				client.getConnectionManager().shutdown();
				Log.d("API", "API = " + url);
				Log.d("API", "--------------------------");
			}
		}
		return wonetSource;
	}
}
