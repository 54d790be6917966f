/*
 * Runs each gift kard, QR top-up and phone plan call off the calling thread and reports the
 * outcome through the shared EventBus instead of returning a value. Every public method follows
 * the same path. It submits a job to TaskExecuter, which calls a PaymentRequest or XBCRequest
 * method and wraps the raw JSON reply in APIDataObject or APIResultObject. It then checks the
 * status and posts an event holding a success flag, a message or parsed item, and the caller's
 * tag. Callers must listen for the matching event type and use the tag to tell their reply apart
 * from others. Failures become user-facing text from string resources or Utils helpers, and thrown
 * exceptions are printed and turned into text by Utils.getErrorMessage.
 */
package com.bradevo.kanoopos.request;

import android.text.TextUtils;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.TaskExecuter;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetDetailQRCodeTopUpEvent;
import com.bradevo.kanoopos.events.GetListGiftKardEvent;
import com.bradevo.kanoopos.events.PhonePlanAlivEvent;
import com.bradevo.kanoopos.events.PhonePlanAlivInfoEvent;
import com.bradevo.kanoopos.events.ProcessTopUpAlivEvent;
import com.bradevo.kanoopos.events.ProcessTopUpEvent;
import com.bradevo.kanoopos.events.getInfoQRCodeTopUpAlivEvent;
import com.bradevo.kanoopos.item.APIDataObject;
import com.bradevo.kanoopos.item.APIResultObject;
import com.bradevo.kanoopos.item.DetailQRCodeXBCItem;
import com.bradevo.kanoopos.item.ItemGiftKardRedeem;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.item.PhonePlanAlivInfo;
import com.bradevo.kanoopos.item.TopUpMinuteItem;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainController {
    private static final String SUCCESS = "SUCCESS";
    private static final String OK = "OK";
    public static final String empty = "empty";

    private static String TAG = "VisipayController";
    /**
     * Read once, when the class is first initialised, and reused as the context for the executor
     * and for every string resource lookup.
     */
    private static VKRegApplication app = VKRegApplication.getInstance();

    /**
     * Looks up the redeemable gift kard for a merchant and scanned code and posts a
     * GetListGiftKardEvent. On success the list holds the single item built from the reply's data
     * field.
     */
    public static void getGiftKardList(final long merchantId, final String qrCode, final String tag) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = PaymentRequest.getGiftKardList(merchantId, qrCode);
                if (!TextUtils.isEmpty(result)) {
                    APIDataObject object = new APIDataObject(result);
                    String status = object.getStatus();
                    // Calling equalsIgnoreCase on the constant means a null status falls through
                    // to the failure branch instead of throwing.
                    if (OK.equalsIgnoreCase(status) || "0".equalsIgnoreCase(status)) {
                        ArrayList<ItemGiftKardRedeem> listGiftKardRedeem = new ArrayList<>();
                        if (object.getData() != null && !TextUtils.isEmpty(object.getData())) {
                            // The same data text is parsed twice: as a JSONObject for
                            // ItemGiftKardRedeem's own fields and through Gson into the
                            // KardResponse that is attached to it.
                            JSONObject itemData = new JSONObject(object.getData());
                            KardResponse kardResponse = new Gson().fromJson(object.getData(), KardResponse.class);
                            ItemGiftKardRedeem itemGiftKardRedeem = new ItemGiftKardRedeem(itemData);
                            itemGiftKardRedeem.setKardResponse(kardResponse);
                            listGiftKardRedeem.add(itemGiftKardRedeem);
                            if (listGiftKardRedeem.size() > 0) {
                                EventBus.getInstance().post(new GetListGiftKardEvent(true, "", listGiftKardRedeem, null, tag));
                            } else {
                                EventBus.getInstance().post(new GetListGiftKardEvent(false, app.getString(R.string.ringup_scan_wrong_code), null, null, tag));
                            }
                        } else {
                            EventBus.getInstance().post(new GetListGiftKardEvent(false, app.getString(R.string.ringup_scan_wrong_code), null, null, tag));
                        }
                    } else {
                        // The cancelled and expired status codes get their own messages, and any
                        // other code, including null, is reported as a wrong code.
                        String msg;
                        if ("gift_card_is_canceled".equalsIgnoreCase(object.getStatusCode())) {
                            msg = app.getString(R.string.msg_gc_canceled);
                        } else if ("gift_card_is_expired".equalsIgnoreCase(object.getStatusCode())) {
                            msg = app.getString(R.string.msg_gc_expired);
                        } else {
                            msg = app.getString(R.string.ringup_scan_wrong_code);
                        }
                        EventBus.getInstance().post(new GetListGiftKardEvent(false, msg, null, null, tag));
                    }
                } else {
                    // A null or empty reply is treated as a generic failure, not as a wrong code.
                    EventBus.getInstance().post(new GetListGiftKardEvent(false, app.getString(R.string.error_message), null, null, tag));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Catches network errors and JSON parsing errors alike, so the listener still gets
                // a failure event.
                EventBus.getInstance().post(new GetListGiftKardEvent(false, Utils.getErrorMessage(app, e), null, null, tag));
            }
        });
    }

    /**
     * Fetches the details behind a top-up QR code and posts a GetDetailQRCodeTopUpEvent carrying a
     * DetailQRCodeXBCItem on success.
     */
    public static void getDetailQRCodeTopUp(final String code, final String tag) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = XBCRequest.getDetailQRTopUp(code);
                if (!TextUtils.isEmpty(result)) {
                    APIDataObject object = new APIDataObject(result);
                    String status = object.getStatus();
                    if (OK.equalsIgnoreCase(status) || "0".equalsIgnoreCase(status)) {
                        DetailQRCodeXBCItem data = new Gson().fromJson(object.getData(), DetailQRCodeXBCItem.class);
                        EventBus.getInstance().post(new GetDetailQRCodeTopUpEvent(true, "", data, null, tag));
                    } else if (object.getStatusCode() != null) {
                        // The message is mapped from the status code, and an empty mapping falls
                        // back to the wrong-code text. A null status code instead gets the generic
                        // error below.
                        String errorMessage = Utils.getQRCodeErrorMessage(object.getStatusCode());
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = app.getString(R.string.ringup_scan_wrong_code);
                        }
                        EventBus.getInstance().post(new GetDetailQRCodeTopUpEvent(false, errorMessage, null, null, tag));
                    } else {
                        EventBus.getInstance().post(new GetDetailQRCodeTopUpEvent(false, app.getString(R.string.error_message), null, null, tag));
                    }
                } else {
                    EventBus.getInstance().post(new GetDetailQRCodeTopUpEvent(false, app.getString(R.string.error_message), null, null, tag));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new GetDetailQRCodeTopUpEvent(false, Utils.getErrorMessage(app, e), null, null, tag));
            }
        });
    }

    /**
     * Submits a top-up for the scanned code and account and posts a ProcessTopUpEvent, carrying a
     * TopUpMinuteItem on success.
     */
    public static void processTopUp(final String xbcQrcode,
                                    final String xbcAcNum,
                                    final String amount,
                                    final String itemId,
                                    final String itemDecimal,
                                    final String tag) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = XBCRequest.processTopUp(xbcQrcode, xbcAcNum, amount, itemId, itemDecimal);
                if (!TextUtils.isEmpty(result)) {
                    APIDataObject object = new APIDataObject(result);
                    String status = object.getStatus();
                    if (OK.equalsIgnoreCase(status) || "0".equalsIgnoreCase(status)) {
                        TopUpMinuteItem data = new Gson().fromJson(object.getData(), TopUpMinuteItem.class);
                        EventBus.getInstance().post(new ProcessTopUpEvent(true, "", data, null, tag));
                    } else {
                        // The raw reply is parsed again because limit_amount and message are read
                        // from its top level, not from the data field.
                        JSONObject jsData = new JSONObject(result);
                        String errorMessageTopUp = "";
                        // With a status code, the top-level limit_amount (or "") is passed to
                        // Utils.getErrorTopupMessage, labelled as a "Top Up" for "BTC". Without
                        // one, the server's own message text is shown.
                        if (object.getStatusCode() != null && !TextUtils.isEmpty(object.getStatusCode())) {
                            if (jsData.has("limit_amount")) {
                                errorMessageTopUp = jsData.optString("limit_amount", "");
                            }
                            errorMessageTopUp = Utils.getErrorTopupMessage(object.getStatusCode(), errorMessageTopUp, "Top Up", "BTC");
                        } else {
                            if (jsData.has("message")) {
                                errorMessageTopUp = jsData.optString("message", "");
                            }
                        }
                        // Either branch can leave the text empty, for example when neither key is
                        // present, so the generic error is used then.
                        if (!TextUtils.isEmpty(errorMessageTopUp)) {
                            EventBus.getInstance().post(new ProcessTopUpEvent(false, errorMessageTopUp, null, null, tag));
                        } else {
                            EventBus.getInstance().post(new ProcessTopUpEvent(false, app.getString(R.string.error_message), null, null, tag));
                        }
                    }
                } else {
                    EventBus.getInstance().post(new ProcessTopUpEvent(false, app.getString(R.string.error_message), null, null, tag));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new ProcessTopUpEvent(false, Utils.getErrorMessage(app, e), null, null, tag));
            }
        });
    }

    /**
     * Resolves an ALIV top-up QR code to a phone number and posts a getInfoQRCodeTopUpAlivEvent.
     * The phone number travels in the fourth event argument and is "" on failure.
     */
    public static void getInfoByQrCodeTopUpAliv(final String code, final String tag) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = XBCRequest.getInfoByQrCodeAliv(code);
                if (!TextUtils.isEmpty(result)) {
                    APIResultObject object = new APIResultObject(result);
                    // APIResultObject replies carry their outcome in the status code, so success
                    // is "SUCCESS" or "0" there.
                    String status = object.getStatusCode();
                    if (SUCCESS.equalsIgnoreCase(status) || "0".equalsIgnoreCase(status)) {
                        JSONObject data = new JSONObject(object.getResult());
                        // getString throws when phoneNumber is missing, so a success reply without
                        // it ends in the catch block as a failure event.
                        String phoneNumber = data.getString("phoneNumber");
                        EventBus.getInstance().post(new getInfoQRCodeTopUpAlivEvent(true, "", null, phoneNumber, tag));
                    } else if (object.getStatusCode() != null) {
                        // Tries the QR-code error text first and falls back to the status code
                        // rendered as a message.
                        String errorMessage = Utils.getQRCodeErrorMessage(status);
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = Utils.getStatusCodeAsMessage(status);
                        }
                        EventBus.getInstance().post(new getInfoQRCodeTopUpAlivEvent(false, errorMessage, null, "", tag));
                    } else {
                        EventBus.getInstance().post(new getInfoQRCodeTopUpAlivEvent(false, app.getString(R.string.error_message), null, "", tag));
                    }
                } else {
                    EventBus.getInstance().post(new getInfoQRCodeTopUpAlivEvent(false, app.getString(R.string.error_message), null, "", tag));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new getInfoQRCodeTopUpAlivEvent(false, Utils.getErrorMessage(app, e), null, "", tag));
            }
        });
    }

    /**
     * Submits an ALIV top-up and posts a ProcessTopUpAlivEvent. On success it carries a
     * TopUpMinuteItem filled only with the source kard's name and medium image.
     */
    public static void processTopUpAliv(final String code, final String amount, final String phone, final String tag) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = XBCRequest.processTopUpAliv(code, amount, phone);
                // Preset to the generic error so the empty-reply branch below has a message.
                String errorMessageTopUp = app.getString(R.string.error_message);
                if (!TextUtils.isEmpty(result)) {
                    APIResultObject object = new APIResultObject(result);
                    String status = object.getStatusCode();
                    if (SUCCESS.equalsIgnoreCase(status) || "0".equalsIgnoreCase(status)) {
                        JSONObject jsData = new JSONObject(object.getResult());
                        // The srcKardInfo object, name and imageMedium are all required, because
                        // any missing key throws and is reported through the catch block.
                        JSONObject jsonObject = jsData.getJSONObject("srcKardInfo");
                        TopUpMinuteItem topUpMinuteItem = new TopUpMinuteItem();
                        topUpMinuteItem.setSrcKardInfoName(jsonObject.getString("name"));
                        topUpMinuteItem.setSrcKardInfoImageMedium(jsonObject.getString("imageMedium"));
                        EventBus.getInstance().post(new ProcessTopUpAlivEvent(true, "", null, topUpMinuteItem, tag));
                    } else {
                        String limitAmount = "";
                        // Unlike processTopUp, limit_amount is read from the result field, and
                        // only when that field is non-empty.
                        if (!TextUtils.isEmpty(object.getResult())) {
                            JSONObject jsmsg = new JSONObject(object.getResult());
                            if (jsmsg.has("limit_amount")) {
                                limitAmount = jsmsg.optString("limit_amount", "");
                            }
                        }
                        // Labels the failure as a "Top Up" for "ALIV", with the limit, or "",
                        // passed for the message.
                        errorMessageTopUp = Utils.getErrorTopupMessage(status, limitAmount, "Top Up", "ALIV");
                        EventBus.getInstance().post(new ProcessTopUpAlivEvent(false, errorMessageTopUp, null, null, tag));
                    }
                } else {
                    EventBus.getInstance().post(new ProcessTopUpAlivEvent(false, errorMessageTopUp, null, null, tag));
                }

            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new ProcessTopUpAlivEvent(false, Utils.getErrorMessage(app, e), null, null, tag));
            }
        });
    }

    /**
     * Fetches the ALIV phone plan for a number and posts a PhonePlanAlivInfoEvent carrying a
     * PhonePlanAlivInfo on success.
     */
    public static void getInfoPhonePlanAliv(final String phoneNumber, final String tag) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String errorMessageTopUp = app.getString(R.string.error_message);
                String result = XBCRequest.getInfoPhonePlanAliv(phoneNumber);
                APIResultObject object = new APIResultObject(result);
                if (!TextUtils.isEmpty(result)) {
                    // Only status "0" counts as success here; String.valueOf turns a null status
                    // into "null", which fails the check.
                    String status = String.valueOf(object.getStatus());
                    if ("0".equalsIgnoreCase(status)) {
                        // A success reply with an empty result is still reported as a failure,
                        // using the generic error.
                        if (!TextUtils.isEmpty(object.getResult())) {
                            JSONObject resultJson = new JSONObject(object.getResult());
                            PhonePlanAlivInfo phonePlanAlivInfo = new PhonePlanAlivInfo(resultJson);
                            EventBus.getInstance().post(new PhonePlanAlivInfoEvent(true, "", null, phonePlanAlivInfo, tag));
                        } else {
                            EventBus.getInstance().post(new PhonePlanAlivInfoEvent(false, errorMessageTopUp, null, null, tag));
                        }
                    } else {
                        // Failure text comes from the status code, not from status, with the same
                        // QR-message-then-status-text fallback as the QR lookup.
                        errorMessageTopUp = Utils.getQRCodeErrorMessage(object.getStatusCode());
                        if (TextUtils.isEmpty(errorMessageTopUp)) {
                            errorMessageTopUp = Utils.getStatusCodeAsMessage(object.getStatusCode());
                        }
                        EventBus.getInstance().post(new PhonePlanAlivInfoEvent(false, errorMessageTopUp, null, null, tag));
                    }
                } else {
                    EventBus.getInstance().post(new PhonePlanAlivInfoEvent(false, app.getString(R.string.error_message), null, null, tag));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new PhonePlanAlivInfoEvent(false, Utils.getErrorMessage(app, e), null, null, tag));
            }
        });
    }

    /**
     * Buys an ALIV phone plan and posts a PhonePlanAlivEvent carrying the resulting
     * ItemTransactionHistory on success.
     */
    public static void processBuyPhonePlanAliv(final String phone,
                                               final String code,
                                               final Double amount,
                                               final String customerEmail,
                                               final String imei,
                                               final String tag) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = XBCRequest.processBuyPhonePlanAliv(phone, code, amount, customerEmail, imei);
                String errorMessageTopUp = app.getString(R.string.error_message);
                APIResultObject object = new APIResultObject(result);
                if (!TextUtils.isEmpty(result)) {
                    String status = object.getStatusCode();
                    // Only the "SUCCESS" status code counts here; "0" is treated as a failure.
                    if (SUCCESS.equalsIgnoreCase(status)) {
                        if (!TextUtils.isEmpty(object.getResult())) {
                            JSONObject itemData = new JSONObject(object.getResult());
                            ItemTransactionHistory itemTransactionHistory = new ItemTransactionHistory(itemData);
                            EventBus.getInstance().post(new PhonePlanAlivEvent(true, "", null, itemTransactionHistory, tag));
                        } else {
                            EventBus.getInstance().post(new PhonePlanAlivEvent(false, errorMessageTopUp, null, null, tag));
                        }
                    } else {
                        // No limit amount is passed, and the failure is labelled as a "Phone Plan
                        // Purchase" for "ALIV".
                        errorMessageTopUp = Utils.getErrorTopupMessage(object.getStatusCode(), null, "Phone Plan Purchase", "ALIV");
                        EventBus.getInstance().post(new PhonePlanAlivEvent(false, errorMessageTopUp, null, null, tag));
                    }
                } else {
                    EventBus.getInstance().post(new PhonePlanAlivEvent(false, errorMessageTopUp, null, null, tag));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new PhonePlanAlivEvent(false, Utils.getErrorMessage(app, e), null, null, tag));
            }
        });
    }
}
