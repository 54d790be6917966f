/*
 * Looks up cash card details for a redeem code in the background and leaves all result handling to
 * BaseTask.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.CashCardBUS;
import com.bradevo.kanoopos.response.VisipayGetDetailQRCodeResponse;

public class GetDetailQRCodeCashCardTask extends BaseTask {
	public static final int POS_MERCHANT_ID = 0;
	public static final int POS_REDEEM_CODE = 1;

	public GetDetailQRCodeCashCardTask(Handler uiHandler) {
		super(uiHandler);
	}

	public GetDetailQRCodeCashCardTask(Handler uiHandler, boolean isShowProgress) {
		super(uiHandler, isShowProgress);
	}

	@Override
	protected Object doBackgroundWork(Object... params) {
		long merchantId = (Long) params[POS_MERCHANT_ID];
		String redeemCode = (String) params[POS_REDEEM_CODE];
		CashCardBUS XBCBUS = new CashCardBUS();
		return XBCBUS.getQRCodeDetail(redeemCode);
	}

	@Override
	protected boolean handleResult(Object response) {
		Message msg = new Message();
		VisipayGetDetailQRCodeResponse resObj = (VisipayGetDetailQRCodeResponse) response;
		// Returning false for every result hands it to BaseTask.onPostExecute, so only error codes
		// -1 and -5 produce a message and a success produces none.
		return false;

	}
}
