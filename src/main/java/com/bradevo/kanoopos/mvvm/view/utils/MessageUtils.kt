/*
 * Turns payment status codes into messages for the user. Each code starts with the generic text
 * from Utils, and known codes then get a specific string resource instead. Text is read through
 * the application instance, so no Activity context is needed.
 */
package com.bradevo.kanoopos.mvvm.view.utils

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.utility.Utils

object MessageUtils {
    private fun getString(resId: Int): String {
        return VKRegApplication.instance.resources.getString(resId)
    }

    /**
     * Get message from status code
     */
    fun getMessageFromStatusCode(statusCode: String?): String {
        // This fallback is kept for unmatched codes and for null, since equals(null) is false in
        // every branch below. The match ignores case, so "PNP_ERROR_DECLINE" and
        // "pnp_error_decline" both give msg_trans_decline.
        var result = Utils.getStatusCodeAsMessage(statusCode)
        if ("pnp_error_card_number_invalid".equals(statusCode, ignoreCase = true)) {
            result =
                getString(R.string.msg_card_number_invalid)
        } else if ("pnp_error_cvv_invalid".equals(statusCode, ignoreCase = true)
            || "pnp_error_cvv_invalid_cvvresp_n".equals(statusCode, ignoreCase = true)
            || "pnp_error_cvv_invalid_cvvresp_p".equals(statusCode, ignoreCase = true)
            || "pnp_error_cvv_invalid_cvvresp_u".equals(statusCode, ignoreCase = true)
            || "pnp_error_card_exp".equals(statusCode, ignoreCase = true)
        ) {
            // CVV failures and an expired card share one authentication message.
            result =
                getString(R.string.msg_card_authentication_incorrect)
        } else if ("pnp_error_service_not_allow".equals(statusCode, ignoreCase = true)) {
            result =
                getString(R.string.msg_card_not_support)
        } else if ("pnp_error_decline".equals(statusCode, ignoreCase = true) || "pnp_error_invalid_trans".equals(
                statusCode,
                ignoreCase = true
            ) || "pnp_error_no_such_issuer".equals(
                statusCode,
                ignoreCase = true
            ) || "pnp_error_no_credit_acct".equals(statusCode, ignoreCase = true)
        ) {
            // Four different issuer or decline codes collapse into one generic decline message.
            result =
                getString(R.string.msg_trans_decline)
        } else if ("pnp_error_insufficient_funds".equals(statusCode, ignoreCase = true)) {
            result =
                getString(R.string.msg_trans_decline_insufficient)
        } else if ("pnp_charge_fail_timeout".equals(statusCode, ignoreCase = true)) {
            result =
                getString(R.string.error_credit_card_charge_failed)
        } else if ("pnp_error_avs_failed".equals(statusCode, ignoreCase = true)) {
            result =
                getString(R.string.msg_not_verify_billing_address)
        }
        else if ("merchant_not_enough_money_for_fee_payment".equals(statusCode, ignoreCase = true))
        {
            result =
                getString(R.string.merchant_not_enough_money_for_fee_payment)
        }
        // Only the first matching branch applies, and each code appears in at most one branch.
        return result
    }
}
