/*
 * Loads the gift cards a merchant can redeem for a scanned code and hands the list to the UI
 * Handler. It sends what 22 with a non-empty list, 24 when the code is unknown or no card matches,
 * and -2 for other failures without an exception.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.GiftKardBUS;
import com.bradevo.kanoopos.item.ItemGiftKardRedeem;
import com.bradevo.kanoopos.response.GetGiftKardResponse;

import java.util.List;

public class GetGiftKardTask extends BaseTask {
	public static final int POS_MERCHANT_ID = 0;
	public static final int POS_REDEEM_CODE = 1;

	public GetGiftKardTask(Handler uiHandler) {
		super(uiHandler);
	}

	public GetGiftKardTask(Handler uiHandler, boolean isShowProgress) {
		super(uiHandler, isShowProgress);
	}

	@Override
	protected Object doBackgroundWork(Object... params) {
		long merchantId = (Long) params[POS_MERCHANT_ID];
		String qrCode = (String) params[POS_REDEEM_CODE];
		GiftKardBUS business = new GiftKardBUS();
		return business.getGiftKardList(merchantId, qrCode);
	}

	@Override
	protected boolean handleResult(Object response) {
		GetGiftKardResponse resObj = (GetGiftKardResponse) response;
		if (resObj != null) {
			int errorCode = resObj.getErrorCode();
			if (errorCode == -4) {
				mUIHandler.sendEmptyMessage(24);
				return true;
			} else if (errorCode == 0) {
				List<ItemGiftKardRedeem> listGiftKards = resObj.getListGiftKards();
				// Success with a null or empty list is treated like error -4, so the UI sees one
				// not-found code for both.
				if (listGiftKards != null && listGiftKards.size() > 0) {
					Message msg = new Message();
					msg.what = 22;
					msg.obj = listGiftKards;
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
