/*
 * Fetches a merchant's dashboard totals through AccountBUS and passes them to the UI handler.
 * doBackgroundWork reads a merchant id and a Kards id from the argument array and returns the
 * AccountBUS response. handleResult casts that response back and, on error code 0, packs five
 * totals into a message bundle.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.AccountBUS;
import com.bradevo.kanoopos.response.MerchantGetDashBoardInfoResponse;

/**
 * This class start an AsyncTask to get merchant dashboard information including
 * merchant total audiences, total campaigns
 * 
 */
public class MerchantGetDashBoardInfoTask extends BaseTask {
	public static final int POS_MERCHANT_ID = 0;
	public static final int POS_ID_KARDS = 1;

	public MerchantGetDashBoardInfoTask(Handler uiHandler) {
		super(uiHandler);
	}

	public MerchantGetDashBoardInfoTask(Handler uiHandler, boolean showMsgError) {
		super(uiHandler, showMsgError);
	}

	@Override
	protected Object doBackgroundWork(Object... args) {

		// Both arguments must be boxed Long values, because the cast unboxes them; an Integer or a
		// null at either position throws instead of converting.
		long merchantId = (long) args[POS_MERCHANT_ID];
		long posIdKards = (long) args[POS_ID_KARDS];

		AccountBUS accBus = new AccountBUS();

		return accBus.merchantGetDashBoardInfo(merchantId, posIdKards);
	}

	@Override
	protected boolean handleResult(Object result) {

		MerchantGetDashBoardInfoResponse resp = (MerchantGetDashBoardInfoResponse) result;
		// Only a non-null response with error code 0 is reported. Anything else sends no message
		// and returns false.
		if (resp != null && resp.getErrorCode() == 0) {

			Message msg = new Message();
			msg.what = 53;

			Bundle bd = new Bundle();
			// The bundle is attached before it is filled, which works because the message holds
			// the same Bundle object, so the puts below still reach it.
			msg.setData(bd);
			bd.putLong("key_total_audiences",
					resp.getTotalAudiences());
			bd.putLong("key_total_campaigns",
					resp.getTotalCampaigns());
			bd.putLong("key_total_points", resp.getTotalPoints());
			bd.putLong("key_total_coupons", resp.getTotalCoupons());
			bd.putLong("key_total_giftkards", resp.getTotalGiftKards());

			mUIHandler.sendMessage(msg);
			return true;
		}
		return false;
	}

}
