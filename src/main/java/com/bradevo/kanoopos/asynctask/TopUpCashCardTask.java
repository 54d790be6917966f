/*
 * Runs a cash card top up through CashCardBUS using four positional String arguments, then maps
 * the response to UI handler messages. Code 0 sends the top up item, or message 70 when none came
 * back. Code 1 prefers a server error text, sent as message 77 with the text. When that text is
 * empty, it maps the status code to 83, 84, 68 or 70, and a missing status code to -2.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.business.CashCardBUS;
import com.bradevo.kanoopos.response.TopUpCashCardResponse;

/**
 * This task is used to perform a cash card top up transaction
 * 
 */
public class TopUpCashCardTask extends BaseTask {

	public TopUpCashCardTask(Handler uiHandler) {
		super(uiHandler);
	}

	public TopUpCashCardTask(Handler uiHandler, boolean showMsgError) {
		super(uiHandler, showMsgError);
	}

	@Override
	protected Object doBackgroundWork(Object... args) {
		// There are no POS_ constants in this class, so callers must pass the code, device uid,
		// amount and token in exactly this order.
		String xbcCode = (String) args[0];
		String deviceUid = (String) args[1];
		String amount = (String) args[2];
		String token = (String) args[3];

		CashCardBUS busXBC = new CashCardBUS();
		return busXBC.processTransaction(xbcCode, deviceUid, amount,
				String.valueOf(token));
	}

	@Override
	protected boolean handleResult(Object result) {
		// One Message is built up front and used by the branches that carry a payload.
		Message msg = new Message();
		TopUpCashCardResponse resp = (TopUpCashCardResponse) result;
		if (resp != null) {
			int errorCode = resp.getErrorCode();
			switch (errorCode) {
			case 0:
				if (resp.getTopUpItem() != null) {
					msg.what = 69;
					msg.obj = resp.getTopUpItem();
					mUIHandler.sendMessage(msg);
				} else {
					mUIHandler.sendEmptyMessage(70);
				}

				return true;

			case 1:
				// An empty error text means the status code decides which message is sent; a
				// non-empty text is shown as it is.
				if (resp.getErrorMsg().equals("")) {
					String statusCode = resp.getStatusCode();
					if (statusCode != null) {
						
						// Both merchant_not_enough_money and not_enough_money lead to message 84,
						// and any unlisted status gives message 70.
						if (statusCode
								.equals("session_timeout"))
							mUIHandler
									.sendEmptyMessage(83);
						else if (statusCode
								.equals("merchant_not_enough_money")
								|| statusCode
										.equals("not_enough_money"))
							mUIHandler
									.sendEmptyMessage(84);
						else if (statusCode
								.equals("key_expired"))
							// the key has already expired
							mUIHandler
									.sendEmptyMessage(68);
						else
							mUIHandler.sendEmptyMessage(70);
							
					} else
						mUIHandler
								.sendEmptyMessage(-2);

				} else {
					msg.what = 77;
					msg.obj = resp.getErrorMsg();
					mUIHandler.sendMessage(msg);
				}

				return true;

			default:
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
