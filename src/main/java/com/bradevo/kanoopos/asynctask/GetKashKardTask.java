/*
 * Looks up a kash card by scanned code and merchant through PaymentRequest and, on success, sends
 * the KardResponse itself to the UI.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradevo.kanoopos.request.PaymentRequest;
import com.bradevo.kanoopos.response.KardResponse;

public class GetKashKardTask extends BaseTask {

	public static final int POS_MERCHANT_ID = 0;
	public static final int POS_QR_CODE = 1;

	public GetKashKardTask(Handler uiHandler) {
		super(uiHandler);
	}

	public GetKashKardTask(Handler uiHandler, boolean isShowProgress) {
		super(uiHandler, isShowProgress);
	}

	@Override
	protected Object doBackgroundWork(Object... params) {
		long merchantId = (Long) params[POS_MERCHANT_ID];

		String qrCode = (String) params[POS_QR_CODE];
		return PaymentRequest.getQRCode(qrCode, merchantId);

	}

	@Override
	protected boolean handleResult(Object response) {
		// A null response is reported as what 24 and marked handled, so BaseTask's fallback never
		// sees it.
		if (response != null) {
			KardResponse responseObj = (KardResponse) response;
			int errorCode = responseObj.getErrorCode();

			if(responseObj != null) {
				switch (errorCode){
					case 0:{
						// Logs the whole response at error level under the tag res on every
						// success.
						Log.e("res", response.toString());
						Message msg = new Message();
						msg.what = 58;
						msg.obj = responseObj;
						mUIHandler.sendMessage(msg);
						return true;
					}

					case 1: {
						// Status key_expired is compared ignoring case and gets what 68; any other
						// status with code 1 gets the not-found code 24.
						if(responseObj.getStatusCode().equalsIgnoreCase("key_expired")) {
							mUIHandler.sendEmptyMessage(68);
						} else {
							mUIHandler.sendEmptyMessage(24);
						}
						return true;
					}

					default:{
						if (!responseObj.hasException()) {
							mUIHandler.sendEmptyMessage(-2);
							return true;
						}
						break;
					}
				}
			}
		} else {
			mUIHandler.sendEmptyMessage(24);
			return true;
		}
		return false;
	}
}
