/*
 * Runs each server call for the point-of-sale terminal on a background task and reports the
 * outcome as an event. Most methods hand a Runnable to TaskExecuter, call a request helper such as
 * OrderRequest, RequestUtils, AccountRequest or PaymentRequest, and wrap the raw JSON reply,
 * usually in APIResultObject. They then check a status code against SUCCESS, OK or a numeric
 * status of "0", build item objects, and post one event on EventBus carrying a success flag, a
 * message and the caller's callingName. Exceptions are caught and turned into a message by
 * Utils.getErrorMessage. A few calls also write shared static state in Constant and
 * VKRegApplication.
 */
package com.bradevo.kanoopos.request;

import android.text.TextUtils;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.TaskExecuter;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.CancelOrderByOrderNumberEvent;
import com.bradevo.kanoopos.events.CashAdjustEvent;
import com.bradevo.kanoopos.events.CheckPINEvent;
import com.bradevo.kanoopos.events.CloseOutEvent;
import com.bradevo.kanoopos.events.CompleteOrderEvent;
import com.bradevo.kanoopos.events.EODSummaryEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GenerateQRCodeManagerEvent;
import com.bradevo.kanoopos.events.GenerateTokenNFCEvent;
import com.bradevo.kanoopos.events.GetBusinessLocationEvent;
import com.bradevo.kanoopos.events.GetFeaturesInfoEvent;
import com.bradevo.kanoopos.events.GetOrderListEvent;
import com.bradevo.kanoopos.events.GetStoreTerminalCashEvent;
import com.bradevo.kanoopos.events.GetTerminalEvent;
import com.bradevo.kanoopos.events.GetTransactionHistoryEvent;
import com.bradevo.kanoopos.events.LoginEvent;
import com.bradevo.kanoopos.events.LogoutEvent;
import com.bradevo.kanoopos.events.OrderDetailEvent;
import com.bradevo.kanoopos.events.PayOrderByOrderNumberEvent;
import com.bradevo.kanoopos.events.PayUnpaidOrderEvent;
import com.bradevo.kanoopos.events.PaymentEvent;
import com.bradevo.kanoopos.events.PhonePlanInfoEvent;
import com.bradevo.kanoopos.events.PhonePlanPurchaseEvent;
import com.bradevo.kanoopos.events.ProcessOrderCreationPaymentEvent;
import com.bradevo.kanoopos.events.ProcessPunchCardEvent;
import com.bradevo.kanoopos.events.ProcessQRCodeOrderEvent;
import com.bradevo.kanoopos.events.QRCodeRefundEvent;
import com.bradevo.kanoopos.events.QRCodeWithdrawEvent;
import com.bradevo.kanoopos.events.RefundTransactionEvent;
import com.bradevo.kanoopos.events.RegisterOrUpdateTerminalEvent;
import com.bradevo.kanoopos.events.ResetPinEvent;
import com.bradevo.kanoopos.events.SandDollarInteractionEvent;
import com.bradevo.kanoopos.events.SendEmailForgotPINEvent;
import com.bradevo.kanoopos.events.SendPhoneForgotPINEvent;
import com.bradevo.kanoopos.events.SummaryCloseOutEvent;
import com.bradevo.kanoopos.events.UpdateOrderStatusEvent;
import com.bradevo.kanoopos.events.UpdatePinEvent;
import com.bradevo.kanoopos.events.ValidateOTPEvent;
import com.bradevo.kanoopos.item.APIDataObject;
import com.bradevo.kanoopos.item.APIResultObject;
import com.bradevo.kanoopos.item.BusinessLocationItem;
import com.bradevo.kanoopos.item.CashAdjustInfo;
import com.bradevo.kanoopos.item.CloseOutSummaryItem;
import com.bradevo.kanoopos.item.ItemExternalSD;
import com.bradevo.kanoopos.item.ItemFeature;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.item.MerchantAccountObj;
import com.bradevo.kanoopos.item.MerchantLoginInfoObj;
import com.bradevo.kanoopos.item.OrderDetailItem;
import com.bradevo.kanoopos.item.OrderItem;
import com.bradevo.kanoopos.item.PaymentErrorItem;
import com.bradevo.kanoopos.item.PaymentItem;
import com.bradevo.kanoopos.item.PhonePlanInfo;
import com.bradevo.kanoopos.item.PunchCardItem;
import com.bradevo.kanoopos.item.QRCodeRefundItem;
import com.bradevo.kanoopos.item.RefundDetailItem;
import com.bradevo.kanoopos.item.RefundResponseItem;
import com.bradevo.kanoopos.item.StoreTerminalCashInfo;
import com.bradevo.kanoopos.item.TerminalItem;
import com.bradevo.kanoopos.item.UpdateOrderStatusRes;
import com.bradevo.kanoopos.item.WithdrawRefundItem;
import com.bradevo.kanoopos.mvvm.repository.model.PhysicalCardSDModel;
import com.bradevo.kanoopos.mvvm.repository.model.SuccessModel;
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils;
import com.bradevo.kanoopos.utility.GsonUtils;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;
import com.lantarex.kardpos.mvvm.repository.model.OrderCreationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class LantarexController {
    /**
     * Success markers checked in the status code. All comparisons use equalsIgnoreCase, so
     * "success" or "ok" also match. Endpoints differ in which marker they accept: some accept only
     * one, some accept either, and some ignore the status code and test a numeric status of "0"
     * instead.
     */
    private static final String SUCCESS = "SUCCESS";
    private static final String OK = "OK";

    private static String TAG = LantarexController.class.getSimpleName();
    public static final String empty = "empty";
    /**
     * Read once when the class is initialized and shared by every method. It supplies the context
     * for TaskExecuter.getInstance, the string resources for error messages, and the context
     * passed to Utils.getErrorMessage.
     */
    private static VKRegApplication app = VKRegApplication.getInstance();

    /**
     * Returns at once; the result arrives later as a GetOrderListEvent. The filter and paging
     * arguments are passed straight to OrderRequest.getOrderList. Subscribers tell replies apart
     * by callName, because several screens may request lists concurrently.
     */
    public static void getOrderList(final String code, final String orderStatus, final String filterName, final long startDate, final long endDate, final long merchantId, final int start, final int limit, final String callName) {
        TaskExecuter.getInstance(app).execute(() -> {
            ArrayList<OrderItem> itemArrayList = new ArrayList<>();
            // The event is created before the try block so that the finally block can post this
            // same object whatever path is taken. Only the success path sets status true and
            // attaches the list; the other paths set only an error message.
            GetOrderListEvent event = new GetOrderListEvent(callName);
            try {
                String result = OrderRequest.getOrderList(code, orderStatus, filterName, startDate, endDate, merchantId, start, limit);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    // On success the result field holds JSON array text. Each element becomes one
                    // OrderItem, kept in server order; for example, an array of three objects
                    // yields a three-item list.
                    JSONArray jsonArray = new JSONArray(apiResultObject.getResult());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderItem data = new OrderItem(jsonArray.getJSONObject(i));
                        itemArrayList.add(data);
                    }
                    event.setStatus(true);
                    event.setOrderList(itemArrayList);
                } else {
                    // A non-success status is turned into a message through the general
                    // status-code lookup. The list is never attached in this case.
                    String statusMessage = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    event.setErrorMessage(statusMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                event.setErrorMessage(error);
            } finally {
                // Because the post happens in finally, exactly one event goes out even if parsing
                // throws partway through the array. Items parsed before the failure are dropped,
                // since setOrderList runs only after the whole loop completes.
                EventBus.getInstance().post(event);
            }
        });
    }

    /**
     * Submits a scanned order QR code and a key for the current user, VKRegApplication.uid. The
     * raw JSON is parsed directly rather than through APIResultObject. Either SUCCESS or OK counts
     * as success, and the success event carries empty message fields.
     */
    public static void proccessQRCodeOrder(final String qrCode, final String key, final String callingName) {
        TaskExecuter.getInstance(app).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = OrderRequest.processOrder(VKRegApplication.uid, qrCode, key);
                    JSONObject jsonObject = new JSONObject(result);
                    // Reading with get and a String cast means a missing statusCode throws
                    // JSONException and a non-string value throws ClassCastException. Both land in
                    // the catch block and become a failure event.
                    String resultCode = (String) jsonObject.get("statusCode");
                    // The general message is worked out before the branch and kept as the default.
                    // Only three QR-specific codes replace it. Here qrcode_not_found maps to the
                    // key_invalid string, whereas getDetailOrder maps the same code to
                    // qrcode_not_found.
                    String errorMsg = Utils.getStatusCodeAsMessage(resultCode);
                    if (SUCCESS.equalsIgnoreCase(resultCode) || OK.equalsIgnoreCase(resultCode)) {
                        EventBus.getInstance().post(new ProcessQRCodeOrderEvent(true, "", "", callingName));
                    } else {
                        if ("qrcode_invalid_with_merchant".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.order_qr_code_invalid);
                        } else if ("qrcode_not_found".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.key_invalid);
                        } else if ("qrcode_invalid_with_orderid".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.order_qr_code_invalid_order_id);
                        }
                        ProcessQRCodeOrderEvent event = new ProcessQRCodeOrderEvent(false, errorMsg, "", callingName);
                        EventBus.getInstance().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMsg = Utils.getErrorMessage(app, e);
                    EventBus.getInstance().post(new ProcessQRCodeOrderEvent(false, errorMsg, "", callingName));
                }
            }
        });
    }

    /**
     * Fetches one order's details by order number, QR code and merchant. Only SUCCESS is accepted,
     * not OK. The detail object is read from the nested "result" key, and the failure events carry
     * a null item.
     */
    public static void getDetailOrder(final String orderNumber, final String qrCode, final String merchantId, final String callingName) {
        TaskExecuter.getInstance(app).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = OrderRequest.getDetailQRCodeOrder(orderNumber, qrCode, merchantId);
                    OrderDetailItem data;
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("statusCode");
                    if (SUCCESS.equalsIgnoreCase(resultCode)) {
                        JSONObject subObject = jsonObject.getJSONObject("result");
                        data = new OrderDetailItem(subObject);
                        EventBus.getInstance().post(new OrderDetailEvent(true, "", "", data, callingName));
                    } else {
                        String errorMsg = Utils.getStatusCodeAsMessage(resultCode);
                        // Five known codes replace the general status message with a specific
                        // string. Any other code keeps the getStatusCodeAsMessage text computed
                        // just above.
                        if ("qrcode_invalid_with_merchant".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.order_qr_code_invalid);
                        } else if ("qrcode_not_found".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.qrcode_not_found);
                        } else if ("qrcode_invalid_with_orderid".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.order_qr_code_invalid_order_id);
                        } else if ("order_not_existed".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.order_not_existed);
                        } else if ("order_completed".equalsIgnoreCase(resultCode)) {
                            errorMsg = app.getString(R.string.scan_order_completed);
                        }

                        EventBus.getInstance().post(new OrderDetailEvent(false, errorMsg, "", null, callingName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String error = Utils.getErrorMessage(app, e);
                    EventBus.getInstance().post(new OrderDetailEvent(false, error, "", null, callingName));
                }
            }
        });
    }

    /**
     * Marks an order complete. Any status other than SUCCESS yields the generic error_message
     * string; the status code is not translated. A parse or network exception instead produces the
     * message from Utils.getErrorMessage.
     */
    public static void completedOrderDetail(final String orderNumber, final String orderId, final String callingName) {
        TaskExecuter.getInstance(app).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = OrderRequest.completeOrder(orderNumber, orderId);
                    JSONObject jsonObject = new JSONObject(result);
                    String statusCode = jsonObject.getString("statusCode");
                    if (SUCCESS.equalsIgnoreCase(statusCode)) {
                        EventBus.getInstance().post(new CompleteOrderEvent(true, "", "", callingName));
                    } else {
                        String error = app.getString(R.string.error_message);
                        EventBus.getInstance().post(new CompleteOrderEvent(false, error, "", callingName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String error = Utils.getErrorMessage(app, e);
                    EventBus.getInstance().post(new CompleteOrderEvent(false, error, "", callingName));
                }
            }
        });
    }

    /**
     * Processes an in-store withdrawal from a QR code. typeWithdrawCard is not sent to the server;
     * it is passed unchanged into every event so the subscriber knows which withdrawal flow the
     * reply belongs to. The success event carries a WithdrawRefundItem parsed from the result
     * object.
     */
    public static void withdrawInStore(final String qrCode, final int typeWithdrawCard, final String callingName) {
        TaskExecuter.getInstance(app).execute(new Runnable() {
            ArrayList<OrderItem> itemArrayList = new ArrayList<>();

            @Override
            public void run() {
                try {
                    String result = RequestUtils.processWithdraw(qrCode);
                    APIResultObject apiResultObject = new APIResultObject(result);
                    if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode()) || OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        WithdrawRefundItem data = new WithdrawRefundItem(new JSONObject(apiResultObject.getResult()));
                        EventBus.getInstance().post(new QRCodeWithdrawEvent(true, "", data, typeWithdrawCard, callingName));
                    } else {

                        // Error text is built by a fallback chain in which each step runs only
                        // while the message is still empty, so the first non-empty text wins. The
                        // order is the QR-code message, then a KYC message using the "limit"
                        // field, then a remaining-balance message using "remaining", then the
                        // not_enough_money string, and finally the general status message.
                        String errorMsg = Utils.getQRCodeErrorMessage(apiResultObject.getStatusCode());
                        // The result body is parsed only when it is non-empty. If it is non-empty
                        // but not a JSON object, the constructor throws and the catch block
                        // reports an exception message instead of any status-based text.
                        if (!TextUtils.isEmpty(apiResultObject.getResult())) {
                            JSONObject jsonObject = new JSONObject(apiResultObject.getResult());
                            if (TextUtils.isEmpty(errorMsg)) {
                                errorMsg = Utils.getKYCError(apiResultObject.getStatusCode(), jsonObject.optString("limit"));
                            }
                            if (TextUtils.isEmpty(errorMsg)) {
                                errorMsg = Utils.getMoneyRemainingToWithDrawal(apiResultObject.getStatusCode(), jsonObject.optString("remaining"));
                            }
                        }

                        if (TextUtils.isEmpty(errorMsg) && "not_enough_money".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                            errorMsg = app.getString(R.string.user_not_enough_money_to_withdraw);
                        }

                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                        }

                        EventBus.getInstance().post(new QRCodeWithdrawEvent(false, errorMsg, "", typeWithdrawCard, callingName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String error = Utils.getErrorMessage(app, e);
                    EventBus.getInstance().post(new QRCodeWithdrawEvent(false, error, "", typeWithdrawCard, callingName));
                }
            }
        });
    }

    /**
     * Checks whether a QR code can be refunded for a transaction. Gson maps the whole reply onto
     * QRCodeRefundItem, and the success event carries that object. If Gson returns null, for
     * example for an empty body, reading the status code throws and the catch block reports the
     * failure.
     */
    public static void checkRefundQRCode(final long fkUserApp, final String code, final String transactionId, final String callingName) {
        TaskExecuter.getInstance(app).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = RequestUtils.checkRefundQR(fkUserApp, code, transactionId);
                    QRCodeRefundItem qrCodeRefundItem = new Gson().fromJson(result, QRCodeRefundItem.class);
                    if (SUCCESS.equalsIgnoreCase(qrCodeRefundItem.getStatusCode()) || OK.equalsIgnoreCase(qrCodeRefundItem.getStatusCode())) {
                        EventBus.getInstance().post(new QRCodeRefundEvent(true, "", qrCodeRefundItem, callingName));
                    } else {
                        // A QR-specific message takes priority. When that lookup gives empty text,
                        // the general status-code message is used instead.
                        String errorMsg = Utils.getQRCodeErrorMessage(qrCodeRefundItem.getStatusCode());
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = Utils.getStatusCodeAsMessage(qrCodeRefundItem.getStatusCode());
                        }
                        EventBus.getInstance().post(new QRCodeRefundEvent(false, errorMsg, "", callingName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String error = Utils.getErrorMessage(app, e);
                    EventBus.getInstance().post(new QRCodeRefundEvent(false, error, "", callingName));
                }
            }
        });
    }

    /**
     * Sends a refund built from refundDetailItem together with a code and a transaction id. The
     * success event carries the parsed RefundResponseItem. The failure event carries only the
     * message chosen by the status checks below.
     */
    public static void processRefundTransaction(final RefundDetailItem refundDetailItem, final String code, String transactionId, final String callingName) {
        TaskExecuter.getInstance(app).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = RequestUtils.refundTransaction(refundDetailItem, code, transactionId);
                    JSONObject jsonObject = new JSONObject(result);
                    RefundResponseItem refundResponseItem = new RefundResponseItem(jsonObject);
                    String status = refundResponseItem.getStatusCode();
                    if (SUCCESS.equalsIgnoreCase(status) || OK.equalsIgnoreCase(status)) {
                        EventBus.getInstance().post(new RefundTransactionEvent(true, "", refundResponseItem, callingName));
                    } else {
                        String errorMsg;
                        // Eight known refund codes map directly to fixed strings, for example
                        // manager_key_expired to the manager-code-expired message. Every other
                        // code falls to the else branch, which builds the message from the reply
                        // body.
                        if ("amount_enter_is_large_than_amount_kk_pay".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.refund_amount_invalid);
                        } else if ("merchant_not_enough_money".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.refund_not_enough_money);
                        } else if ("permission_denied".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.msg_error_manager_permission_denied);
                        } else if ("manager_key_expired".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.msg_error_manager_code_expired);
                        } else if ("key_expired".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.msg_error_refund_code_expired);
                        } else if ("manager_key_is_used".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.msg_error_manager_code_is_used);
                        } else if ("manager_key_not_exists".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.msg_error_manager_code_not_exist);
                        } else if ("card_dest_invalid".equalsIgnoreCase(status)) {
                            errorMsg = app.getString(R.string.msg_card_dest_invalid);

                        } else {
                            // The result is also compared with the literal text "null" because it
                            // can arrive as that string rather than as a Java null. When a real
                            // body exists, its "limit" field feeds the KYC message. Otherwise the
                            // QR-code lookup is tried, then the general status lookup.
                            if (refundResponseItem.getResult() != null && !"null".equalsIgnoreCase(refundResponseItem.getResult())) {
                                JSONObject subObject = new JSONObject(refundResponseItem.getResult());
                                errorMsg = Utils.getKYCError(refundResponseItem.getStatusCode(), subObject.optString("limit"));
                            } else {
                                errorMsg = Utils.getQRCodeErrorMessage(refundResponseItem.getStatusCode());
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = Utils.getStatusCodeAsMessage(refundResponseItem.getStatusCode());
                                }
                            }
                            // This is the last fallback: if the KYC lookup returned empty text,
                            // the general status message for the same code is used.
                            if (TextUtils.isEmpty(errorMsg)) {
                                errorMsg = Utils.getStatusCodeAsMessage(status);
                            }
                        }
                        EventBus.getInstance().post(new RefundTransactionEvent(false, errorMsg, "", callingName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    final String error = Utils.getErrorMessage(app, e);
                    EventBus.getInstance().post(new RefundTransactionEvent(false, error, "", callingName));
                }
            }
        });
    }

    /**
     * Signs the device in with a PIN. On success it saves the account, sets the session globals
     * and the user type, then posts a LoginEvent with the account. Each known failure code posts
     * its own message, and an empty reply posts the generic error string.
     */
    public static void login(final String deviceId, final String pin, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String loginResult = AccountRequest.login(deviceId, pin);
                if (!TextUtils.isEmpty(loginResult)) {
                    APIResultObject apiResultObject = new APIResultObject(loginResult);
                    String result = apiResultObject.getResult();
                    if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        JSONObject jsonObject = new JSONObject(result);
                        // accountInfo and loginInformation are nested as JSON text and are parsed
                        // separately. If either key is missing, optString returns an empty string,
                        // new JSONObject throws, and the catch block reports a failure before any
                        // state is changed.
                        JSONObject subObject = new JSONObject(jsonObject.optString("accountInfo"));
                        MerchantAccountObj merchantAccountObj = new MerchantAccountObj(subObject);

                        JSONObject objLogin = new JSONObject(jsonObject.optString("loginInformation"));
                        MerchantLoginInfoObj loginInfo = new MerchantLoginInfoObj(objLogin);

                        // The entered PIN is stored on the new account object, and the user id is
                        // copied from the account object already held in VKRegApplication. That
                        // object must be non-null here; otherwise the call throws and login
                        // reports failure. The account is saved only after both values are set.
                        merchantAccountObj.setPinPass(pin);
                        merchantAccountObj.setUserId(VKRegApplication.merchantAccountObj.getUserId());
                        Utils.saveAccountObject(merchantAccountObj);

                        // The token, staff name and staff id are stored globally before the event
                        // is posted, so subscribers reacting to success can already use them for
                        // later requests.
                        Constant.token = loginInfo.getToken();
                        Constant.fullNameStaff = loginInfo.getFullNameStaff();
                        Constant.userIDStaff = loginInfo.getUserIDInfo();
                        // 2 = staff, 1 = manager
                        if ("ARM_STAFF".equalsIgnoreCase(loginInfo.getRole())) {
                            VKRegApplication.userType = 2;
                        } else {
                            VKRegApplication.userType = 1;
                        }

                        EventBus.getInstance().post(new LoginEvent(true, "", merchantAccountObj, callingName));
                    } else if ("incorrect_login_password".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        JSONObject jsonObject = new JSONObject(result);
                        // The incorrect-password message is filled with the "times" value from the
                        // body. For example, times 2 puts "2" into the string. A missing field
                        // gives 0 from optInt.
                        EventBus.getInstance().post(new LoginEvent(false, String.format(app.getString(R.string.sign_in_incorrect_passpin), String.valueOf(jsonObject.optInt("times"))), "", callingName));

                    } else if ("account_lockout".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        EventBus.getInstance().post(new LoginEvent(false, app.getString(R.string.sign_in_account_lockout), "", callingName));

                    } else if ("permission_denied".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        // For permission_denied, an exception text holding the device id and
                        // serial number is sent through sendErrorLog. That runs as a separate
                        // background task, so the LoginEvent is posted without waiting for the log
                        // upload.
                        Exception ex = new Exception("permission_denied: " + Constant.deviceId + "=======SerialNO: " + Constant.serialNO);
                        sendErrorLog(ex);
                        EventBus.getInstance().post(new LoginEvent(false, app.getString(R.string.sign_in_permission_denied), "", callingName));

                    } else if ("account_deactivated".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        EventBus.getInstance().post(new LoginEvent(false, app.getString(R.string.deactivated_merchant_message), "", callingName));

                    } else {
                        String erroMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                        EventBus.getInstance().post(new LoginEvent(false, erroMsg, "", callingName));
                    }
                } else {
                    String error = app.getString(R.string.error_message);
                    EventBus.getInstance().post(new LoginEvent(false, error, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new LoginEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Loads the terminal's transaction history for a date range, with start and limit passed to
     * the request for paging. Success is judged by the numeric status, not by the status code. The
     * success event carries the filtered list, and the failure events carry null.
     */
    public static void getTransactionHistory(final String deviceID, final long startDate, final long endDate, final int start, final int limit, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            ArrayList<ItemTransactionHistory> transactionHistories = new ArrayList<>();
            try {
                String result = TransactionHistoryRequest.getTransactionHistory(deviceID, startDate, endDate, start, limit);
                APIResultObject resultObject = new APIResultObject(result);
                // Converting the status with String.valueOf makes the comparison work whatever
                // type getStatus returns. Only "0" counts as success for this endpoint.
                if ("0".equalsIgnoreCase(String.valueOf(resultObject.getStatus()))) {
                    // The full reply is parsed a second time to read the "result" array directly
                    // from the top-level object, instead of going through getResult. A missing or
                    // non-array "result" throws and becomes a failure event.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray data = jsonObject.getJSONArray("result");
                    for (int i = 0; i < data.length(); i++) {
                        ItemTransactionHistory history = new ItemTransactionHistory(data.getJSONObject(i));
                        // category 20 is left out of the history
                        if (history.getCategoryCard() != 20) {
                            transactionHistories.add(history);
                        }
                    }
                    EventBus.getInstance().post(new GetTransactionHistoryEvent(true, "", "", transactionHistories, callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(resultObject.getStatusCode());
                    EventBus.getInstance().post(new GetTransactionHistoryEvent(false, errorMsg, "", null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new GetTransactionHistoryEvent(false, error, "", null, callingName));
            }
        });
    }

    /**
     * Sends a cash adjustment of the given amount for a card id. Either SUCCESS or OK counts as
     * success. The success event carries a CashAdjustInfo parsed from the result object; failures
     * carry null.
     */
    public static void processCashAdjust(final String fkSandDollarCard, final Double amount, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = CashCardRequest.processCashAdjust(fkSandDollarCard, amount);
                APIResultObject resultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(resultObject.getStatusCode()) || OK.equalsIgnoreCase(resultObject.getStatusCode())) {
                    JSONObject jsonObject = new JSONObject(resultObject.getResult());
                    CashAdjustInfo cashAdjustInfo = new CashAdjustInfo(jsonObject);
                    EventBus.getInstance().post(new CashAdjustEvent(true, "", "", cashAdjustInfo, callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(resultObject.getStatusCode());
                    EventBus.getInstance().post(new CashAdjustEvent(false, errorMsg, "", null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new CashAdjustEvent(false, error, "", null, callingName));
            }
        });
    }

    /**
     * Fetches the store and terminal cash totals. Either SUCCESS or OK counts as success, and the
     * result object is parsed into StoreTerminalCashInfo. A result that is not a JSON object
     * throws and is reported through the catch block.
     */
    public static void getStoreTerminalCash(final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.getStoreTerminalCash();
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode()) || OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    StoreTerminalCashInfo storeTerminalCashInfo = new StoreTerminalCashInfo(new JSONObject(apiResultObject.getResult()));
                    EventBus.getInstance().post(new GetStoreTerminalCashEvent(true, "", "", storeTerminalCashInfo, callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new GetStoreTerminalCashEvent(false, errorMsg, "", null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new GetStoreTerminalCashEvent(false, error, "", null, callingName));
            }
        });
    }

    /**
     * Fetches the close-out summary before a close-out. Only OK counts as success here; a SUCCESS
     * status is treated as a failure and translated by the general lookup.
     */
    public static void summaryCloseOut(final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.summaryCloseOut();
                APIResultObject resultObject = new APIResultObject(result);
                if (OK.equalsIgnoreCase(resultObject.getStatusCode())) {
                    String data = resultObject.getResult();
                    JSONObject jsonObject = new JSONObject(data);
                    CloseOutSummaryItem summaryItem = new CloseOutSummaryItem(jsonObject);
                    EventBus.getInstance().post(new SummaryCloseOutEvent(true, "", summaryItem, callingName));
                } else {
                    String errorMessage = Utils.getStatusCodeAsMessage(resultObject.getStatusCode());
                    EventBus.getInstance().post(new SummaryCloseOutEvent(false, errorMessage, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new SummaryCloseOutEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Performs the close-out itself. Like summaryCloseOut, it accepts only OK. The success event
     * carries no data, only the flag and callingName.
     */
    public static void closeOut(final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.closeOut();
                APIResultObject resultObject = new APIResultObject(result);
                if (OK.equalsIgnoreCase(resultObject.getStatusCode())) {
                    EventBus.getInstance().post(new CloseOutEvent(true, "", "", callingName));
                } else {
                    String errorMessage = Utils.getStatusCodeAsMessage(resultObject.getStatusCode());
                    EventBus.getInstance().post(new CloseOutEvent(false, errorMessage, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new CloseOutEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Verifies a user PIN on the server. OK means correct. invalid_pin gives the fixed
     * incorrect-PIN string, and any other code goes through the general lookup.
     */
    public static void checkPIN(final String pin, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = AccountRequest.checkUserPIN(pin);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    EventBus.getInstance().post(new CheckPINEvent(true, "", "", callingName));
                } else if ("invalid_pin".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    String msg = app.getString(R.string.error_pin_incorrect);
                    EventBus.getInstance().post(new CheckPINEvent(false, msg, "", callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new CheckPINEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new CheckPINEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Logs the merchant out on the server. Either OK or SUCCESS counts as success. This method
     * changes no local state, so any local clean-up after logout is left to subscribers of
     * LogoutEvent.
     */
    public static void logout(final long merchantId, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = AccountRequest.logout(merchantId);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (OK.equalsIgnoreCase(apiResultObject.getStatusCode()) || SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    EventBus.getInstance().post(new LogoutEvent(true, "", "", callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new LogoutEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new LogoutEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Requests an NFC payment token for a wallet. Success is accepted on an OK status code or a
     * numeric status of "0". The raw result string is passed unchanged in the event for
     * postPayment to use.
     */
    public static void generateTokenNFC(final String walletId, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = PaymentRequest.generateTokenNFC(walletId);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (OK.equalsIgnoreCase(apiResultObject.getStatusCode()) || "0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    EventBus.getInstance().post(new GenerateTokenNFCEvent(true, "", apiResultObject.getResult(), callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new GenerateTokenNFCEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new GenerateTokenNFCEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Pays a merchant from a wallet using a token, normally from generateTokenNFC, with an amount
     * and a currency code. Success requires two checks: the outer status code must be "0", and the
     * PaymentItem's own status must also be "0". Failure events carry the message chosen by the
     * checks below.
     */
    public static void postPayment(final String walletId, final String token, final double amount, final long merchantId, final String callingName, String currencyCode) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = PaymentRequest.postPayment(walletId, token, amount, merchantId, currencyCode);
                // The raw reply is queued for logging at level 1 before any parsing. Because it
                // runs as its own task, the log is sent even when the parsing below throws.
                sendLogByLevel(new Exception("deal/get/payWithVKPOSS" + result), 1);
                APIResultObject apiResultObject = new APIResultObject(result);
                if ("0".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    PaymentItem paymentItem = new PaymentItem(apiResultObject.getResult());
                    if (paymentItem.getStatus() != null && "0".equalsIgnoreCase(paymentItem.getStatus())) {
                        EventBus.getInstance().post(new PaymentEvent(true, "", paymentItem, null, callingName));
                    } else {
                        // This branch handles an outer "0" with a missing or non-zero inner
                        // status. The message is looked up from the outer status code, which is
                        // "0" here.
                        String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                        EventBus.getInstance().post(new PaymentEvent(false, errorMsg, null, null, callingName));
                    }
                } else {
                    PaymentErrorItem paymentErrorItem = new PaymentErrorItem(apiResultObject.getResult());

                    String errorMessage = "";
                    // The KYC message is tried first, but only when the error body has a limit
                    // value.
                    if (paymentErrorItem.getLimit() != null) {
                        errorMessage = Utils.getKYCError(paymentErrorItem.getStatusCode(), paymentErrorItem.getLimit());
                    }
                    if (TextUtils.isEmpty(errorMessage) && apiResultObject.getStatusCode() != null) {
                        // Java's string switch is case-sensitive, unlike the equalsIgnoreCase
                        // checks elsewhere, so only exact codes match. The null check is needed
                        // because switching on a null String throws. Unlisted codes leave the
                        // message empty for the fallbacks.
                        switch (apiResultObject.getStatusCode()) {
                            case "key_expired":
                                errorMessage = app.getString(R.string.key_expired);
                                break;
                            case "key_is_used":
                                errorMessage = app.getString(R.string.key_is_used);
                                break;
                            case "not_enough_money":
                                errorMessage = app.getString(R.string.not_enough_money);
                                break;
                            case "merchant_not_support":
                                errorMessage = app.getString(R.string.error_merchant_not_support);
                                break;
                            case "merchant_not_enough_money_for_fee_payment":
                                errorMessage = app.getString(R.string.merchant_not_enough_money_for_fee_payment);
                                break;
                            case "merchant_sand_dollar_not_existed":
                                errorMessage = app.getString(R.string.merchant_sand_dollar_not_existed);
                                break;
                            case "payment_method_not_support":
                                errorMessage = app.getString(R.string.msg_payment_not_support);
                                break;
                            case "kyc_lv2_required":
                                errorMessage = app.getString(R.string.kyc_level2_required);
                                break;
                        }
                    }

                    // Two fallbacks run in order: the payment-specific lookup, then the general
                    // status lookup. Each runs only if the message is still empty.
                    errorMessage = TextUtils.isEmpty(errorMessage) ? Utils.getPaymentErrorMessage(apiResultObject.getStatusCode()) : errorMessage;
                    errorMessage = TextUtils.isEmpty(errorMessage) ? Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode()) : errorMessage;

                    EventBus.getInstance().post(new PaymentEvent(false, errorMessage, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new PaymentEvent(false, error, null, null, callingName));
            }
        });
    }

    /**
     * Fetches end-of-day summaries as a JSON array. Only OK counts as success. Each element
     * becomes a CloseOutSummaryItem in order; an empty array gives a successful event with an
     * empty list.
     */
    public static void getEODSummary(final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String jsonResult = RequestUtils.getEODSummary();
                APIResultObject resultObject = new APIResultObject(jsonResult);
                if (OK.equalsIgnoreCase(resultObject.getStatusCode())) {
                    String data = resultObject.getResult();
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<CloseOutSummaryItem> summaryItemArrayList = new ArrayList<>();
                    //sub data
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subObject = jsonArray.getJSONObject(i);
                        CloseOutSummaryItem summaryItem = new CloseOutSummaryItem(subObject);
                        summaryItemArrayList.add(summaryItem);
                    }
                    EventBus.getInstance().post(new EODSummaryEvent(true, "", summaryItemArrayList, null, callingName));
                } else {
                    String errorMessage = Utils.getStatusCodeAsMessage(resultObject.getStatusCode());
                    EventBus.getInstance().post(new EODSummaryEvent(false, errorMessage, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new EODSummaryEvent(false, error, null, null, callingName));
            }
        });
    }

    /**
     * Registers a terminal, or updates its name and start date, for a device id. Only SUCCESS
     * counts as success. The terminal-specific error lookup is tried first, then the general
     * status lookup.
     */
    public static void registerOrUpdateTerminal(final String deviceId, final String name, final long startDate, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.registerOrUpdateTerminal(deviceId, name, startDate);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    EventBus.getInstance().post(new RegisterOrUpdateTerminalEvent(true, "", null, callingName));
                } else {
                    String errorMsg = Utils.getRegisterOrUpdateTerminalError(apiResultObject.getStatusCode());
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    }

                    EventBus.getInstance().post(new RegisterOrUpdateTerminalEvent(false, errorMsg, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new RegisterOrUpdateTerminalEvent(false, error, null, callingName));
            }
        });
    }

    /**
     * Loads the business locations for driverId. Only SUCCESS counts as success, and the success
     * event carries the filtered list.
     */
    public static void getBusinessLocation(final long driverId, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.getBusinessLocation(driverId);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    String data = apiResultObject.getResult();
                    JSONArray jsonArray = new JSONArray(data);
                    List<BusinessLocationItem> businessLocationItems = new ArrayList<>();
                    // An empty array is reported as a failure with the no-business-location
                    // message. A non-empty array in which every entry has a blank address is still
                    // a success, but with an empty list, because blank addresses are only filtered
                    // out inside the loop.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jSonObject = jsonArray.getJSONObject(i);
                            BusinessLocationItem businessLocationItem = new BusinessLocationItem(jSonObject);
                            if (!TextUtils.isEmpty(businessLocationItem.getAddress())) {
                                businessLocationItems.add(businessLocationItem);
                            }
                        }
                        EventBus.getInstance().post(new GetBusinessLocationEvent(true, "", businessLocationItems, null, callingName));
                    } else {
                        String errorMsg = app.getString(R.string.terminal_no_business_location_created);
                        EventBus.getInstance().post(new GetBusinessLocationEvent(false, errorMsg, null, null, callingName));
                    }
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new GetBusinessLocationEvent(false, errorMsg, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new GetBusinessLocationEvent(false, error, null, null, callingName));
            }
        });
    }

    /**
     * Loads one terminal by id and caches its details globally before notifying. The failure
     * events carry a null TerminalItem, and the cached fields are left unchanged in that case.
     */
    public static void getTerminalByTerminalId(final String terminalId, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.getTerminalByTerminalId(terminalId);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    String data = apiResultObject.getResult();
                    JSONObject jsonObject = new JSONObject(data);
                    TerminalItem terminalItem = new TerminalItem(jsonObject);
                    // The terminal's address, name and logo URL are written to VKRegApplication
                    // statics on the worker thread before the post, so subscribers can read them.
                    // Other screens can read these fields without waiting for this event.
                    VKRegApplication.mTerminalLocation = terminalItem.getBusinessLocationAddress();
                    VKRegApplication.mTerminalName = terminalItem.getName();
                    VKRegApplication.mTerminalLogoURL = terminalItem.getLogoUrl();
                    EventBus.getInstance().post(new GetTerminalEvent(true, "", terminalItem, null, callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new GetTerminalEvent(false, errorMsg, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new GetTerminalEvent(false, error, null, null, callingName));
            }
        });
    }

    /**
     * Uploads an exception through HttpUtils.postLogsValue on a background task. It posts no
     * event, and an upload failure is only printed, so callers never learn whether the log
     * arrived.
     */
    public static void sendErrorLog(final Exception ex) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                HttpUtils.postLogsValue(ex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Same as sendErrorLog, but passes a level with the exception; postPayment uses level 1 for
     * raw payment replies.
     */
    public static void sendLogByLevel(final Exception ex, final int level) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                HttpUtils.postLogsValue(ex, level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Records a punch-card use from QR code data. The reply is wrapped in APIDataObject, and its
     * data is parsed as a JSON object. That object's "result" field is a status word rather than a
     * nested body. On success the same object is turned into a PunchCardItem.
     */
    public static void processPunchCard(final long qrCode, final long currentPunch, final long option, final long fkMerchant, final long fkBuyer, final String rawString, final String symbol, final int qrCodeType, final String conditionType, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String punchCardResult = RequestUtils.processPunchCard(qrCode, currentPunch, option, fkMerchant, fkBuyer, rawString, symbol, qrCodeType, conditionType);
                APIDataObject apiDataObject = new APIDataObject(punchCardResult);
                JSONObject jsonObject = new JSONObject(apiDataObject.getData());
                String result = jsonObject.getString("result");
                if (SUCCESS.equalsIgnoreCase(result)) {
                    PunchCardItem punchCardItem = new PunchCardItem(jsonObject);
                    EventBus.getInstance().post(new ProcessPunchCardEvent(true, "", punchCardItem, null, callingName));
                } else if (result.toUpperCase(Locale.US).contains("EXPIRED")
                        || result.toUpperCase(Locale.US).contains("CURRENT_PUNCH_LARGE_THAN_TIME_BUY")) {
                    String errorMsg = app.getString(R.string.ringup_code_expired);
                    EventBus.getInstance().post(new ProcessPunchCardEvent(false, errorMsg, null, null, callingName));
                } else {
                    // For other result words, the message comes from the envelope's status code,
                    // not from the "result" word tested above.
                    String errorMsg = Utils.getStatusCodeAsMessage(apiDataObject.getStatusCode());
                    EventBus.getInstance().post(new ProcessPunchCardEvent(false, errorMsg, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new ProcessPunchCardEvent(false, error, null, null, callingName));
            }
        });
    }

    /**
     * Asks the server for a manager QR code. Success is a numeric status of "0", and the result
     * string is passed unchanged in the event. permission_denied replaces the general message with
     * the manager permission-denied string.
     */
    public static void generateQRCodeManager(final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.generateQRCodeManager();
                APIResultObject apiResultObject = new APIResultObject(result);
                if ("0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    EventBus.getInstance().post(new GenerateQRCodeManagerEvent(true, "", apiResultObject.getResult(), callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    if ("permission_denied".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMsg = app.getString(R.string.msg_error_manager_permission_denied);
                    }
                    EventBus.getInstance().post(new GenerateQRCodeManagerEvent(false, errorMsg, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new GenerateQRCodeManagerEvent(false, error, null, callingName));
            }
        });
    }

    /**
     * Changes the PIN from oldPin to newPin. The status code is the receiver of equalsIgnoreCase
     * here, so a null status code throws and is reported through the catch block. invalid_pin and
     * new_pin_invalid share the process-not-completed message.
     */
    public static void updatePin(final String oldPin, final String newPin, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.updatePIN(oldPin, newPin);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (apiResultObject.getStatusCode().equalsIgnoreCase(SUCCESS)) {
                    EventBus.getInstance().post(new UpdatePinEvent(true, "", "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("invalid_pin") || apiResultObject.getStatusCode().equalsIgnoreCase("new_pin_invalid")) {
                    String errorMsg = app.getString(R.string.process_not_completed);
                    EventBus.getInstance().post(new UpdatePinEvent(false, errorMsg, "", callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new UpdatePinEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new UpdatePinEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Starts PIN recovery by email for a device. email_invalid maps to the not-registered message,
     * and the two send or create failures share the process-not-completed message. As in
     * updatePin, a null status code ends in the catch block.
     */
    public static void sendEmailForgotPIN(final String email, final String deviceId, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.forgotPinByEmail(email, deviceId);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (apiResultObject.getStatusCode().equalsIgnoreCase(SUCCESS)) {
                    EventBus.getInstance().post(new SendEmailForgotPINEvent(true, "", "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("email_invalid")) {
                    String errorMsg = app.getString(R.string.email_not_registered);
                    EventBus.getInstance().post(new SendEmailForgotPINEvent(false, errorMsg, "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("send_email_failed")
                        || apiResultObject.getStatusCode().equalsIgnoreCase("create_otp_failed")) {
                    String errorMsg = app.getString(R.string.process_not_completed);
                    EventBus.getInstance().post(new SendEmailForgotPINEvent(false, errorMsg, "", callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new SendEmailForgotPINEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new SendEmailForgotPINEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Starts PIN recovery by SMS. Four named failure codes map to three fixed messages, and any
     * other code goes through the general lookup.
     */
    public static void sendPhoneForgotPIN(final String phoneNumber, final String deviceId, final String countryIso, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String inputPhoneNumber = "";
                // On tablets the number is sent with a leading plus sign, for example "1234567"
                // becomes "+1234567". On other devices it is sent as entered. validateOTPCode
                // applies the same rule, so both requests carry the phone number in the same form.
                if (Constant.isTablet) {
                    inputPhoneNumber = "+" + phoneNumber;
                } else {
                    inputPhoneNumber = phoneNumber;
                }
                String result = RequestUtils.forgotPinByPhone(inputPhoneNumber, deviceId, countryIso);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (apiResultObject.getStatusCode().equalsIgnoreCase(SUCCESS)) {
                    EventBus.getInstance().post(new SendPhoneForgotPINEvent(true, "", "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("phone_not_registered")
                        || apiResultObject.getStatusCode().equalsIgnoreCase("phone_invalid")) {
                    String errorMsg = app.getString(R.string.phone_number_not_registered);
                    EventBus.getInstance().post(new SendPhoneForgotPINEvent(false, errorMsg, "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("send_sms_failed")
                        || apiResultObject.getStatusCode().equalsIgnoreCase("create_otp_failed")) {
                    String errorMsg = app.getString(R.string.process_not_completed);
                    EventBus.getInstance().post(new SendPhoneForgotPINEvent(false, errorMsg, "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("phone_number_invalid")) {
                    String errorMsg = app.getString(R.string.error_invalid_phone_number_format);
                    EventBus.getInstance().post(new SendPhoneForgotPINEvent(false, errorMsg, "", callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new SendPhoneForgotPINEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new SendPhoneForgotPINEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Checks the OTP code sent during PIN recovery, along with the OTP type and the same phone
     * number. Invalid and expired codes get their own messages, and other codes go through the
     * general lookup.
     */
    public static void validateOTPCode(final String verificationCode, final String deviceId, final int otpType, final String phone, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String wrapPhoneNumber = "";
                if (Constant.isTablet) {
                    wrapPhoneNumber = "+" + phone;
                } else {
                    wrapPhoneNumber = phone;
                }
                String result = RequestUtils.validateOTP(verificationCode, deviceId, otpType, wrapPhoneNumber);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (apiResultObject.getStatusCode().equalsIgnoreCase(SUCCESS)) {
                    EventBus.getInstance().post(new ValidateOTPEvent(true, "", "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("otp_code_invalid")) {
                    String errorMsg = app.getString(R.string.verification_code_invalid);
                    EventBus.getInstance().post(new ValidateOTPEvent(false, errorMsg, "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("otp_code_expired")) {
                    String errorMsg = app.getString(R.string.verification_code_expired);
                    EventBus.getInstance().post(new ValidateOTPEvent(false, errorMsg, "", callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new ValidateOTPEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new ValidateOTPEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Sets a new PIN using the OTP from the recovery flow. otp_code_invalid and new_pin_invalid
     * share the process-not-completed message, and other codes go through the general lookup.
     */
    public static void resetPIN(final String deviceId, final String newPin, final String verificationCode, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.resetPIN(deviceId, newPin, verificationCode);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (apiResultObject.getStatusCode().equalsIgnoreCase(SUCCESS)) {
                    EventBus.getInstance().post(new ResetPinEvent(true, "", "", callingName));
                } else if (apiResultObject.getStatusCode().equalsIgnoreCase("otp_code_invalid") || apiResultObject.getStatusCode().equalsIgnoreCase("new_pin_invalid")) {
                    String errorMsg = app.getString(R.string.process_not_completed);
                    EventBus.getInstance().post(new ResetPinEvent(false, errorMsg, "", callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new ResetPinEvent(false, errorMsg, "", callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new ResetPinEvent(false, error, "", callingName));
            }
        });
    }

    /**
     * Reads phone plan details from a QR code. Success is a numeric status of "0", and the result
     * object becomes PhonePlanInfo. Three codes replace the general message: service unavailable,
     * wrong code and expired code.
     */
    public static void getInfoPhonePlan(final String qrCode, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.getInfoPhonePlan(qrCode);
                APIResultObject apiResultObject = new APIResultObject(result);
                if ("0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    JSONObject jsonObject = new JSONObject(apiResultObject.getResult());
                    PhonePlanInfo phonePlanInfo = new PhonePlanInfo(jsonObject);
                    EventBus.getInstance().post(new PhonePlanInfoEvent(true, "", null, phonePlanInfo, callingName));
                } else {
                    String errorMessage = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    if ("service_unavailable".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMessage = app.getString(R.string.message_server_unavailable);
                    } else if ("qr_code_invalid".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMessage = app.getString(R.string.ringup_scan_wrong_code);
                    } else if ("qr_code_expired".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMessage = app.getString(R.string.ringup_code_expired);
                    }
                    EventBus.getInstance().post(new PhonePlanInfoEvent(false, errorMessage, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new PhonePlanInfoEvent(false, error, null, null, callingName));
            }
        });
    }

    /**
     * Buys a phone plan with a wallet, a token, an amount and an order number. On a numeric status
     * of "0", the result is parsed as an ItemTransactionHistory record of the purchase. Failures
     * use the top-up error lookup with a fixed label, a fixed currency and a null second argument.
     */
    public static void processBuyPhonePlan(final String walletId, final String tokenRingUp, final Double amount, final String orderNumber, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.processBuyPhonePlan(walletId, tokenRingUp, amount, orderNumber);
                APIResultObject apiResultObject = new APIResultObject(result);
                if ("0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    JSONObject jsonObject = new JSONObject(apiResultObject.getResult());
                    ItemTransactionHistory history = new ItemTransactionHistory(jsonObject);
                    EventBus.getInstance().post(new PhonePlanPurchaseEvent(true, "", null, history, callingName));
                } else {
                    String errorMsg = Utils.getErrorTopupMessage(apiResultObject.getStatusCode(), null, "Phone Plan Purchase", "BTC");
                    EventBus.getInstance().post(new PhonePlanPurchaseEvent(false, errorMsg, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new PhonePlanPurchaseEvent(false, error, null, null, callingName));
            }
        });
    }

    /**
     * Loads the merchant's feature list. The event carries both the filtered list for display and
     * a map of every feature by code.
     */
    public static void getFeaturesInfo(final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.getFeaturesInfo();
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    JSONArray jsonArray = new JSONArray(apiResultObject.getResult());
                    ItemFeature item;
                    ArrayList<ItemFeature> itemFeatureList = new ArrayList<>();
                    Map<String, ItemFeature> hashMap = new HashMap<>();
                    for (int j = 0; j < jsonArray.length(); j++) {

                        item = new ItemFeature(jsonArray.getJSONObject(j));
                        // The map entry is written before the skip checks, so the map holds every
                        // feature, including hidden ones. If two entries share a code, the later
                        // one replaces the earlier one in the map, while both can appear in the
                        // list.
                        hashMap.put(item.getCode(), item);
                        // The close-out report and refund features are always left out of the
                        // list. Order creation is left out only when not on a tablet. For example,
                        // on a phone the codes [refund, orderCreation, X] give a list containing
                        // only X.
                        if ("merchantfeatures.closeoutreport".equalsIgnoreCase(item.getCode())
                                || "merchantfeatures.refund".equalsIgnoreCase(item.getCode())) {
                            continue;
                        } else if ("merchantfeatures.orders.orderCreation".equalsIgnoreCase(item.getCode()) && !Constant.isTablet) {
                            continue;
                        }
                        itemFeatureList.add(item);
                    }
                    EventBus.getInstance().post(new GetFeaturesInfoEvent(true, "", null, itemFeatureList, hashMap, callingName));
                } else {
                    String errorMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new GetFeaturesInfoEvent(false, errorMsg, null, null, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new GetFeaturesInfoEvent(false, error, null, null, null, callingName));
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and changes the given list in place; it returns
     * the same list object. The first order-creation feature, matched by code ignoring case, is
     * moved to index 0. For example, [A, B, OC] becomes [OC, A, B]. A list without that feature is
     * returned unchanged.
     */
    public static ArrayList<ItemFeature> homeItemsReset(ArrayList<ItemFeature> itemFeatures) {
        ItemFeature temp = null;
        for (ItemFeature item : itemFeatures) {
            if ("merchantfeatures.orders.orderCreation".equalsIgnoreCase(item.getCode())) {
                temp = item;
                break;
            }
        }
        if (temp != null) {
            itemFeatures.remove(temp);
            itemFeatures.add(0, temp);
        }
        return itemFeatures;
    }

    /**
     * Submits a new order with payment, serializing the model through its toJSON text. Each
     * failure type posts a different payload with the status code as a tag. Out-of-stock and
     * invalid-product replies carry lists for the screen to mark, while other errors carry only a
     * message.
     */
    public static void processOrderCreationPayment(final OrderCreationModel orderCreation, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String orderCreationResult = RequestUtils.processOrderCreationPayment(new JSONObject(orderCreation.toJSON()));
                APIResultObject apiResultObject = new APIResultObject(orderCreationResult);
                // String.valueOf turns a null status code into the text "null", so this comparison
                // cannot throw and a missing code simply fails.
                if (OK.equalsIgnoreCase(String.valueOf(apiResultObject.getStatusCode()))) {
                    EventBus.getInstance().post(new ProcessOrderCreationPaymentEvent(true, "", null, "", callingName));
                } else {
                    if ("out_of_stock".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        // On out_of_stock, each array element is converted by GsonUtils into an
                        // order model. The untyped list is sent with an empty message and the code
                        // as its tag.
                        JSONArray jsonArray = new JSONArray(apiResultObject.getResult());
                        ArrayList arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList.add(GsonUtils.convertFromJSONToSubmitOrderModel(jsonArray.get(i).toString()));
                        }
                        EventBus.getInstance().post(new ProcessOrderCreationPaymentEvent(false, "", arrayList, "out_of_stock", callingName));
                    } else if ("product_invalid".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        // On product_invalid, only each element's productId is kept, with an empty
                        // string when it is missing, and the list is sent with the
                        // product-not-found message.
                        JSONArray jsonArray = new JSONArray(apiResultObject.getResult());
                        ArrayList<String> productIDStrings = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = new JSONObject(jsonArray.get(i).toString());
                            productIDStrings.add(object.optString("productId"));
                        }
                        EventBus.getInstance().post(new ProcessOrderCreationPaymentEvent(false, app.getString(R.string.error_product_not_found), productIDStrings, "product_invalid", callingName));
                    } else if ("kz_merchant_invalid".equalsIgnoreCase(apiResultObject.getStatusCode()) || "kz_merchant_category_invalid".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        EventBus.getInstance().post(new ProcessOrderCreationPaymentEvent(false, app.getString(R.string.error_product_not_found), null, apiResultObject.getStatusCode(), callingName));
                    } else if ("merchant_not_enough_money_for_fee_payment".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        EventBus.getInstance().post(new ProcessOrderCreationPaymentEvent(false, app.getString(R.string.merchant_not_enough_money_for_fee_payment_create_order_case), null, apiResultObject.getStatusCode(), callingName));
                    } else {
                        // For other codes, the message is chosen by a chain: the KYC message when
                        // a result body exists, then the payment lookup, then
                        // handleSubmitOrderStatusCode. Each step runs only if the earlier ones
                        // gave empty text.
                        String errorMessage = "";
                        if (!Utils.isNull(apiResultObject.getResult())) {
                            errorMessage = Utils.getKYCError(apiResultObject);
                        }
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = Utils.getPaymentErrorMessage(apiResultObject.getStatusCode());
                        }
                        errorMessage = TextUtils.isEmpty(errorMessage) ? CommonUtils.INSTANCE.handleSubmitOrderStatusCode(apiResultObject.getStatusCode()) : errorMessage;
                        EventBus.getInstance().post(new ProcessOrderCreationPaymentEvent(false, errorMessage, null, "", callingName));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new ProcessOrderCreationPaymentEvent(false, error, null, "", callingName));
            }
        });
    }

    /**
     * Pays an existing order from a wallet, confirmed with a PIN. Success is a numeric status of
     * "0", and any other status goes through the general lookup.
     */
    public static void payOrderByOrderNumber(final String orderId, final String walletID, final String pin, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = OrderRequest.payOrderByOrderNumber(orderId, walletID, pin);
                APIResultObject apiResultObject = new APIResultObject(result);
                if ("0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    EventBus.getInstance().post(new PayOrderByOrderNumberEvent(true, "", null, callingName));
                } else {
                    String errorMessage = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new PayOrderByOrderNumberEvent(false, errorMessage, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new PayOrderByOrderNumberEvent(false, error, null, callingName));
            }
        });
    }

    /**
     * Moves an order to a new status. On OK, the result object becomes an UpdateOrderStatusRes.
     * The fourth event argument is false on success and on exceptions.
     */
    public static void updateOrderStatus(final String orderNumber, final String status, final String callingName) {

        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = OrderRequest.updateOrderStatus(orderNumber, status);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    UpdateOrderStatusRes res = new UpdateOrderStatusRes(new JSONObject(apiResultObject.getResult()));
                    EventBus.getInstance().post(new UpdateOrderStatusEvent(true, "", res, false, callingName));
                } else {
                    String errMsg;
                    boolean isProcessed = false;
                    // Both codes mean that another staff member has already handled the order.
                    // They set the isProcessed flag so subscribers can treat this case differently
                    // from other failures.
                    if ("ORDER_PICKED_BY_ANOTHER".equalsIgnoreCase(apiResultObject.getStatusCode()) || "update_order_status_invalid".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errMsg = app.getString(R.string.this_order_has_been_processed_by_another_staff);
                        isProcessed = true;
                    } else errMsg = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new UpdateOrderStatusEvent(false, errMsg, null, isProcessed, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getInstance().post(new UpdateOrderStatusEvent(false, Utils.getErrorMessage(app, e), null, false, callingName));
            }
        });
    }

    /**
     * Cancels an order by its number. Success is a numeric status of "0", and any other status
     * goes through the general lookup.
     */
    public static void cancelOrderByOrderNumber(final String orderNumber, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = OrderRequest.cancelOrderByOrderNumber(orderNumber);
                APIResultObject apiResultObject = new APIResultObject(result);
                if ("0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus()))) {
                    EventBus.getInstance().post(new CancelOrderByOrderNumberEvent(true, "", null, callingName));
                } else {

                    String errorMessage = Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode());
                    EventBus.getInstance().post(new CancelOrderByOrderNumberEvent(false, errorMessage, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new CancelOrderByOrderNumberEvent(false, error, null, callingName));
            }
        });
    }

    /**
     * Pays an unpaid order with a wallet and a token. Success is accepted on a numeric status of
     * "0" or an OK status code.
     */
    public static void payUnpaidOrder(final String orderNumber, final String walletId, final String token, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = OrderRequest.payUnpaidOrder(orderNumber, walletId, token);
                APIResultObject apiResultObject = new APIResultObject(result);
                if ("0".equalsIgnoreCase(String.valueOf(apiResultObject.getStatus())) || OK.equalsIgnoreCase(String.valueOf(apiResultObject.getStatusCode()))) {
                    EventBus.getInstance().post(new PayUnpaidOrderEvent(true, "", null, callingName));
                } else {
                    // The error message is picked by a four-step chain in which each step runs
                    // only while the text is empty: KYC message, payment lookup, submit-order
                    // lookup, then the general status lookup.
                    String errorMessage = "";
                    if (!Utils.isNull(apiResultObject.getResult())) {
                        errorMessage = Utils.getKYCError(apiResultObject);
                    }
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = Utils.getPaymentErrorMessage(apiResultObject.getStatusCode());
                    }
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = CommonUtils.INSTANCE.handleSubmitOrderStatusCode(apiResultObject.getStatusCode());
                    }
                    errorMessage = TextUtils.isEmpty(errorMessage) ? Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode()) : errorMessage;
                    EventBus.getInstance().post(new PayUnpaidOrderEvent(false, errorMessage, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new PayUnpaidOrderEvent(false, error, null, callingName));
            }
        });
    }

    /**
     * Loads an amount onto a physical card identified by its number. On success the result becomes
     * an ItemExternalSD carried in the event.
     */
    public static void loadPhysicalSandDollarCard(final String amount, final String sandDollarCardNumber, final boolean isQrCode, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.loadQRSandDollar(amount, sandDollarCardNumber);
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode()) || OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    ItemExternalSD itemExternalSD = new ItemExternalSD(new JSONObject(apiResultObject.getResult()));
                    EventBus.getInstance().post(new SandDollarInteractionEvent(true, "", itemExternalSD, callingName));
                } else {
                    String errorMsg = "";
                    // An invalid code or a missing card gives the beneficiary-does-not-exist
                    // message. When the number came from a QR scan, isQrCode switches it to the
                    // invalid-code message. Other codes use the physical-card lookup, then the
                    // general lookup.
                    if ("qr_code_invalid".equalsIgnoreCase(apiResultObject.getStatusCode()) || "sand_dollar_card_does_not_exist".equalsIgnoreCase(apiResultObject.getStatusCode())) {
                        errorMsg = app.getString(R.string.error_beneficiary_dose_not_exist);
                        if (isQrCode) {
                            errorMsg = app.getString(R.string.error_invalid_code);
                        }
                    } else {
                        errorMsg = Utils.getErrorMessagePhysicalSD(apiResultObject.getStatusCode());
                    }
                    errorMsg = TextUtils.isEmpty(errorMsg) ? Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode()) : errorMsg;
                    EventBus.getInstance().post(new SandDollarInteractionEvent(false, errorMsg, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new SandDollarInteractionEvent(false, error, null, callingName));
            }
        });
    }


    /**
     * Pays with a physical card. On success, the transaction id, timestamp, reference id, amount
     * and order id are copied into a SuccessModel for the event.
     */
    public static void paymentPhysical(final PhysicalCardSDModel sandDollarDataModel, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                // The wallet PIN is copied into the pin field before the model is serialized, so
                // the request JSON carries it under pin. If the data model is null, requireNonNull
                // throws and the catch block posts a failure event.
                Objects.requireNonNull(sandDollarDataModel.getDataModel()).setPin(Objects.requireNonNull(sandDollarDataModel.getDataModel()).getWalletPin());
                String result = RequestUtils.paymentPhysical(new JSONObject(Objects.requireNonNull(sandDollarDataModel.getDataModel()).toJSON()));
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode()) || OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    ItemExternalSD itemExternalSD = new ItemExternalSD(new JSONObject(apiResultObject.getResult()));
                    SuccessModel successModel = new SuccessModel(itemExternalSD.getTransactionId(), itemExternalSD.getTimestamp(), itemExternalSD.getReferenceId(), itemExternalSD.getAmount(), itemExternalSD.getOrderId());
                    EventBus.getInstance().post(new SandDollarInteractionEvent(true, "", successModel, callingName));
                } else {
                    String errorMsg = Utils.getErrorMessagePhysicalSD(apiResultObject.getStatusCode());
                    errorMsg = TextUtils.isEmpty(errorMsg) ? Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode()) : errorMsg;
                    EventBus.getInstance().post(new SandDollarInteractionEvent(false, errorMsg, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new SandDollarInteractionEvent(false, error, null, callingName));
            }
        });
    }

    /**
     * Works like paymentPhysical, but passes the data model object directly to the request instead
     * of first turning it into a JSONObject, and does not copy the PIN.
     */
    public static void paymentPhysicalSDCard(final PhysicalCardSDModel sandDollarDataModel, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.paymentPhysicalSDCard(sandDollarDataModel.getDataModel());
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode()) || OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    ItemExternalSD itemExternalSD = new ItemExternalSD(new JSONObject(apiResultObject.getResult()));
                    SuccessModel successModel = new SuccessModel(itemExternalSD.getTransactionId(), itemExternalSD.getTimestamp(), itemExternalSD.getReferenceId(), itemExternalSD.getAmount(), itemExternalSD.getOrderId());
                    EventBus.getInstance().post(new SandDollarInteractionEvent(true, "", successModel, callingName));
                } else {
                    String errorMsg = Utils.getErrorMessagePhysicalSD(apiResultObject.getStatusCode());
                    errorMsg = TextUtils.isEmpty(errorMsg) ? Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode()) : errorMsg;
                    EventBus.getInstance().post(new SandDollarInteractionEvent(false, errorMsg, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new SandDollarInteractionEvent(false, error, null, callingName));
            }
        });
    }

    /**
     * Withdraws from a physical card using the model's JSON. The success model gets a fixed amount
     * of 0.0 instead of the amount from the result; the other fields come from the reply as in the
     * payment methods. A null data model throws and is reported as a failure.
     */
    public static void withdrawPhysicalSDCard(final PhysicalCardSDModel sandDollarDataModel, final String callingName) {
        TaskExecuter.getInstance(app).execute(() -> {
            try {
                String result = RequestUtils.withdrawPhysicalSDCard(new JSONObject(sandDollarDataModel.getDataModel().toJSON()));
                APIResultObject apiResultObject = new APIResultObject(result);
                if (SUCCESS.equalsIgnoreCase(apiResultObject.getStatusCode()) || OK.equalsIgnoreCase(apiResultObject.getStatusCode())) {
                    ItemExternalSD itemExternalSD = new ItemExternalSD(new JSONObject(apiResultObject.getResult()));
                    SuccessModel successModel = new SuccessModel(itemExternalSD.getTransactionId(), itemExternalSD.getTimestamp(), itemExternalSD.getReferenceId(), 0.0, itemExternalSD.getOrderId());
                    EventBus.getInstance().post(new SandDollarInteractionEvent(true, "", successModel, callingName));
                } else {
                    String errorMsg = Utils.getErrorMessagePhysicalSD(apiResultObject.getStatusCode());
                    errorMsg = TextUtils.isEmpty(errorMsg) ? Utils.getStatusCodeAsMessage(apiResultObject.getStatusCode()) : errorMsg;
                    EventBus.getInstance().post(new SandDollarInteractionEvent(false, errorMsg, null, callingName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = Utils.getErrorMessage(app, e);
                EventBus.getInstance().post(new SandDollarInteractionEvent(false, error, null, callingName));
            }
        });
    }

}
