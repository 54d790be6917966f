/*
 * Posts a payment through PaymentBUS, built from five positional arguments, and reports the
 * outcome to the UI handler. Error code 0 sends the payment item. Code 1 is refined in order: a
 * KYC message from Utils wins first, then a known client message picks a specific code, and
 * otherwise the default failure code stays. A null response also sends the failure code, yet still
 * returns false.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bradevo.kanoopos.business.PaymentBUS;
import com.bradevo.kanoopos.item.PaymentItem;
import com.bradevo.kanoopos.response.PaymentResponse;
import com.bradevo.kanoopos.utility.Utils;

public class PaymentTask extends BaseTask {
	public static final int POS_GIFT_KARD_ARRAY = 0;
	public static final int POS_KARD_INFO = 1;
	public static final int POS_AMOUNT_ORIGIN = 2;
	public static final int POS_FK_MERCHANT_ID = 3;
	public static final int POS_PAYMENT_METHOD = 4;

	public PaymentTask(Handler uiHandler) {
		super(uiHandler);
	}

	@Override
	protected Object doBackgroundWork(Object... args) {

		String giftKardArray = (String) args[POS_GIFT_KARD_ARRAY];
		String kardInfo = (String) args[POS_KARD_INFO];
		// amountOrigin must be a boxed Double here; an Integer or a Float at this position fails
		// the cast.
		double amountOrigin = (double) args[POS_AMOUNT_ORIGIN];
		long fkMerchantId = (long) args[POS_FK_MERCHANT_ID];
		String paymentMethod = (String) args[POS_PAYMENT_METHOD];

		PaymentBUS paymentBus = new PaymentBUS();

		return paymentBus.postPayment(giftKardArray, kardInfo, amountOrigin,
				fkMerchantId, paymentMethod);
	}

	@Override
	protected boolean handleResult(Object result) {
		PaymentResponse resp = (PaymentResponse) result;
		if (resp != null) {
			Message msg = new Message();
			int errorCode = resp.getErrorCode();
			if (errorCode == 0) {
				msg.what = 65;

				msg.obj = resp.getPaymentItem();
				mUIHandler.sendMessage(msg);
				return true;

			} else if (errorCode == 1) {
				// 66 is the fallback. The branches below overwrite it only when they find a more
				// specific reason.
				msg.what = 66;

				String message = "";
				PaymentItem paymentItem = resp.getPaymentItem();
				if (paymentItem != null) {
					message = Utils.getKYCError(paymentItem.getStatusCode(),
							paymentItem.getLimit());
				}

				// A non-empty KYC text takes precedence over any client message, and the text
				// itself goes in msg.obj.
				if (!TextUtils.isEmpty(message)) {
					msg.what = 77;
					msg.obj = message;
				} else if (resp.getClientMessage() != null) {

					// For example, "not_enough_money" sets i to 2, which in turn sets what to 87.
					// An unlisted message leaves i at -1, which matches no case, so message 66 is
					// sent.
					int i = -1;
					switch (resp.getClientMessage()) {

					case "key_expired":
						i = 0;
						break;
					case "key_is_used":
						i = 1;
						break;
					case "not_enough_money":
						i = 2;
						break;
					case "payment_chanel_unavailable":
						i = 3;
						break;
					}

					switch (i) {
					case 0:
						msg.what = 68;
						break;
					case 1:
						msg.what = 86;
						break;

					case 2:
						msg.what = 87;
						break;
					case 3:
						msg.what = 88;
						break;
					}
				}

				mUIHandler.sendMessage(msg);
				return true;
			} else {
				// Other error codes send -2 only when no exception was recorded. Otherwise nothing
				// is sent and the method returns false.
				if (!resp.hasException()) {
					mUIHandler
							.sendEmptyMessage(-2);
					return true;
				}
			}

		} else
			mUIHandler.sendEmptyMessage(66);
		return false;
	}
}
