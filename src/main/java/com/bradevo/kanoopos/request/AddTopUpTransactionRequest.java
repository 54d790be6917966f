/*
 * Reports completed top-ups to one Arm transaction endpoint in two shapes. The cash-card variant
 * sends the merchant, user, previous balance, amount and card category. The minute variant sends
 * those plus the redeem code and fields copied from a TopUpMinuteItem, such as phone number,
 * invoice, balances and status. Both return the server's reply as text without interpreting it.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.item.TopUpMinuteItem;
import com.bradevo.kanoopos.utility.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddTopUpTransactionRequest {

	public String sendTopUpKashKardData(long merchantLantarexId,
										String visiID, int prevBalanceKash, String manualTopup, int categoryKardID)
			throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("merchantId", String
				.valueOf(merchantLantarexId)));
		params.add(new BasicNameValuePair("userId", visiID));
		params.add(new BasicNameValuePair("prevBalance", String
				.valueOf(prevBalanceKash)));
		// The manual top-up amount is forwarded as given, without parsing, under the amountRedeem
		// key that both variants use.
		params.add(new BasicNameValuePair("amountRedeem", manualTopup));
		params.add(new BasicNameValuePair("categoryCard", String
				.valueOf(categoryKardID)));

		return HttpUtils.postValueFromArmURL(
				"lantarex/api/vk/transaction/topup", params);

	}

	/**
	 * item must not be null: its getters are called while the form is built, so a null item throws
	 * before any request is made.
	 */
	public String sendTopUpMinuteData(long merchantLantarexId, String visiID, int prevBalanceMinutes,
									  int categoryKardMinuteId, String redeemCode, TopUpMinuteItem item)throws Exception {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("merchantId", String.valueOf(merchantLantarexId)));
		params.add(new BasicNameValuePair("userId", visiID));
		params.add(new BasicNameValuePair("prevBalance", String.valueOf(prevBalanceMinutes)));
		params.add(new BasicNameValuePair("amountRedeem", String.valueOf(item.getAmount())));
		params.add(new BasicNameValuePair("phoneNumber", item.getPhoneNumber()));
		params.add(new BasicNameValuePair("categoryCard", String.valueOf(categoryKardMinuteId)));
		params.add(new BasicNameValuePair("unitNumber", String.valueOf(item.getUnitNumber())));
		params.add(new BasicNameValuePair("emidaInvoice", String.valueOf(item.getEmidaInvoice())));
		params.add(new BasicNameValuePair("completedAt", String.valueOf(item.getCompletedAt())));
		params.add(new BasicNameValuePair("status", item.getStatus()));
		params.add(new BasicNameValuePair("emidaBalance", String.valueOf(item.getEmidaBalance())));
		params.add(new BasicNameValuePair("emidaTransactionId", item.getEmidaTransactionId()));
		params.add(new BasicNameValuePair("userBalance", String.valueOf(item.getUserBalance())));
		params.add(new BasicNameValuePair("transactionUnit", item.getTransactionUnit()));
		params.add(new BasicNameValuePair("redeemCode", redeemCode));

		// Same path as sendTopUpKashKardData, so the two variants differ only in the form fields
		// sent.
		return HttpUtils.postValueFromArmURL("lantarex/api/vk/transaction/topup", params);
	}
}
