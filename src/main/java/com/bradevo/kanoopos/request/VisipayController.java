/*
 * Runs card and QR-code lookups, money loads, amount checks and fee queries off the calling
 * thread. Each static method submits a task to the shared TaskExecuter. The task calls a request
 * helper, wraps the raw reply in APIResultObject, and posts a success or failure event on the
 * EventBus, with the caller's filterName passed back unchanged. Failure texts come from app string
 * resources and Utils mappings of server status codes. Any Exception inside a task is caught and
 * posted as a failed event, so callers see results only through events.
 */
package com.bradevo.kanoopos.request;

import android.text.TextUtils;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.TaskExecuter;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetDetailKardEvent;
import com.bradevo.kanoopos.events.GetDetailQRCodeLoadEvent;
import com.bradevo.kanoopos.events.GetFeesFromAmountEvent;
import com.bradevo.kanoopos.events.ProcessLoadMoneyEvent;
import com.bradevo.kanoopos.events.ValidateAmountWithAlivEvent;
import com.bradevo.kanoopos.item.APIResultObject;
import com.bradevo.kanoopos.item.ItemFees;
import com.bradevo.kanoopos.item.TopUpItem;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.response.VisipayGetDetailQRCodeResponse;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;

import org.json.JSONObject;

public class VisipayController {
    /**
     * These status codes are compared case-insensitively. OK marks success for the lookup and load
     * calls, and SUCCESS is used only by the fee query.
     */
    private static final String SUCCESS = "SUCCESS";
    private static final String OK = "OK";
    public static final String empty = "empty";
    private static String TAG = "VisipayController";
    /**
     * The application instance is read once, when the class is first initialised. Every method
     * shares it for the executor and for string lookups.
     */
    private static VKRegApplication app = VKRegApplication.getInstance();

    /**
     * fkUserApp is passed through to PaymentRequest.getKardFromQRCode. On success, Gson maps the
     * result JSON into KardResponse.
     */
    public static void getDetailKardFromQRCode(final String qrCode, final long fkUserApp, final String filterName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = PaymentRequest.getKardFromQRCode(qrCode, fkUserApp);
                final APIResultObject apiResultObject = new APIResultObject(result);
                // Succeeds if statusCode is "OK" in any case, or if the status renders as "0". For
                // example, status 0 with statusCode "key_expired" still succeeds, because the
                // second test alone is enough.
                if (OK.equalsIgnoreCase(apiResultObject.getStatusCode()) || "0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    KardResponse detail = new Gson().fromJson(apiResultObject.getResult(), KardResponse.class);
                    EventBus.getInstance()
                            .post(new GetDetailKardEvent(true, "", detail, null, filterName));
                } else {
                    // Starts from the generic wrong-code text and replaces it only for the four
                    // recognised codes. Any other code, e.g. "unknown", keeps the wrong-code text.
                    String error = app.getString(R.string.ringup_scan_wrong_code);
                    if ("key_expired".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        error = app.getString(R.string.ringup_code_expired);
                    } else if ("merchant_not_support".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        error = app.getString(R.string.msg_card_cannot_be_used_at_this_merchant);
                    } else if ("payment_method_not_support".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        error = app.getString(R.string.msg_payment_not_support);
                    } else if ("kyc_lv2_required".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        error = app.getString(R.string.kyc_level2_required);
                    }
                    EventBus.getInstance()
                            .post(new GetDetailKardEvent(false, error, null, null, filterName));

                }
            } catch (Exception e) {
                // Any Exception from the request, the wrapping or the Gson mapping lands here and
                // becomes a failed event.
                e.printStackTrace();
                EventBus.getInstance()
                        .post(new GetDetailKardEvent(false, Utils.getErrorMessage(app, e),
                                null, null, filterName));
            }
        });
    }

    /**
     * Follows the same flow as the kard lookup but through CashCardRequest. The result string is
     * parsed by the VisipayGetDetailQRCodeResponse constructor instead of Gson.
     */
    public static void getDetailQRCodeLoad(final String qrCode, final String filterName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = CashCardRequest.getDetailQRCodeLoad(qrCode);
                final APIResultObject apiResultObject = new APIResultObject(result);
                if (OK.equalsIgnoreCase(apiResultObject.getStatusCode()) || "0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    VisipayGetDetailQRCodeResponse gson = new VisipayGetDetailQRCodeResponse(apiResultObject.getResult());
                    EventBus.getInstance().post(new GetDetailQRCodeLoadEvent(true, "", gson, null, filterName));
                } else {
                    // The default text comes from Utils.getStatusCodeAsMessage. It is replaced
                    // only for the expired, missing and timed-out codes.
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    if ("key_expired".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMsg = app.getString(R.string.ringup_code_expired);
                    } else if ("key_not_existed".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMsg = app.getString(R.string.ringup_code_not_exist);
                    } else if ("session_timeout".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMsg = app.getString(R.string.ringup_customer_time_out);
                    }
                    EventBus.getInstance()
                            .post(new GetDetailQRCodeLoadEvent(false, errorMsg, null, null, filterName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance()
                        .post(new GetDetailQRCodeLoadEvent(false, Utils.getErrorMessage(app, e),
                                null, null, filterName));
            }
        });
    }

    /**
     * typeOfCard selects the load request: 26 for sand dollar and 11 for cash card, as the inline
     * comments mark.
     */
    public static void processLoadMoney(final String qrCode, final String walletPin,
                                        final String otp, final String amount, final int typeOfCard,
                                        final String filterName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                // Stays empty for any other typeOfCard, e.g. 5. No request is then sent, and the
                // generic error_message event is posted below.
                String result = "";
                if (typeOfCard == 26) {//sand dollar
                    result = CashCardRequest.processLoadSandDollarCard(qrCode, walletPin, otp, amount);
                } else if (typeOfCard == 11) {//cash card
                    result = CashCardRequest.processLoadCashCard(qrCode, walletPin, otp, amount);
                }
                if (!TextUtils.isEmpty(result)) {
                    final APIResultObject object = new APIResultObject(result);
                    if (OK.equalsIgnoreCase(object.getStatusCode()) || "0".equalsIgnoreCase(String.valueOf(object.getStatus()))) {
                        TopUpItem item = new Gson().fromJson(object.getResult(), TopUpItem.class);
                        EventBus.getInstance().post(new ProcessLoadMoneyEvent(true, "", item, null, typeOfCard, filterName));
                    } else {
                        // The error text is resolved in order. First comes Utils' QR-code text,
                        // then a card-specific text for the two not-enough-money codes, then a KYC
                        // text built from the reply's limit field, and last the generic
                        // status-code text. Each later step runs only while the text is still
                        // empty.
                        String errorMessage = Utils.getQRCodeErrorMessage(object.getStatusCode());
                        if (TextUtils.isEmpty(errorMessage)
                                && ("merchant_not_enough_money".equalsIgnoreCase(object.getStatusCode()) || "not_enough_money".equalsIgnoreCase(object.getStatusCode()))) {
                            if (typeOfCard == 26) {//sand dollar
                                errorMessage = app.getString(R.string.merchant_of_sand_dollar_card_not_enough_money);
                            } else if (typeOfCard == 11) {//cash card
                                errorMessage = app.getString(R.string.merchant_of_cash_card_not_enough_money);
                            }
                        }

                        // Parsing the result throws if it is not a JSON object; that exception is
                        // caught below and reported as a failed event. optString returns an empty
                        // string when limit is absent.
                        if (TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(object.getResult())) {
                            JSONObject jsonObject = new JSONObject(object.getResult());
                            errorMessage = Utils.getKYCError(object.getStatusCode(), jsonObject.optString("limit"));
                        }

                        String message = TextUtils.isEmpty(errorMessage) ? Utils.getStatusCodeAsMessage(object.getStatusCode()) : errorMessage;
                        EventBus.getInstance().post(new ProcessLoadMoneyEvent(false, message, null, null, typeOfCard, filterName));
                    }
                } else {
                    // Reached when no request ran or the reply came back empty.
                    EventBus.getInstance().post(new ProcessLoadMoneyEvent(false, app.getString(R.string.error_message),
                            null, null, typeOfCard, filterName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new ProcessLoadMoneyEvent(false, Utils.getErrorMessage(app, e),
                        null, null, typeOfCard, filterName));
            }
        });
    }

    /**
     * Success here depends only on status "0". An "OK" status code alone is not enough, unlike the
     * lookups above.
     */
    public static void validateAmountWithAliv(final String amount, final String filterName) {
        TaskExecuter.getInstance(app).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = RequestUtils.validateAmountWithAliv(amount);
                    APIResultObject object = new APIResultObject(result);
                    String status = object.getStatusCode();
                    if ("0".equalsIgnoreCase(String.valueOf(object.getStatus()))) {
                        EventBus.getInstance().post(new ValidateAmountWithAlivEvent(true, "", "", filterName));
                    } else {
                        // On failure, both the status code and the raw result string go to Utils
                        // to build the message.
                        String errorMsg = Utils.getErrorMessageValidateAmountTopUp(status, object.getResult());
                        EventBus.getInstance().post(new ValidateAmountWithAlivEvent(false, errorMsg, "", filterName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getInstance().post(new ValidateAmountWithAlivEvent(false,
                            Utils.getErrorMessage(app, e), "", filterName));
                }
            }
        });
    }

    /**
     * Only statusCode "SUCCESS", in any case, counts as success. The result is then parsed into a
     * JSONObject and wrapped in ItemFees.
     */
    public static void getFeesFromAmount(final String amount, final String carrierType, final String filterName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = CashCardRequest.getFeesFromAmount(amount, carrierType);
                final APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    JSONObject jsonObject = new JSONObject(apiResultObject.getResult());
                    ItemFees fees = new ItemFees(jsonObject);
                    EventBus.getInstance().post(new GetFeesFromAmountEvent(true, "", fees, filterName));
                } else {
                    // Falls back to the generic status-code text when Utils has no QR-code text
                    // for the code.
                    String msg = Utils.getQRCodeErrorMessage(apiResultObject.getStatusCode());
                    msg = TextUtils.isEmpty(msg) ? Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode()) : msg;
                    EventBus.getInstance().post(new GetFeesFromAmountEvent(false, msg, "", filterName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new GetFeesFromAmountEvent(false, Utils.getErrorMessage(app, e), "", filterName));
            }
        });
    }
}
