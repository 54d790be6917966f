/*
 * Fetches redeem-history detail for gift, coupon and punch cards. Each method builds a path from
 * the store id, card id and redeem id on the HTTPS API context and reads it with
 * Utils.getConnectValueFromURL. The three methods differ only in the path prefix, and each returns
 * the raw response text.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.system.VKregisterConnects;
import com.bradevo.kanoopos.utility.Utils;

public class DetailRedeemRequest extends BaseRequest {

	public String getDetailsRedeemGiftKard(long storeLantaRexId,
			long lantaRexGiftId, long redeemId) throws Exception {
		// The ids are appended in store, card, redeem order, so 3, 15, 200 gives
		// giftkards/redeemed/history/detail/3/15/200.
		String responseMsg = Utils
				.getConnectValueFromURL(VKregisterConnects.getApiContextPathHttps()
						+ "giftkards/redeemed/history/detail/" + storeLantaRexId
						+ "/" + lantaRexGiftId + "/" + redeemId);
		return responseMsg;
	}

	public String getDetailsRedeemCouponKard(long storeLantaRexId,
			long lantaRexCouponId, long redeemId) throws Exception {
		String responseMsg = Utils
				.getConnectValueFromURL(VKregisterConnects.getApiContextPathHttps()
						+ "coupon/redeemed/history/detail/" + storeLantaRexId
						+ "/" + lantaRexCouponId + "/" + redeemId);
		return responseMsg;
	}

	public String getDetailsRedeemPunchKard(long storeLantaRexId,
			long lantaRexPunchId, long redeemId) throws Exception {
		String responseMsg = Utils
				.getConnectValueFromURL(VKregisterConnects.getApiContextPathHttps()
						+ "punch/redeemed/history/detail/" + storeLantaRexId
						+ "/" + lantaRexPunchId + "/" + redeemId);
		return responseMsg;
	}

}
