/*
 * Builds account, login and staff-access calls to several backends and hands back the raw server
 * text for callers to parse. Two transport styles are mixed here. The instance login,
 * staffRequestAccess and staffRequestResetPin go through VkRestClient against the API context path
 * and return either the response body or the client's error message, depending on the HTTP status.
 * The other methods build NameValuePair lists and pass them to one of the HttpUtils posting
 * helpers, each aimed at a different base URL. Both login overloads pick the push token and
 * platform code by device type, reading static token fields of PushReceiver or FCMIntentService.
 */
package com.bradevo.kanoopos.request;

import android.util.Log;

import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.application.VKregisterProperties;
import com.bradevo.kanoopos.net.VkRequestMethod;
import com.bradevo.kanoopos.net.VkRestClient;
import com.bradevo.kanoopos.service.FCMIntentService;
import com.bradevo.kanoopos.service.PushReceiver;
import com.bradevo.kanoopos.system.VKregisterConnects;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.utility.VKNetworkException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountRequest extends BaseRequest {

	/**
	 * Posts merchant or staff credentials to the login endpoint. A failed status is not thrown but
	 * comes back as the error message text, so callers get a string either way and must tell the
	 * two apart by its content.
	 */
	public String login(String email, String password, String isMerchant,
			String merchantCode, String storeCode) throws Exception {

		String deviceToken;
		String app;

		VkRestClient client = new VkRestClient(VKregisterConnects.getApiContextPathHttp() + "login");

		// PAX terminals use the PushReceiver token with platform "3". Every other device uses the
		// FCM token with platform "2", the same choice the static PIN login makes below.
		if (Utils.isDevicePAX()) {
			deviceToken = PushReceiver.regId;
			app = "3";
		} else {
			deviceToken = FCMIntentService.regId;
			app = "2";
		}

		Log.i("login",
				"deviceToken = " + FCMIntentService.regId);

		client.addParam("email", email);
		client.addParam("password", password);
		client.addParam("isMerchant", isMerchant);
		client.addParam("merchantCode", merchantCode);
		client.addParam("storeCode", storeCode);
		client.addParam("deviceToken", deviceToken);
		client.addParam("app", app);

		client.execute(VkRequestMethod.POST);

		// Only exactly HTTP_OK counts as success; any other status, including other 2xx codes,
		// returns the error message instead of the body.
		if (client.getResponseCode() != HttpURLConnection.HTTP_OK) {
			Log.e("Lantarex", "login " + client.getErrorMessage());
			return client.getErrorMessage();
		} else {
			return client.getResponse();
		}
	}

	/**
	 * The merchant id is sent as decimal text, so 42 becomes "42". It goes to the discount path on
	 * the Visipay base, and the reply is returned unparsed.
	 */
	public String getDiscount(long merchantLantarexId) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("merchantId", String
				.valueOf(merchantLantarexId)));
		String value = HttpUtils.postValueFromVisipayURL(
				"lantarex/merchant/discount", params);
		return value;
	}

	/**
	 * Forgot-password mail request; the configured server keystore value travels alongside the
	 * email in the same form body.
	 */
	public String sendEmailVK(String email) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("keyStore", VKregisterProperties.SERVER_KEYSTORE));
		String value = HttpUtils.postValueFromVisipayURL(
				"lantarex/api/vk/sendForgotPassword", params);
		return value;
	}

	/**
	 * Logout method
	 * 
	 * @param userId
	 *            id of the user to log out
	 * @return string from server
	 * @throws VKNetworkException
	 */
	public static String logout(long userId) throws VKNetworkException {
		// sessionid is always sent empty and the app code is fixed at "2", so only the user id and
		// the FCM token vary between calls.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("fkUser", String.valueOf(userId)));
		params.add(new BasicNameValuePair("sessionid", ""));
		params.add(new BasicNameValuePair("deviceToken", FCMIntentService
				.regId));
		params.add(new BasicNameValuePair("app", "2"));

		String value = HttpUtils.postValueFromURL("session/user/logout/app",
				params);
		return value;
	}

	/**
	 * Staff sign-up request against the register endpoint, with the same status handling as login:
	 * the body on HTTP_OK, the error message otherwise.
	 */
	public String staffRequestAccess(String firstName, String lastName, String email,
								String merchantCode, String storeCode) throws Exception {

		VkRestClient client = new VkRestClient(VKregisterConnects.getApiContextPathHttp() + "register");

		client.addParam("fname", firstName);
		client.addParam("lname", lastName);
		client.addParam("email", email);
		client.addParam("merchantCode", merchantCode);
		client.addParam("storeCode", storeCode);

		client.execute(VkRequestMethod.POST);

		if (client.getResponseCode() != HttpURLConnection.HTTP_OK) {
			Log.e("Lantarex", "sendEmailVK " + client.getErrorMessage());
			return client.getErrorMessage();
		} else {
			return client.getResponse();
		}
	}

	public String staffRequestResetPin(long merchantLantarexId, String message) throws Exception {

		VkRestClient client = new VkRestClient(VKregisterConnects.getApiContextPathHttp() + "login/staff");

		// The merchant id is passed as a long here, unlike the string-converted ids in the
		// HttpUtils-based methods, so VkRestClient.addParam takes it directly.
		client.addParam("merchantId", merchantLantarexId);
		client.addParam("message", message);

		client.execute(VkRequestMethod.POST);

		if (client.getResponseCode() != HttpURLConnection.HTTP_OK) {
			Log.e("Lantarex", "sendEmailVK " + client.getErrorMessage());
			return client.getErrorMessage();
		} else {
			return client.getResponse();
		}
	}

	/**
	 * The single card id is sent under the plural key "idKards", and the request goes to the Arm
	 * base URL rather than Visipay.
	 */
	public String merchantGetDashBoardInfo(long merchantLantarexId, long idKard)
			throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("merchantId", String
				.valueOf(merchantLantarexId)));
		params.add(new BasicNameValuePair("idKards", String.valueOf(idKard)));
		return HttpUtils.postValueFromArmURL("dashboard/info", params);
	}


	/**
	 * Static, like logout and the PIN login, so callers need no instance; it posts only the user
	 * id to the POS validation path on the default base.
	 */
	public static String validateUserId(long userId) throws VKNetworkException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", String.valueOf(userId)));

		String url = "25/accounts/validate/pos";
		String value = HttpUtils.postValueFromURL(url, params);
		return value;
	}

	/**
	 * login account
	 *
	 * @return string from server
	 * @throws VKNetworkException
	 */
	public static String login(String username, String pin)
			throws VKNetworkException {

		// Second login path, using a username and PIN against the POS login path on the default
		// base rather than VkRestClient; the token and platform are chosen the same way as in the
		// instance login.
		String deviceToken;

		String app;

		if (Utils.isDevicePAX()) {
			deviceToken = PushReceiver.regId;
			app = "3";
		} else {
			deviceToken = FCMIntentService.regId;
			app = "2";
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("pinPass", pin));
		// A null device id is replaced by an empty string, so the deviceId pair is always present
		// in the form.
		params.add(new BasicNameValuePair("deviceId", Constant.deviceId == null ? "": Constant.deviceId));
		params.add(new BasicNameValuePair("appPlatform", app));
		// The app version is read from the application singleton at call time, alongside the
		// platform code chosen above.
		params.add(new BasicNameValuePair("appVersion", VKRegApplication.getInstance().getVersionName()));
		params.add(new BasicNameValuePair("deviceToken", deviceToken));

		String url = "25/accounts/login/pos";
		String value = HttpUtils.postValueFromURL(url, params);
		return value;
	}

	/**
	 * Check Pin
	 * @param pin
	 * @return pin valid or not
	 * @throws VKNetworkException
	 */

	public static String checkUserPIN(String pin) throws VKNetworkException{
		// Posts only the PIN, through postValueFromVisipay, a different helper from the
		// postValueFromVisipayURL used elsewhere in this class.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pin", pin));
		String url = "user/api/validatePin";
		String value = HttpUtils.postValueFromVisipay(url, params);
		return value;
	}
}
