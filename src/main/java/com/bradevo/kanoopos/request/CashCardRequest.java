/*
 * Wraps cash-card operations as form posts, or one GET, against the Visipay base and returns raw
 * server text. These cover QR lookup, card loads, a terminal cash adjustment and a fee lookup.
 * Instance and static forms coexist. getDetailQRCode and getDetailQRCodeLoad post the same key to
 * the same path, and processTransaction and processLoadCashCard post the same fields to the same
 * path; each pair differs only in whether an instance is needed.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.VKNetworkException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CashCardRequest {
	public String getDetailQRCode(String qrcode) throws Exception {
		String value;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("keyQRCode", qrcode));
		value = HttpUtils.postValueFromVisipayURL("visipay/api/getKardFromKeyQRCode", params);
		return value;
	}

	public String processTransaction(String amount, String currency,
			String qrCode, String visipayEmail) throws Exception {
		String value;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("currency", currency));
		params.add(new BasicNameValuePair("qrCode", qrCode));
		params.add(new BasicNameValuePair("merchantEmail", visipayEmail));
		value = HttpUtils.postValueFromVisipayURL(
				"visipay/api/processKaskkardLoad", params);
		return value;
	}

	/**
	 * newcash is formatted by String.valueOf on a Double, so 12.5 is sent as "12.5", 10 as "10.0",
	 * and a null reference as "null".
	 */
	public static String processCashAdjust(String reason, Double newcash)
			throws VKNetworkException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("reason", reason));
		params.add(new BasicNameValuePair("newAmount", String.valueOf(newcash)));
		String value = HttpUtils.postValueFromVisipayURL(
				"visipay/api/terminalCashAdjust", params);
		return value;
	}

	public static String getDetailQRCodeLoad(String qrcode) throws Exception {
		String value;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("keyQRCode", qrcode));
		value = HttpUtils.postValueFromVisipayURL(
				"visipay/api/getKardFromKeyQRCode", params);
		return value;
	}

	public static String processLoadCashCard(String amount, String currency,String qrCode, String visipayEmail) throws Exception {
		String value;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("currency", currency));
		params.add(new BasicNameValuePair("merchantEmail", visipayEmail));
		params.add(new BasicNameValuePair("qrCode", qrCode));
		value = HttpUtils.postValueFromVisipayURL(
				"visipay/api/processKaskkardLoad", params);
		return value;
	}
	
	/**
	 * Same fields as processLoadCashCard, but sent to the sand dollar funding path, so the caller
	 * picks the funding type by choosing the method.
	 */
	public static String processLoadSandDollarCard(String amount, String currency,String qrCode, String visipayEmail) throws Exception {
		String value;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("currency", currency));
		params.add(new BasicNameValuePair("merchantEmail", visipayEmail));
		params.add(new BasicNameValuePair("qrCode", qrCode));
		value = HttpUtils.postValueFromVisipayURL(
				"visipay/api/fund/sandDollar/pos", params);
		return value;
	}
	
	public static String getFeesFromAmount(String amount, String qrCode) throws VKNetworkException {
		String value;
		// The query is built by plain concatenation: amount "5.00", qrCode "abc" and merchant id 7
		// give pos/fees/load?amount=5.00&qrCode=abc&merchantLantarexId=7. merchantAccountObj must
		// be set before the call, or dereferencing it throws.
		value = HttpUtils.getValueFromURLVisipay("pos/fees/load?amount=" + amount +"&qrCode="+ qrCode +"&merchantLantarexId="+ VKRegApplication.merchantAccountObj.getIdUsers());
		return value;
	}
}
