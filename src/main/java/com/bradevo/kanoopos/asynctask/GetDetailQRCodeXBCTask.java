/*
 * Fetches exchange details for a redeem code in the background and maps the reply to messages. It
 * sends what 67 with the detail item, 88 with the server's error text, 24 for an unknown code or
 * missing item, and -2 for other failures without an exception.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.XBCBUS;
import com.bradevo.kanoopos.response.XBCGetDetailQRCodeResponse;

public class GetDetailQRCodeXBCTask extends BaseTask {
	public static final int POS_MERCHANT_ID = 0;
	public static final int POS_REDEEM_CODE = 1;

	public GetDetailQRCodeXBCTask(Handler uiHandler) {
		super(uiHandler);
	}

	public GetDetailQRCodeXBCTask(Handler uiHandler, boolean isShowProgress) {
		super(uiHandler, isShowProgress);
	}

	@Override
	protected Object doBackgroundWork(Object... params) {
		long merchantId = (Long) params[POS_MERCHANT_ID];
		String redeemCode = (String) params[POS_REDEEM_CODE];
		XBCBUS xbcBUS = new XBCBUS();
		return xbcBUS.getQRCodeDetail(redeemCode);
	}

	@Override
	protected boolean handleResult(Object response) {
		// One Message is built up front and used only by the 67 and 88 branches.
		Message msg = new Message();
		XBCGetDetailQRCodeResponse resObj = (XBCGetDetailQRCodeResponse) response;
		if (resObj != null) {
			int errorCode = resObj.getErrorCode();
			if (errorCode == -4) {
				mUIHandler.sendEmptyMessage(24);
				return true;
			} else if (errorCode == 0) {
				if (resObj.getDetailQRCodeXBCItem() != null) {
					msg.what = 67;
					msg.obj = resObj.getDetailQRCodeXBCItem();
					mUIHandler.sendMessage(msg);
				} else {
					mUIHandler.sendEmptyMessage(24);
				}
				return true;
			} else if (errorCode == 1) {
				if (resObj != null) {
					msg.what = 88;
					msg.obj = resObj.getErrorMsg();
					mUIHandler.sendMessage(msg);
				} else {
					mUIHandler.sendEmptyMessage(24);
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
