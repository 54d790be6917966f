/*
 * Requests a user token through XBCBUS with a user name and password. It then sends the user item
 * as what 72, or a login error code, to the UI.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.XBCBUS;
import com.bradevo.kanoopos.response.GetUserTokenResponse;

public class GetUserTokenTask extends BaseTask {

	public static final int POS_USER_NAME = 0;
	public static final int POS_PASS = 1;
	public static final int POS_DEVICE_ID = 2;

	public GetUserTokenTask(Handler uiHandler) {
		super(uiHandler);
	}

	public GetUserTokenTask(Handler uiHandler, boolean isShowProgress) {
		super(uiHandler, isShowProgress);
	}

	@Override
	protected Object doBackgroundWork(Object... params) {
		String userName = (String) params[POS_USER_NAME];
		String pass = (String) params[POS_PASS];
		XBCBUS XBCBUS = new XBCBUS();
		return XBCBUS.getUserToken(userName, pass);
	}

	@Override
	protected boolean handleResult(Object response) {
		GetUserTokenResponse resObj = (GetUserTokenResponse) response;
		if (resObj != null) {
			int errorCode = resObj.getErrorCode();
			if (errorCode == 0) {
				// Success Flow
				Message msg = new Message();
				msg.what = 72;
				msg.obj = resObj.getUserXBCItem();
				mUIHandler.sendMessage(msg);
				return true;
			} else if (errorCode == 1) {
				// Error code 1 is split by the server's message text, compared exactly:
				// incorrect_login_password gives 75, account_not_exist 74, account_lockout 76, and
				// any other text 73.
				if (resObj.getErrorMsg().equals("incorrect_login_password")) {
					mUIHandler.sendEmptyMessage(75);
				} else if (resObj.getErrorMsg().equals("account_not_exist")) {
					mUIHandler.sendEmptyMessage(74);
				} else if (resObj.getErrorMsg().equals("account_lockout")){
					mUIHandler.sendEmptyMessage(76);
				} else {
					mUIHandler.sendEmptyMessage(73);
				}
				return true;
			} else if (!resObj.hasException()) {
				mUIHandler.sendEmptyMessage(-2);
				return true;
			}
		}
		return false;
	}
}
