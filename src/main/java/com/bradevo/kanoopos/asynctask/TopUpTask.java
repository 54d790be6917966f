/*
 * Runs a top up through XBCBUS and reports the result to the UI handler. Code 0 sends the top up
 * item as message 69 and code 1 sends the server error text as message 89. Other codes send -2
 * unless the response recorded an exception.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.XBCBUS;
import com.bradevo.kanoopos.response.TopUpResponse;

/**
 * This task is used to perform a top up transaction
 * 
 */
public class TopUpTask extends BaseTask {
	/**
	 * The POS_ constants give the order in which callers must place the String arguments.
	 */
	public static final int POS_XBC_CODE = 0;
	public static final int POS_DEVICE_ID = 1;
	public static final int POS_AMOUNT = 2;
	public static final int POS_USER_TOKEN = 3;
	public static final int POS_TOKEN = 4;

	public TopUpTask(Handler uiHandler) {
		super(uiHandler);
	}

	public TopUpTask(Handler uiHandler, boolean showMsgError) {
		super(uiHandler, showMsgError);
	}

	@Override
	protected Object doBackgroundWork(Object... args) {
		String xbcCode = (String) args[POS_XBC_CODE];
		String deviceId = (String) args[POS_DEVICE_ID];
		String amount = (String) args[POS_AMOUNT];
		String userToken = (String) args[POS_USER_TOKEN];

		XBCBUS busXBC = new XBCBUS();
		return busXBC.processTransaction(xbcCode, deviceId, amount, userToken);
	}

	@Override
	protected boolean handleResult(Object result) {
		TopUpResponse resp = (TopUpResponse) result;
		if (resp != null) {
			// The message is created once and filled by whichever case applies.
			Message msg = new Message();
			int errorCode = resp.getErrorCode();
			switch (errorCode) {
			case 0:
				msg.what = 69;
				msg.obj = resp.getTopUpItem();
				mUIHandler.sendMessage(msg);

				return true;

			case 1:
				msg.what = 89;
				msg.obj = resp.getErrorMsg();
				mUIHandler.sendMessage(msg);

				return true;

			default:
				// For other codes, -2 is sent only when no exception was recorded. Otherwise the
				// switch breaks and the method returns false.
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
