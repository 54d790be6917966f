/*
 * Sends one HTTP GET or POST with the Apache HttpClient. A caller builds it with a URL, adds
 * params, headers, Basic credentials or a JSON body, and calls execute or executeRequestXBC. It
 * then reads getResponseCode, getErrorMessage and getResponse. Both entry points add fixed app
 * headers and check connectivity before building the request. They then hand it to executeRequest,
 * which picks a plain or HTTPS client, applies 30-second timeouts, reads the body and passes it
 * through the HttpUtils and Utils checks. Headers accumulate in a list, so running a request twice
 * on one instance sends each default header twice.
 */
package com.bradevo.kanoopos.net;

import android.util.Log;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.HttpsUtils;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.utility.VKNetworkException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class VkRestClient {
	/**
	 * For GET these become the query string; for POST they become a form body, but only when no
	 * JSON body is set.
	 */
	private ArrayList<NameValuePair> params;
	private ArrayList<NameValuePair> headers;

	private String url;

	private String jsonBody;

	/**
	 * Set by executeRequest as soon as the server answers, even if a later status check throws.
	 */
	private int responseCode;
	private String message;

	private String response;

	/**
	 * The raw trimmed body, read before the status checks; response is the same body read a second
	 * time.
	 */
	private String result;

	public VkRestClient(String url) {
		this.url = url;

		params = new ArrayList<NameValuePair>();
		headers = new ArrayList<NameValuePair>();
	}

	private String username;
	private String password;
	/**
	 * Only when this is true are the credentials turned into an Authorization header.
	 */
	private boolean authentication = false;

	public void addBasicAuthentication(String username, String password) {
		authentication = true;
		this.username = username;
		this.password = password;
	}

	public void addHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	public void addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public void addParam(String name, long value) {
		params.add(new BasicNameValuePair(name, String.valueOf(value)));
	}

	public void execute(VkRequestMethod method) throws Exception {
		addHeader("X-TENANT", "kanoo");
		addHeader("app-platform", "kanoopos-android");
		addHeader("appVersion", VKRegApplication.getInstance().getVersionName());
		
		addHeader("token", Constant.token);
        addHeader("deviceID", Constant.deviceId);

		// The connectivity check runs before any request is built and throws VKNetworkException
		// with code 1 and the localized message.
		if (!Utils.hasNetworkConnection(VKRegApplication.instance.getApplicationContext())) {
			throw new VKNetworkException(1, VKRegApplication.instance.getString(R.string.text_network_not_enable));
		}

		switch (method) {
		case GET: {
			// add parameters
			HttpGet request = new HttpGet(url + addGetParams());
			// add headers
			addHeaderParams(request);
			// The bare url is passed separately so the debug log shows it without the query
			// string.
			executeRequest(request, url);
			break;
		}
		case POST: {
			HttpPost request = new HttpPost(url);
			// add headers
			addHeaderParams(request);

			// add body parameters
			addBodyParams(request);
			executeRequest(request, url);
			break;
		}
		// The enum has only GET and POST, so this branch is not reached.
		default:
			break;
		}
	}

	private HttpUriRequest addHeaderParams(HttpUriRequest request) throws Exception {
		for (NameValuePair header : headers) {
			request.addHeader(header.getName(), header.getValue());
		}

		if (authentication) {
			UsernamePasswordCredentials creds = new UsernamePasswordCredentials(username, password);
			// BasicScheme builds "Authorization: Basic" plus Base64 of "user:pass", so "a" and "b"
			// give "Basic YTpi".
			request.addHeader(new BasicScheme().authenticate(creds, request));
		}
		return request;
	}

	private HttpUriRequest addBodyParams(HttpUriRequest request) throws Exception {

		// A JSON body takes priority, and any params are then left out of the POST body entirely.
		if (jsonBody != null) {
			request.addHeader("Content-Type", "application/json");

			if (request instanceof HttpPost) {
				((HttpPost) request).setEntity(new StringEntity(jsonBody, "UTF-8"));
			}

			else if (request instanceof HttpPut) {
				((HttpPut) request).setEntity(new StringEntity(jsonBody, "UTF-8"));
			}

		}

		else if (!params.isEmpty()) {
			// Form encoding uses UTF-8, so a value "a b" is sent as "a+b".
			if (request instanceof HttpPost) {
				((HttpPost) request).setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}

			else if (request instanceof HttpPut) {
				((HttpPut) request).setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
		}

		return request;
	}

	private String addGetParams() throws Exception {
		StringBuffer combinedParams = new StringBuffer();
		// With no params this returns "", leaving the URL unchanged.
		if (!params.isEmpty()) {
			combinedParams.append("?");
			for (NameValuePair p : params) {
				// The buffer already holds "?" once the first pair is needed, so only later pairs
				// get "&". Params (a,1) and (b,"x y") give "?a=1&b=x+y". Only the values are
				// encoded, not the names.
				combinedParams.append((combinedParams.length() > 1 ? "&" : "") + p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8"));
			}
		}

		return combinedParams.toString();
	}

	public String getErrorMessage() {
		return message;
	}

	public String getResponse() {
		return response;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setJSONString(String jsonString) {
		jsonBody = jsonString;
	}

	private void executeRequest(HttpUriRequest request, String url) throws Exception {
		HttpClient client;

		// Only a scheme equal to "http" in any case gets a plain client; every other scheme goes
		// through the HttpsUtils wrapper.
		if ("HTTP".compareToIgnoreCase(request.getURI().getScheme()) == 0) {
			client = new DefaultHttpClient();
		} else {
			client = HttpsUtils.getInstance().httpsClient(new DefaultHttpClient());
		}

		HttpParams httpParameters = client.getParams();

		// These are 30000 ms for connecting and 30000 ms of socket inactivity while reading.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);

		HttpResponse httpResponse;

		try {
			// Debug
			Log.d("API", "API Call: " + url);

			// Debug
			Log.d("API", "API Params: " + params.size());

			httpResponse = client.execute(request);
			responseCode = httpResponse.getStatusLine().getStatusCode();
			message = httpResponse.getStatusLine().getReasonPhrase();

			// Buffering keeps the body in memory so it can be read twice, once into result and
			// again through getContent into response.
			httpResponse.setEntity(new BufferedHttpEntity(httpResponse.getEntity()));
			result = EntityUtils.toString(httpResponse.getEntity()).trim();

			// This runs before response is assigned, so if it throws, getResponse still returns
			// the previous value, which is null on first use.
			HttpUtils.handleHttpCode(responseCode, result);

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
				InputStream instream = entity.getContent();
				// convertStreamToString adds "\n" after each line, and the trim below removes the
				// trailing one.
				response = convertStreamToString(instream);

				response = response.trim();

				// convertStreamToString has already closed the stream, so if either check throws
				// and the close below is skipped, nothing is left open.
				Utils.checkingToken(response);

				HttpUtils.handleStatusCode(response);

				instream.close();
			}

			Log.d("API", "API Response: " + response);

		} catch (IOException e) {
			e.printStackTrace();
			Log.d("API", "StatusCode = " + "IOException");
			throw new VKNetworkException(2, e.getMessage());
		} finally {
			// The connection manager is shut down after every call, success or failure, so each
			// request uses a new client and no connections are reused.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Reads with the platform's default charset. A read error is printed and whatever text was
	 * read so far is returned.
	 */
	private static String convertStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Executes the request with the app headers only, without token and device ID.
	 * 
	 * @param method
	 *            HTTP call method
	 */
	public void executeRequestXBC(VkRequestMethod method) throws Exception {
		// Same flow as execute, but the token and deviceID headers are not added and the headers
		// come in reverse order.
		addHeader("appVersion", VKRegApplication.getInstance().getVersionName());
		addHeader("app-platform", "kanoopos-android");
		addHeader("X-TENANT", "kanoo");

		if (!Utils.hasNetworkConnection(VKRegApplication.instance.getApplicationContext())) {
			throw new VKNetworkException(1, VKRegApplication.instance.getString(R.string.text_network_not_enable));
		}

		switch (method) {
		case GET: {
			// Add parameters
			HttpGet request = new HttpGet(url + addGetParams());

			// Add header parameters
			addHeaderParams(request);
			executeRequest(request, url);
			break;
		}
		case POST: {
			HttpPost request = new HttpPost(url);

			// Add header parameters
			addHeaderParams(request);

			// Add body parameters
			addBodyParams(request);
			// There is no break here, so control falls into default, which only breaks, giving the
			// same effect as the GET case.
			executeRequest(request, url);
		
		}

		default:
			break;
		}
	}
}
