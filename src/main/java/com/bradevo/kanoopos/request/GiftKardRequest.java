/*
 * Handles gift-card redemption against two bases. getGiftKard looks a card up by merchant and
 * redeem code on the Arm base, and ringUp posts the redemption to the default base. Both return
 * the server text unparsed.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.utility.HttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GiftKardRequest extends BaseRequest {

	public String ringUp(long merchantLantarexId, long staffId,
			long userId, long transactionId, long storeId,
			String amount, String prevBalance,
			int kashKardRegisterOrGiftKardRegister, String redeemCode)
			throws Exception {
		String responseMsg = null;
		List<NameValuePair> postValues = new ArrayList<NameValuePair>();
		postValues.add(new BasicNameValuePair("merchantId", String
				.valueOf(merchantLantarexId)));
		postValues.add(new BasicNameValuePair("staffId", String
				.valueOf(staffId)));
		postValues.add(new BasicNameValuePair("userId", String
				.valueOf(userId)));
		postValues.add(new BasicNameValuePair("transactionId", String
				.valueOf(transactionId)));
		postValues.add(new BasicNameValuePair("storeId", String
				.valueOf(storeId)));
		postValues.add(new BasicNameValuePair("prevBalance", prevBalance));
		postValues.add(new BasicNameValuePair("amountRedeem", amount));
		// The int flag is sent as its decimal text under isGiftKard, so the caller's numeric
		// convention passes through unchanged.
		postValues.add(new BasicNameValuePair("isGiftKard",
				String.valueOf(kashKardRegisterOrGiftKardRegister)));
		// The redeem code goes out under the key redeemAddr, not redeemCode.
		postValues.add(new BasicNameValuePair("redeemAddr", redeemCode));

		responseMsg = HttpUtils.postValueFromURL("v1/redeem/punchkard",
				postValues);

		return responseMsg;
	}
	
	public String getGiftKard(long merchantAccountId, String redeemCode)
			throws Exception {
		// Only the redeem code is URL-encoded as UTF-8, so "A B/1" becomes "A+B%2F1" and a slash
		// in the code cannot add a path segment. The merchant id is inserted by %s as plain
		// digits.
		String responseMsg = HttpUtils.getValueFromArmURL(String.format("lantarex/v1/redeem/%s/%s", merchantAccountId, URLEncoder.encode(redeemCode, "UTF-8")));
	
		return responseMsg;
	}
}
