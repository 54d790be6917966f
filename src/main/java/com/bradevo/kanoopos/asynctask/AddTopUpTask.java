/*
 * Runs a top up call off the UI thread and turns its result into a handler message. With five
 * parameters it calls the kash kard top up. With more, it calls the minute top up with a card
 * number and minute item.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.XBCBUS;
import com.bradevo.kanoopos.item.TopUpMinuteItem;
import com.bradevo.kanoopos.response.AddTopUpResponse;

public class AddTopUpTask extends BaseTask {

	public AddTopUpTask(Handler uiHandler) {
		super(uiHandler);
	}

	public AddTopUpTask(Handler uiHandler, boolean isShowProgress) {
		super(uiHandler, isShowProgress);
	}
//  TOP UP XBC

	@Override
	protected Object doBackgroundWork(Object... params) {
		// The first five slots are cast and unboxed, so merchant_id must be a Long and the amount
		// and minutes Integers; another boxed type throws ClassCastException.
		long merchant_id = (Long) params[0];
		String userToken = (String)params[1];
		int topup_amount = (Integer)params[2];
		String top_currency = (String)params[3];
		int minutes = (Integer)params[4];
		// A kash kard or ETH top up hands these five values only (amount as text, card category).
		if (params.length == 5) return new XBCBUS().sendTopUpKashKardData(merchant_id, userToken, topup_amount, top_currency, minutes);
		// Reached whenever params has more than five slots, including any call made through
		// setParam, whose array always has 100 slots.
		String kard_number = (String)params[5];
		TopUpMinuteItem topUpMinuteObj = (TopUpMinuteItem)params[6];
		return new XBCBUS().sendTopUpMinuteData(merchant_id,	userToken,topup_amount, minutes,kard_number,topUpMinuteObj);
	}

	@Override
	protected boolean handleResult(Object response) {
		// Error code 0 sends what 78 with the top up card info, and 1 sends what 79. Any other
		// code without an exception becomes the generic -2; with an exception, false lets
		// BaseTask's fallback run.
		AddTopUpResponse responseObj = (AddTopUpResponse) response;
		if (responseObj != null) {
			Message msg = new Message();
			int errorCode = responseObj.getErrorCode();
			if (errorCode == 0) {
				msg.what = 78;
				msg.obj = responseObj.getTopupKardInfo();
				mUIHandler.sendMessage(msg);
				return true;
			} else if (errorCode == 1) {
				mUIHandler.sendEmptyMessage(79);
				return true;
			} else if (!responseObj.hasException()) {
				mUIHandler.sendEmptyMessage(-2);
				return true;
			}
		}
		return false;
	}
}
