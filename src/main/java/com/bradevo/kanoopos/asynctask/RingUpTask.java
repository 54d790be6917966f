/*
 * Records a ring-up through GiftKardBUS and reports the result to the UI handler. doBackgroundWork
 * unpacks nine positional arguments, in the order of the POS_ constants, and forwards them
 * unchanged. handleResult switches on the error code and, for code 0, also on the response's
 * result enum. A success sends the redeemed amount, the previous balance and the punch count in a
 * bundle under the public KEY_ constants, which the receiving handler reads back.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.GiftKardBUS;
import com.bradevo.kanoopos.response.RingUpResponse;

public class RingUpTask extends BaseTask {
	public static final int POS_MERCHANT_ID = 0;
	public static final int POS_STAFF_ID = 1;
	public static final int POS_UID = 2;
	public static final int POS_TRANSACTION_ID = 3;
	public static final int POS_STORE_ID = 4;
	public static final int POS_AMOUNT_REDEEMED = 5;
	public static final int POS_PREVIOUS_BALANCE = 6;

	public static final int POS_IS_GIFTKARD = 7;
	public static final int POS_REDEEM_ADDRESS = 8;

	/**
	 * Receivers must read these three keys with getDouble, getDouble and getInt, matching the puts
	 * in handleResult.
	 */
	public static final String KEY_AMOUNT_REDEEM = "key_amount_redeemed";
	public static final String KEY_PREVIOUS_BALANCE = "key_previous_balance";
	public static final String KEY_PUNCH_RECORDED = "key_punch_recorded";

	public RingUpTask(Handler uiHandler) {
		super(uiHandler);
	}

	public RingUpTask(Handler uiHandler, boolean showMsgError) {
		super(uiHandler, showMsgError);
	}

	@Override
	protected Object doBackgroundWork(Object... args) {

		// The five id positions must hold Long values, the two amounts must be Strings and the
		// gift card flag must be an Integer. Any other boxed type fails its cast.
		long merchantId = (long) args[POS_MERCHANT_ID];
		long staffId = (long) args[POS_STAFF_ID];
		long uid = (long) args[POS_UID];
		long transactionId = (long) args[POS_TRANSACTION_ID];
		long storeId = (long) args[POS_STORE_ID];
		String amountRedeem = (String) args[POS_AMOUNT_REDEEMED];
		String previousBalance = (String) args[POS_PREVIOUS_BALANCE];
		int isGiftKard = (int) args[POS_IS_GIFTKARD];
		String redeemAddress = (String) args[POS_REDEEM_ADDRESS];

		GiftKardBUS giftKardBus = new GiftKardBUS();

		return giftKardBus.ringUp(merchantId, staffId, uid, transactionId,
				storeId, amountRedeem, previousBalance, isGiftKard,
				redeemAddress);
	}

	@Override
	protected boolean handleResult(Object result) {

		RingUpResponse resp = (RingUpResponse) result;
		if (resp != null) {

			int errorCode = resp.getErrorCode();
			switch (errorCode) {
			case 0:
				// Error code 0 alone does not mean success; the result enum chooses between
				// messages 15, 17 and 16.
				if (resp.getResult() == RingUpResponse.RingUpResultEnum.SUCCESS) {
					Bundle data = new Bundle();
					// The amounts go into doBackgroundWork as Strings but come back from the
					// response as doubles, so they are stored with putDouble.
					data.putDouble(KEY_AMOUNT_REDEEM,
							resp.getAmountRedeemed());
					data.putDouble(KEY_PREVIOUS_BALANCE,
							resp.getPreviousBalance());
					data.putInt(KEY_PUNCH_RECORDED, resp.getPunchRecorded());

					Message msg = new Message();
					msg.what = 15;
					msg.setData(data);
					mUIHandler.sendMessage(msg);
				} else if (resp.getResult() == RingUpResponse.RingUpResultEnum.EXPIRED)
					mUIHandler.sendEmptyMessage(17);
				else
					// FAILED
				{
					mUIHandler.sendEmptyMessage(16);
				}
				return true;
			// Error code 1 sends the same message 16 as a failed result under code 0.
			case 1:
				mUIHandler.sendEmptyMessage(16);
				return true;
			default:
				// Other codes send -2 only when no exception was recorded. Otherwise the method
				// returns false and sends no message.
				if (!resp.hasException()) {
					mUIHandler
							.sendEmptyMessage(-2);
					return true;
				}
				break;
			}
		}
		return false;
	}
}
