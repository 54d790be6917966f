/*
 * Sends a forgot-password request for one email address and maps the reply to handler messages:
 * error code -4 gives what 11 and 0 gives what 10.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;

import com.bradevo.kanoopos.business.AccountBUS;
import com.bradevo.kanoopos.response.SendEmailResponse;
import com.bradevo.kanoopos.utility.Utils;

public class ForgotPassTask extends BaseTask {

	public static final int POS_EMAIL = 0;

	public ForgotPassTask(Handler uiHandler) {
		super(uiHandler);
	}

	public ForgotPassTask(Handler uiHandler, boolean isShowProgress) {
		super(uiHandler, isShowProgress);
	}

	@Override
	protected Object doBackgroundWork(Object... params) {
		String email = (String) params[POS_EMAIL];
		// An invalid address sends what 8 from the worker thread and returns null, which
		// handleResult and BaseTask both pass over, so only the progress dismiss follows.
		if (!Utils.isValidEmail(email)) {
			mUIHandler.sendEmptyMessage(8);
			return null;
		}
		AccountBUS accountBUS = new AccountBUS();
		return accountBUS.forgotPass(email);
	}

	@Override
	protected boolean handleResult(Object response) {
		SendEmailResponse resObj = (SendEmailResponse) response;
		if (resObj != null) {
			int errorCode = resObj.getErrorCode();
			if (errorCode == -4) {
				mUIHandler.sendEmptyMessage(11);
				return true;
			} else if (errorCode == 0) {
				mUIHandler.sendEmptyMessage(10);
				return true;
			}

		}
		return false;
	}
}
