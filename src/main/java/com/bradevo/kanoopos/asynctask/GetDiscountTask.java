/*
 * Fetches the merchant's customer discount and stores it on the shared merchant account object,
 * sending no message on success.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.business.AccountBUS;
import com.bradevo.kanoopos.response.DiscountResponse;

public class GetDiscountTask extends BaseTask {
	/**
	 * Only the one-argument constructor exists, so progress messages 0 and 1 are always sent.
	 */
	public static final int POS_MERCHANT_ID = 0; 

	public GetDiscountTask(Handler uiHandler) {
		super(uiHandler);
	}

	@Override
	protected boolean handleResult(Object response) {
		DiscountResponse resObj = (DiscountResponse) response;
		if (resObj != null) {
			if (resObj.getErrorCode() == 0) {
				if(VKRegApplication.merchantAccountObj != null) {
					VKRegApplication.merchantAccountObj.setCustomerDiscount(resObj.getDiscount());
				}
				return true;
			} else {
				// A failure without an exception resets the stored discount to 0 and sends what 1,
				// the same code BaseTask uses to dismiss progress. If no merchant account is
				// loaded, no discount is stored in either case.
				if (!resObj.hasException()) {
					if(VKRegApplication.merchantAccountObj != null) {
						VKRegApplication.merchantAccountObj.setCustomerDiscount(0);
					}
					mUIHandler.sendEmptyMessage(1);
					return true;
				}
			}

		}
		return false;
	}

	@Override
	protected Object doBackgroundWork(Object... params) {
		long merchantId = (Long) params[POS_MERCHANT_ID];
		AccountBUS accountBUS = new AccountBUS();
		return accountBUS.getDiscount(merchantId);

	}
}
