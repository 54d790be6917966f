/*
 * Logs a merchant in with a username and password through AccountBUS. handleResult turns the
 * response's error code into a UI handler message. On success the account object travels as the
 * message payload, and each failure maps to a fixed message code.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.AccountBUS;
import com.bradevo.kanoopos.response.MerchantLoginResponse;

/**
 * This class start an AsyncTask to login merchant using user name and
 * password, return the account if login success
 * 
 */
public class MerchantLoginTask extends BaseTask {
	public static final int POS_USERNAME = 0;
	public static final int POS_PASSWORD = 1;

	public MerchantLoginTask(Handler uiHandler) {
		super(uiHandler);
	}

	public MerchantLoginTask(Handler uiHandler, boolean showMsgError) {
		super(uiHandler, showMsgError);
	}

	@Override
	protected Object doBackgroundWork(Object... args) {

		// These casts throw ClassCastException if the caller puts anything other than a String at
		// these positions.
		String username = (String) args[POS_USERNAME];
		String password = (String) args[POS_PASSWORD];

		AccountBUS accBus = new AccountBUS();

		return accBus.merchantLoginApp(username, password);
	}

	@Override
	protected boolean handleResult(Object result) {

		MerchantLoginResponse resp = (MerchantLoginResponse) result;
		if (resp != null) {

			int errorCode = resp.getErrorCode();
			switch (errorCode) {
			// Error codes -4 and -3 both produce message 52, so the receiving handler cannot tell
			// them apart.
			case -4:
				mUIHandler
						.sendEmptyMessage(52);
				return true;
			case -3:
				mUIHandler
						.sendEmptyMessage(52);
				return true;
			// Code 0 carries the logged-in account in msg.obj, and the handler must cast it back.
			case 0:
				Message msg = new Message();
				msg.what = 2;
				msg.obj = resp.getAccount();
				mUIHandler.sendMessage(msg);
				return true;

			default:
				// login failed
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
