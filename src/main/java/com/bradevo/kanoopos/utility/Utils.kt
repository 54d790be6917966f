package com.bradevo.kanoopos.utility

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.item.APIResultObject
import com.bradevo.kanoopos.item.ItemData
import com.bradevo.kanoopos.item.ItemFeature
import com.bradevo.kanoopos.item.ItemPaymentData
import com.bradevo.kanoopos.item.ItemTransactionHistory
import com.bradevo.kanoopos.item.MerchantAccountObj
import com.bradevo.kanoopos.item.OrderDetailItem
import com.bradevo.kanoopos.item.PhonePlanAlivInfo
import com.bradevo.kanoopos.item.PhonePlanInfo
import com.bradevo.kanoopos.item.RefundDetailItem
import com.bradevo.kanoopos.item.RefundResponseItem
import com.bradevo.kanoopos.item.UserInfoItem
import com.bradevo.kanoopos.item.VKregisterMerchantSession
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum
import com.bradevo.kanoopos.mvvm.repository.model.PhysicalCardSDModel
import com.bradevo.kanoopos.mvvm.repository.model.value
import com.bradevo.kanoopos.mvvm.view.activity.AirPayQRCodeActivity
import com.bradevo.kanoopos.mvvm.view.activity.ExternalTransactionListActivity
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity
import com.bradevo.kanoopos.mvvm.view.activity.ReceiveSDQRCodeActivity
import com.bradevo.kanoopos.mvvm.view.activity.SandDollarInteractionActivity
import com.bradevo.kanoopos.mvvm.view.activity.SendsGCRefundActivity
import com.bradevo.kanoopos.mvvm.view.activity.TerminalInfoActivity
import com.bradevo.kanoopos.mvvm.view.activity.WithoutScanningActivity
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.net.VkRequestMethod
import com.bradevo.kanoopos.net.VkRestClient
import com.bradevo.kanoopos.response.KardResponse
import com.bradevo.kanoopos.ui.activity.AnimationActivity
import com.bradevo.kanoopos.ui.activity.CloseOutSuccessActivity
import com.bradevo.kanoopos.ui.activity.ConfirmPinActivity
import com.bradevo.kanoopos.ui.activity.EnterAmountActivity
import com.bradevo.kanoopos.ui.activity.EnterOTPActivity
import com.bradevo.kanoopos.ui.activity.ExpireActivity
import com.bradevo.kanoopos.ui.activity.LauncherActivity
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity
import com.bradevo.kanoopos.ui.activity.OrderDetailActivity
import com.bradevo.kanoopos.ui.activity.PaymentActivity
import com.bradevo.kanoopos.ui.activity.PhonePlanConfirmActivity
import com.bradevo.kanoopos.ui.activity.RedemptionActivity
import com.bradevo.kanoopos.ui.activity.RefundSuccessActivity
import com.bradevo.kanoopos.ui.activity.RegisterTerminalActivity
import com.bradevo.kanoopos.ui.activity.ScreenSaverActivity
import com.bradevo.kanoopos.ui.activity.SelectCarrierActivity
import com.bradevo.kanoopos.ui.activity.SuccessScreenActivity
import com.bradevo.kanoopos.ui.activity.TransactionListActivity
import com.bradevo.kanoopos.ui.activity.UpdatePINFlowActivity
import com.bumptech.glide.Glide
import com.lantarex.kardpos.mvvm.repository.model.OrderCreationModel

import org.json.JSONException
import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Shared helpers of the app: money and date formatting, the server's error codes turned into
 * messages, dialogs and toasts, fonts, device checks, the login session, and the navigation to
 * every screen (each helper puts exactly the extras its target screen reads).
 *
 * Strings come from the application's resources unless a Context is passed in. Parameters are
 * nullable wherever Java callers may hand over null.
 */
object Utils {

    private val TAG = Utils::class.java.simpleName

    private const val DEFAULT_FONT = "fonts/gilroy_regular.ttf"

    /**
     * Fonts are loaded from assets once and reused; overrideFonts runs for most views of every
     * screen.
     */
    private val mTypefaces = HashMap<String, Typeface>()

    private fun getString(resId: Int): String = VKRegApplication.instance.resources.getString(resId)

    // region ---------------------------------------- money ----------------------------------------

    /**
     * "USD" gives the "$" sign, any other currency code is put in front of the number, e.g.
     * 1234.5 with "USD" gives "$1,234.50" and with "BSD" gives "BSD 1,234.50". Negative amounts
     * get the minus in front of the sign: "-$5.00".
     */
    @JvmStatic
    fun exchangeCurrency(amount: Double, currency: String?): String {
        val number = moneyFormat("#,##0.00").format(Math.abs(amount))
        return (if (amount < 0) "-" else "") + currencySign(currency) + number
    }

    @JvmStatic
    fun exchangeCurrency(amount: Double): String {
        return exchangeCurrency(amount, "USD")
    }

    /**
     * Like exchangeCurrency, but shows whole amounts without cents, e.g. "$20" and "$20.50".
     */
    @JvmStatic
    fun exchangeCurrencyInt(amount: Double, currency: String?): String {
        if (amount % 1 != 0.0) {
            return exchangeCurrency(amount, currency)
        }
        val number = moneyFormat("#,##0").format(Math.abs(amount))
        return (if (amount < 0) "-" else "") + currencySign(currency) + number
    }

    /**
     * A balance that may be missing or negative, e.g. the cash difference of an adjustment. A
     * missing balance shows as zero.
     */
    @JvmStatic
    fun exchangeBalanceWithCurrency(balance: Double?, currency: String?): String {
        return exchangeCurrency(balance ?: 0.0, currency)
    }

    /**
     * The number alone, e.g. "1,234.50".
     */
    @JvmStatic
    fun exchangeCurrencyWithoutSign(amount: Double): String {
        return moneyFormat("#,##0.00").format(amount)
    }

    private fun moneyFormat(pattern: String): DecimalFormat {
        val format = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.HALF_UP
        return format
    }

    private fun currencySign(currency: String?): String {
        return if (currency == null || "USD".equals(currency, true) || currency.isEmpty()) "$" else "$currency "
    }

    /**
     * Drops the currency sign, grouping commas and spaces of a formatted amount, so "$1,234.50"
     * becomes "1234.50", ready for Double.valueOf.
     */
    @JvmStatic
    fun getCleanAmount(amount: String?): String {
        if (amount == null) {
            return ""
        }
        return amount.replace("$", "").replace(",", "").replace(" ", "").trim()
    }

    /**
     * Formats what the user typed in an amount field. Digits before the point get grouping commas
     * and a "$" in front; a point and up to two decimals being typed are kept as typed, so "$12."
     * and "$12.5" stay while the user goes on. Leading zeros go, e.g. "$01" becomes "$1". Text that
     * is no amount (a second point, a third decimal, a letter) gives back previous, the text the
     * field showed before.
     */
    @JvmStatic
    fun getStringAmountFormatted(current: String?, previous: String?): String {
        val clean = getCleanAmount(current)
        if (clean.isEmpty()) {
            return "$0"
        }
        val parts = clean.split(".")
        if (parts.size > 2 || (parts.size == 2 && parts[1].length > 2)) {
            return previous ?: ""
        }
        return try {
            val integerPart = if (parts[0].isEmpty()) 0L else parts[0].toLong()
            var formatted = "$" + moneyFormat("#,##0").format(integerPart)
            if (parts.size == 2) {
                if (!TextUtils.isDigitsOnly(parts[1])) {
                    return previous ?: ""
                }
                formatted += "." + parts[1]
            }
            formatted
        } catch (e: NumberFormatException) {
            previous ?: ""
        }
    }

    /**
     * Removes the currency symbol, e.g. "$25" with "$" gives "25".
     */
    @JvmStatic
    fun removeCurrency(value: String?, symbol: String?): String {
        if (value == null) {
            return ""
        }
        return if (symbol == null) value.trim() else value.replace(symbol, "").trim()
    }

    /**
     * A percentage without needless decimals: 15.0 gives "15", 12.5 gives "12.5".
     */
    @JvmStatic
    fun formatStringRemoveDecimal(value: Double): String {
        return DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(value)
    }

    /**
     * Rounds to cents the way RoundNumber does (half-even).
     */
    @JvmStatic
    fun getDouble2Decimal(value: Double): Double {
        return RoundNumber.roundToSecondDigit(value)
    }

    /**
     * Rounds up to the next cent, e.g. 85.001 gives 85.01. Tiny binary leftovers of a product such
     * as 100 * 0.85 are dropped first, so an exact amount is not pushed up by a cent.
     */
    @JvmStatic
    fun getDouble2DecimalUp(value: Double): Double {
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_UP)
            .setScale(2, RoundingMode.UP).toDouble()
    }

    @JvmStatic
    fun getDouble2DecimalRoundingHALFUP(value: Double): Double {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Rounds an amount to cents, half up, e.g. 2.345 gives 2.35.
     */
    @JvmStatic
    fun roundAmount(value: Double): Double {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Fills one row of a close-out summary: the amount without its sign goes in valueView, and the
     * separate minus view shows only for a negative amount.
     */
    @JvmStatic
    fun initViewPerRowSummary(value: Double, minusView: TextView?, valueView: TextView?) {
        minusView?.visibility = if (value < 0) View.VISIBLE else View.GONE
        valueView?.text = exchangeCurrency(Math.abs(value), "USD")
    }

    /**
     * The JSON object for one gift card in the giftKardArray parameter of a payment: the card's
     * transaction, the amount taken from it and where it was redeemed. Returns null if the object
     * can't be built.
     */
    @JvmStatic
    fun getGiftCardObject(giftCard: KardResponse?, amount: Double): JSONObject? {
        if (giftCard == null) {
            return null
        }
        return try {
            val param = JSONObject()
            param.put("transId", giftCard.idTransaction.toString())
            param.put("currency", giftCard.currency)
            param.put("amount", amount.toString())
            param.put("redeemAddress", VKRegApplication.getInstance().restoreSessionAddress())
            param.put("merchantId", VKRegApplication.uid.toString())
            param.put("userId", giftCard.giftKardUserId.toString())
            param.put("staffId", "0")
            param.put("storeId", "0")
            param.put("typeGift", giftCard.isGiftKard)
            param
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The kardInfo parameter of a payment: the customer's card pays needAmount, what the gift
     * cards left over. The channel follows the card's account type: 10 credit card, 5 bank
     * account, 9 master cash card, 4 any wallet. A wallet must hold the amount (ETH is checked on
     * its converted balance); card and bank accounts are charged without a balance check.
     * Returns "" when there is nothing to charge or the card can't pay it.
     */
    @JvmStatic
    fun generateParamsPayment(kard: KardResponse?, needAmount: Double): String {
        if (kard == null || needAmount <= 0 || TextUtils.isEmpty(kard.accountType)) {
            return ""
        }
        val channel: Int
        when (kard.accountType) {
            AccountUtils.CARDS -> channel = 10
            AccountUtils.BANK -> channel = 5
            AccountUtils.MASTER_KK -> channel = 9
            else -> {
                val balance = if (AccountUtils.ETH == kard.accountType) kard.convertedBalance else kard.balance
                if (balance < needAmount) {
                    return ""
                }
                channel = 4
            }
        }
        return try {
            val param = JSONObject()
            param.put("channel", channel.toString())
            param.put("keyQRCode", kard.qrCode)
            param.put("fkUserId", VKRegApplication.uid.toString())
            param.put("orderID", UUID.randomUUID().toString())
            param.put("amount", needAmount.toString())
            param.put("redeemAddress", VKRegApplication.getInstance().restoreSessionAddress())
            param.put("staffId", "0")
            param.put("storeId", "0")
            param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    // endregion

    // region ---------------------------------------- dates ----------------------------------------

    /**
     * Formats epoch milliseconds in the device's time zone.
     */
    @JvmStatic
    fun formatDateTime(timeInMillis: Long, pattern: String?): String {
        return SimpleDateFormat(pattern, Locale.US).format(Date(timeInMillis))
    }

    /**
     * Formats epoch milliseconds in the device's own (local) time zone.
     */
    @JvmStatic
    fun getStringDateLocal(timeInMillis: Long, pattern: String?): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = TimeZone.getDefault()
        return format.format(Date(timeInMillis))
    }

    /**
     * Formats epoch milliseconds in the named time zone, e.g. "UTC" for the days a
     * MaterialDatePicker reports.
     */
    @JvmStatic
    fun formatTimestamp(timeInMillis: Long, pattern: String?, timeZone: String?): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = TimeZone.getTimeZone(timeZone)
        return format.format(Date(timeInMillis))
    }

    @JvmStatic
    fun formatDateToString(pattern: String?, calendar: Calendar): String {
        return SimpleDateFormat(pattern, Locale.US).format(calendar.time)
    }

    /**
     * Rewrites a date string from one pattern to another. Text that doesn't match fromPattern is
     * returned as it is.
     */
    @JvmStatic
    fun wrapperFormatDate(date: String?, fromPattern: String?, toPattern: String?): String {
        if (date == null) {
            return ""
        }
        return try {
            val parsed = SimpleDateFormat(fromPattern, Locale.US).parse(date)
            if (parsed == null) date else SimpleDateFormat(toPattern, Locale.US).format(parsed)
        } catch (e: ParseException) {
            date
        }
    }

    /**
     * Returns null when the text doesn't match the pattern.
     */
    @JvmStatic
    fun converStringToCalendar(date: String?, pattern: String?): Calendar? {
        if (date == null) {
            return null
        }
        return try {
            val parsed = SimpleDateFormat(pattern, Locale.US).parse(date) ?: return null
            val calendar = Calendar.getInstance()
            calendar.time = parsed
            calendar
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * For the date picker of the history filter, which shows dates as "MMM dd yyyy". A start date
     * gets the first millisecond of its day and an end date the last, so a range covers both days
     * whole. Text that is no such date gives today.
     */
    @JvmStatic
    fun converStringToCalendar(date: String?, isStartDate: Boolean): Calendar {
        val calendar = converStringToCalendar(date, "MMM dd yyyy") ?: Calendar.getInstance()
        if (isStartDate) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
        }
        return calendar
    }

    /**
     * Compares the calendar days only: -1 when first is an earlier day, 0 on the same day, 1 when
     * it is a later day.
     */
    @JvmStatic
    fun compareDateOnly(first: Date, second: Date): Int {
        val calFirst = Calendar.getInstance()
        calFirst.time = first
        val calSecond = Calendar.getInstance()
        calSecond.time = second
        val keyFirst = calFirst.get(Calendar.YEAR) * 10000 + calFirst.get(Calendar.MONTH) * 100 + calFirst.get(Calendar.DAY_OF_MONTH)
        val keySecond = calSecond.get(Calendar.YEAR) * 10000 + calSecond.get(Calendar.MONTH) * 100 + calSecond.get(Calendar.DAY_OF_MONTH)
        return Integer.signum(keyFirst - keySecond)
    }

    /**
     * Now, moved by a number of days (negative goes back).
     */
    @JvmStatic
    fun getDate(days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }

    /**
     * The first millisecond of today moved by a number of days, e.g. -3 gives midnight three days
     * ago.
     */
    @JvmStatic
    fun getDateTimeStampInMillis(days: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * The last millisecond of today.
     */
    @JvmStatic
    fun getEndTimeToday(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * 1 gives "1st", 2 "2nd", 3 "3rd", 11 to 13 "11th" to "13th", 22 "22nd".
     */
    @JvmStatic
    fun ordinal(number: Int): String {
        val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
        return when (number % 100) {
            11, 12, 13 -> number.toString() + "th"
            else -> number.toString() + suffixes[Math.abs(number % 10)]
        }
    }

    // endregion

    // region ---------------------------------------- text -----------------------------------------

    /**
     * True for null, an empty string and the text "null" that optString gives for a JSON null.
     */
    @JvmStatic
    fun isNull(value: String?): Boolean {
        return value == null || value.isEmpty() || "null".equals(value, true)
    }

    @JvmStatic
    fun replaceNullNA(value: String?): String {
        return if (isNull(value)) "N/A" else value!!
    }

    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email!!).matches()
    }

    @JvmStatic
    fun isValidJsonObject(value: String?): Boolean {
        if (value == null) {
            return false
        }
        return try {
            JSONObject(value)
            true
        } catch (e: JSONException) {
            false
        }
    }

    /**
     * Groups the digits of a phone number like receipts do, e.g. "2425551234" gives
     * "242 555 1234", and "+12425551234" (with the country code) "+1 242 555 1234".
     */
    @JvmStatic
    fun addFormatPhone(phone: String?): String {
        if (phone == null) {
            return ""
        }
        val digits = phone.replace(Regex("\\D+"), "")
        val parts = Regex("(\\d*?)(\\d{3})(\\d{3})(\\d{4})").matchEntire(digits) ?: return digits
        val (country, area, exchange, line) = parts.destructured
        return (if (country.isEmpty()) "" else "+$country ") + "$area $exchange $line"
    }

    /**
     * External barcode scanners type the code like a keyboard and end it with a line break or a
     * tab; white space and control characters are taken out.
     */
    @JvmStatic
    fun cleanTextBarcodeScanner(text: String?): String {
        if (text == null) {
            return ""
        }
        return text.replace(Regex("[\\s\\p{Cntrl}]"), "")
    }

    /**
     * Upper-case hex, two characters a byte, e.g. {0x00, 0x0F} gives "000F".
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            builder.append(String.format("%02X", b))
        }
        return builder.toString()
    }

    @JvmStatic
    fun isEqual(first: ByteArray?, second: ByteArray?): Boolean {
        return java.util.Arrays.equals(first, second)
    }

    // endregion

    // region ---------------------------------------- messages for status codes --------------------

    /**
     * The message for a status code the server sent. Codes without a message of their own give
     * the generic error message, so the result is never empty.
     */
    @JvmStatic
    fun getStatusCodeAsMessage(statusCode: String?): String {
        val code = statusCode?.lowercase(Locale.US) ?: ""
        val resId = when (code) {
            "not_enough_money" -> R.string.not_enough_money
            "merchant_not_enough_money" -> R.string.merchant_not_enough_money
            "merchant_not_enough_money_for_fee_payment" -> R.string.merchant_not_enough_money_for_fee_payment
            "key_expired", "qr_code_expired" -> R.string.key_expired
            "key_is_used" -> R.string.key_is_used
            "key_not_existed", "qr_code_invalid" -> R.string.key_invalid
            "qrcode_not_found" -> R.string.qrcode_not_found
            "invalid_pin" -> R.string.error_pin_incorrect
            "incorrect_login_pinpass" -> R.string.error_incorrect_login_pinpass
            "account_lockout" -> R.string.sign_in_account_lockout
            "account_deactivated", "deactivate_merchant" -> R.string.deactivated_merchant_message
            "permission_denied" -> R.string.sign_in_permission_denied
            "location_not_match" -> R.string.login_location_not_match
            "unauthorized", "user_not_allowed" -> R.string.error_unauthorized
            "merchant_not_support" -> R.string.error_merchant_not_support
            "payment_method_not_support" -> R.string.msg_payment_not_support
            "kyc_lv2_required" -> R.string.kyc_level2_required
            "limit_transaction" -> R.string.limit_transaction
            "gift_card_is_expired" -> R.string.msg_gc_expired
            "gift_card_is_canceled" -> R.string.msg_gc_canceled
            "card_dest_invalid" -> R.string.msg_card_dest_invalid
            "sand_dollar_card_does_not_exist" -> R.string.error_beneficiary_dose_not_exist
            "merchant_sand_dollar_not_existed" -> R.string.merchant_sand_dollar_not_existed
            "credit_card_suspected_fraud" -> R.string.msg_credit_card_suspected_fraud
            "reached_credit_card_transaction_limitation" -> R.string.msg_merchant_credit_card_limit
            "order_not_existed" -> R.string.order_not_existed
            "update_order_status_invalid" -> R.string.this_order_has_been_processed_by_another_staff
            "email_not_registered" -> R.string.email_not_registered
            "phone_number_not_registered" -> R.string.phone_number_not_registered
            "otp_invalid", "verification_code_invalid" -> R.string.verification_code_invalid
            "otp_expired", "verification_code_expired" -> R.string.verification_code_expired
            "service_unavailable" -> R.string.message_server_unavailable
            "session_timeout" -> R.string.session_timeout_message
            "invalid_token_or_device_id" -> R.string.logged_out_message
            "app_version_is_invalid" -> R.string.force_update_message
            else -> R.string.error_message
        }
        return getString(resId)
    }

    /**
     * Messages for the codes a scanned QR code can fail with. Returns "" for any other code, so
     * callers can fall back to another lookup.
     */
    @JvmStatic
    fun getQRCodeErrorMessage(statusCode: String?): String {
        val code = statusCode?.lowercase(Locale.US) ?: return ""
        val resId = when (code) {
            "key_expired", "qr_code_expired" -> R.string.key_expired
            "key_is_used" -> R.string.key_is_used
            "key_not_existed", "qr_code_invalid" -> R.string.key_invalid
            "qrcode_not_found" -> R.string.qrcode_not_found
            "merchant_not_support" -> R.string.msg_card_cannot_be_used_at_this_merchant
            "payment_method_not_support" -> R.string.msg_payment_not_support
            "kyc_lv2_required" -> R.string.kyc_level2_required
            "gift_card_is_expired" -> R.string.msg_gc_expired
            "gift_card_is_canceled" -> R.string.msg_gc_canceled
            else -> return ""
        }
        return getString(resId)
    }

    /**
     * A refusal because of the customer's verification level: with the limit the server sent,
     * e.g. "... limit of $500.00"; without one, only for the level 2 code. Returns "" otherwise.
     */
    @JvmStatic
    fun getKYCError(statusCode: String?, limit: String?): String {
        if (!isNull(limit)) {
            val limitAmount = limit!!.toDoubleOrNull()
            val limitText = if (limitAmount != null) exchangeCurrency(limitAmount, "USD") else limit
            return String.format(getString(R.string.utils_kyc_limit_exceeded), limitText)
        }
        if ("kyc_lv2_required".equals(statusCode, true)) {
            return getString(R.string.kyc_level2_required)
        }
        return ""
    }

    /**
     * Reads the limit from the result object of the reply. A result that is no JSON object gives
     * "".
     */
    @JvmStatic
    fun getKYCError(apiResultObject: APIResultObject?): String {
        if (apiResultObject == null || isNull(apiResultObject.result)) {
            return ""
        }
        return try {
            val result = JSONObject(apiResultObject.result)
            getKYCError(apiResultObject.statusCode, result.optString("limit"))
        } catch (e: JSONException) {
            ""
        }
    }

    /**
     * A withdrawal over the customer's remaining allowance, e.g. "... up to $40.00 more". Returns ""
     * when the server sent no remaining amount.
     */
    @JvmStatic
    fun getMoneyRemainingToWithDrawal(statusCode: String?, remaining: String?): String {
        if (isNull(remaining)) {
            return ""
        }
        val remainingAmount = remaining!!.toDoubleOrNull()
        val remainingText = if (remainingAmount != null) exchangeCurrency(remainingAmount, "USD") else remaining
        return String.format(getString(R.string.utils_withdraw_remaining), remainingText)
    }

    /**
     * Card processor refusals of a payment. Returns "" for codes that are not about the card.
     */
    @JvmStatic
    fun getPaymentErrorMessage(statusCode: String?): String {
        val code = statusCode?.lowercase(Locale.US) ?: return ""
        val resId = when (code) {
            "pnp_error_card_number_invalid" -> R.string.msg_card_number_invalid
            "pnp_error_cvv_invalid", "pnp_error_cvv_invalid_cvvresp_n", "pnp_error_cvv_invalid_cvvresp_p",
            "pnp_error_cvv_invalid_cvvresp_u", "pnp_error_card_exp" -> R.string.msg_card_authentication_incorrect
            "pnp_error_service_not_allow" -> R.string.msg_card_not_support
            "pnp_error_decline", "pnp_error_invalid_trans", "pnp_error_no_such_issuer",
            "pnp_error_no_credit_acct" -> R.string.msg_trans_decline
            "pnp_error_insufficient_funds" -> R.string.msg_trans_decline_insufficient
            "pnp_charge_fail_timeout" -> R.string.error_credit_card_charge_failed
            "pnp_error_avs_failed" -> R.string.msg_not_verify_billing_address
            "credit_card_suspected_fraud" -> R.string.msg_credit_card_suspected_fraud
            "reached_credit_card_transaction_limitation" -> R.string.msg_merchant_credit_card_limit
            "limit_transaction" -> R.string.limit_transaction
            else -> return ""
        }
        return getString(resId)
    }

    /**
     * Refusals of a Sand Dollar card payment or withdrawal: the wallet PIN, the one-time code and
     * the card. Returns "" for other codes.
     */
    @JvmStatic
    fun getErrorMessagePhysicalSD(statusCode: String?): String {
        val code = statusCode?.lowercase(Locale.US) ?: return ""
        val resId = when (code) {
            "invalid_pin", "wallet_pin_invalid" -> R.string.error_pin_incorrect
            "otp_invalid", "verification_code_invalid" -> R.string.verification_code_invalid
            "otp_expired", "verification_code_expired" -> R.string.verification_code_expired
            "not_enough_money" -> R.string.not_enough_money
            "merchant_not_enough_money" -> R.string.merchant_not_enough_money
            "merchant_sand_dollar_not_existed" -> R.string.merchant_sand_dollar_not_existed
            "kyc_lv2_required" -> R.string.kyc_level2_required
            "limit_transaction" -> R.string.limit_transaction
            else -> return ""
        }
        return getString(resId)
    }

    /**
     * Refusals of registering or renaming this terminal. Returns "" for other codes.
     */
    @JvmStatic
    fun getRegisterOrUpdateTerminalError(statusCode: String?): String {
        val code = statusCode?.lowercase(Locale.US) ?: return ""
        val resId = when (code) {
            "business_location_not_found" -> R.string.terminal_no_business_location_created
            "permission_denied", "user_not_allowed" -> R.string.error_unauthorized
            "location_not_match" -> R.string.login_location_not_match
            else -> return ""
        }
        return getString(resId)
    }

    /**
     * Confirming an external Sand Dollar payment. The result is never empty.
     */
    @JvmStatic
    fun getErrorConfirmMessage(statusCode: String?): String {
        val code = statusCode?.lowercase(Locale.US) ?: ""
        return when (code) {
            "not_enough_money", "merchant_not_enough_money" -> getString(R.string.merchant_not_enough_money)
            "merchant_sand_dollar_not_existed" -> getString(R.string.merchant_sand_dollar_not_existed)
            else -> getStatusCodeAsMessage(statusCode)
        }
    }

    /**
     * Refusals of a top-up or phone plan purchase. transactionName is what the user tried, e.g.
     * "Top Up", and carrier the phone company, e.g. "BTC". An amount over the limit names the
     * limit; codes without a message of their own say that the purchase with that carrier failed.
     */
    @JvmStatic
    fun getErrorTopupMessage(statusCode: String?, limitAmount: String?, transactionName: String?, carrier: String?): String {
        if (!isNull(limitAmount)) {
            val limit = limitAmount!!.toDoubleOrNull()
            val limitText = if (limit != null) exchangeCurrency(limit, "USD") else limitAmount
            return String.format(getString(R.string.utils_topup_limit_amount), transactionName ?: "", limitText)
        }
        val code = statusCode?.lowercase(Locale.US) ?: ""
        val resId = when (code) {
            "key_expired", "qr_code_expired" -> R.string.topup_expired
            "key_is_used" -> R.string.key_is_used
            "key_not_existed", "qr_code_invalid" -> R.string.key_invalid
            "qrcode_not_found" -> R.string.qrcode_not_found
            "not_enough_money" -> R.string.not_enough_money
            "merchant_not_enough_money" -> R.string.merchant_not_enough_money
            "kyc_lv2_required" -> R.string.kyc_level2_required
            "limit_transaction" -> R.string.limit_transaction
            else -> return String.format(getString(R.string.utils_topup_failed), transactionName ?: "", carrier ?: "")
        }
        return getString(resId)
    }

    /**
     * The carrier refused the amount of an ALIV top-up. The result of the reply may carry the
     * limit_amount the carrier allows.
     */
    @JvmStatic
    fun getErrorMessageValidateAmountTopUp(statusCode: String?, result: String?): String {
        if (isValidJsonObject(result)) {
            val limitAmount = JSONObject(result!!).optString("limit_amount", "")
            if (!isNull(limitAmount)) {
                return getErrorTopupMessage(statusCode, limitAmount, "Top Up", "ALIV")
            }
        }
        return getStatusCodeAsMessage(statusCode)
    }

    /**
     * The message for a failed request of the legacy network layer. Session problems the server
     * reported (HttpUtils turns them into codes 403, 426, 440 and 432) open the expire screen and
     * give "", the marker for "already handled" that the dialogs skip. A server that is down
     * (502, 503) opens the maintenance notice the same way. Other failures give the server's own
     * message, or the generic message with the trace id, e.g. "<error_message>-ab12".
     */
    @JvmStatic
    fun getErrorMessage(context: Context?, e: Exception?): String {
        val ctx = context ?: VKRegApplication.instance
        if (e is VKNetworkException) {
            when (e.code) {
                HttpUtils.STATUS_CODE_SERVER_1 -> return ctx.getString(R.string.text_network_not_enable)
                2 -> return ctx.getString(R.string.error_network)
                HttpUtils.STATUS_CODE_SERVER_403 -> {
                    goToExpireActivity(ExpireActivity.TYPE_LOGGED_OUT)
                    return ""
                }
                HttpUtils.STATUS_CODE_SERVER_426 -> {
                    goToExpireActivity(ExpireActivity.TYPE_FORCE_UPDATE)
                    return ""
                }
                HttpUtils.STATUS_CODE_SERVER_440 -> {
                    goToExpireActivity(ExpireActivity.TYPE_SESSION_TIMEOUT)
                    return ""
                }
                HttpUtils.STATUS_CODE_SERVER_432 -> {
                    goToExpireActivity(ExpireActivity.TYPE_DEACTIVATED)
                    return ""
                }
                502, HttpUtils.STATUS_CODE_SERVER_503 -> {
                    goToExpireActivity(ExpireActivity.TYPE_SERVER_MAINTENANCE)
                    return ""
                }
            }
            // Messages built by handleHttpCode ("httpCode: 500") are not for the user.
            val message = e.message
            if (!isNull(message) && !message!!.startsWith("httpCode")) {
                return message
            }
            val errorMessage = ctx.getString(R.string.error_message)
            return if (isNull(e.traceId)) errorMessage else errorMessage + "-" + e.traceId
        }
        return ctx.getString(R.string.error_message)
    }

    /**
     * Shows the message of getErrorMessage as an error dialog.
     */
    @JvmStatic
    fun handleException(context: Context?, e: Exception?) {
        if (context == null) {
            return
        }
        Log.e(TAG, "handleException", e)
        showAlertDialog(context, context.getString(R.string.title_error), getErrorMessage(context, e))
    }

    /**
     * The label for the transaction type of a push, shown on the success screen. Purchases of any
     * card kind read as a payment; an unknown type keeps the payment label too.
     */
    @JvmStatic
    fun getTransactionFromType(item: ItemData?): String {
        val resId = when (item?.transactionType) {
            "GiftCardRedeemTransaction" -> R.string.success_label_gift_card_redemption
            "CardLoadTransaction" -> R.string.success_label_load_cash_card
            "WithdrawTransaction" -> R.string.success_label_withdraw_cash_card
            "TopupTransaction" -> R.string.success_label_topup
            "PhonePlanTransaction" -> R.string.success_label_phone_plan
            "RefundTransaction" -> R.string.success_label_refund
            "ExternalPaymentTransaction" -> R.string.msg_external_payment
            "SanddollarExternalLoadTransaction" -> R.string.txt_sand_dollar_external_load
            "SanddollarExternalWithdrawTransaction" -> R.string.txt_external_withdraw
            else -> R.string.success_label_pay
        }
        return getString(resId)
    }

    // endregion

    // region ---------------------------------------- dialogs and toasts ---------------------------

    @JvmStatic
    fun showAlertDialog(context: Context?, title: String?, message: String?) {
        showAlertDialog(context, title, message, context?.getString(R.string.close_button),
            DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })
    }

    @JvmStatic
    fun showAlertDialog(context: Context?, message: String?, positiveListener: DialogInterface.OnClickListener?) {
        showAlertDialog(context, "", message, positiveListener)
    }

    @JvmStatic
    fun showAlertDialog(context: Context?, title: String?, message: String?, positiveListener: DialogInterface.OnClickListener?) {
        showAlertDialog(context, title, message, context?.getString(R.string.literal_ok), positiveListener)
    }

    @JvmStatic
    fun showAlertDialog(context: Context?, title: String?, message: String?, positiveText: String?,
                        positiveListener: DialogInterface.OnClickListener?) {
        showAlertDialog(context, title, message, positiveText, positiveListener, null, null)
    }

    /**
     * One dialog builder for every overload. An empty message shows nothing, an empty title no
     * title bar. Only a button closes the dialog; the negative button is left out when its text
     * is null.
     */
    @JvmStatic
    fun showAlertDialog(context: Context?, title: String?, message: String?,
                        positiveText: String?, positiveListener: DialogInterface.OnClickListener?,
                        negativeText: String?, negativeListener: DialogInterface.OnClickListener?) {
        if (context == null || TextUtils.isEmpty(message)) {
            return
        }
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog))
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(typeface(getTypeface(context, "fonts/gilroy_medium.ttf"), title!!))
        }
        builder.setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        overrideFonts(dialog.getButton(AlertDialog.BUTTON_POSITIVE), "fonts/gilroy_semibold.ttf")
        overrideFonts(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), "fonts/gilroy_semibold.ttf")
        overrideFonts(dialog.findViewById<View>(android.R.id.message), DEFAULT_FONT)
    }

    /**
     * The dialog the splash screen shows when getting a push token failed: an icon, a title, the
     * message and the buttons given; a null button text gives "OK" for the positive button and no
     * negative button.
     */
    @JvmStatic
    fun commonDialogMessage(context: Context?, title: String?, iconId: Int, messageId: Int,
                            positiveText: String?, positiveListener: DialogInterface.OnClickListener?,
                            negativeText: String?, negativeListener: DialogInterface.OnClickListener?) {
        if (context == null) {
            return
        }
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog))
            .setIcon(iconId)
            .setMessage(messageId)
            .setPositiveButton(positiveText ?: context.getString(R.string.literal_ok), positiveListener)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(typeface(getTypeface(context, "fonts/gilroy_medium.ttf"), title!!))
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        overrideFonts(dialog.getButton(AlertDialog.BUTTON_POSITIVE), "fonts/gilroy_semibold.ttf")
        overrideFonts(dialog.findViewById<View>(android.R.id.message), DEFAULT_FONT)
    }

    /**
     * The force-update notice: one "Update" button and no way to close it. The caller wires the
     * button in onShowListener; until then the button only closes the dialog.
     */
    @JvmStatic
    fun showUpdateAlertDialog(activity: Activity?, title: String?, message: String?,
                              onShowListener: DialogInterface.OnShowListener?) {
        if (activity == null) {
            return
        }
        val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_Dialog))
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(typeface(getTypeface(activity, "fonts/gilroy_medium.ttf"), title!!))
        }
        builder.setMessage(message)
            .setPositiveButton(activity.getString(R.string.update_label), null)
            .setCancelable(false)
        val dialog = builder.create()
        dialog.setOnShowListener(onShowListener)
        dialog.show()
        overrideFonts(dialog.getButton(AlertDialog.BUTTON_POSITIVE), "fonts/gilroy_semibold.ttf")
        overrideFonts(dialog.findViewById<View>(android.R.id.message), DEFAULT_FONT)
    }

    /**
     * The notice that the session ended. Its button clears the screens and opens the login
     * screen. An empty title shows no title bar.
     */
    @JvmStatic
    fun handleTimeOutAndLoggedOut(title: String?, message: String?, activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        showAlertDialog(activity, title, message, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            goToLoginActivity(activity)
            activity.finish()
        })
    }

    /**
     * A disabled feature (value other than "1", or missing) tells the user and returns true.
     */
    @JvmStatic
    fun isFeatureDisabled(itemFeature: ItemFeature?, context: Context?): Boolean {
        if (itemFeature != null && "1".equals(itemFeature.value, true)) {
            return false
        }
        showAlertDialog(context, "", context?.getString(R.string.utils_feature_disabled))
        return true
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || TextUtils.isEmpty(message)) {
            return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, messageId: Int) {
        if (context == null) {
            return
        }
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    /**
     * A toast in the middle of the screen, shown for durationMillis and then cancelled.
     */
    @JvmStatic
    fun showToastCenterAlign(context: Context?, message: String?, durationMillis: Int) {
        if (context == null || TextUtils.isEmpty(message)) {
            return
        }
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        Handler(Looper.getMainLooper()).postDelayed({ toast.cancel() }, durationMillis.toLong())
    }

    /**
     * Shows the photo at url (a web address or a file path) over the whole screen. A tap closes
     * it again.
     */
    @JvmStatic
    fun zoomImageFromThumb(activity: Activity?, thumbView: View?, url: String?) {
        if (activity == null || activity.isFinishing || isNull(url)) {
            return
        }
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setBackgroundColor(Color.BLACK)
        imageView.contentDescription = thumbView?.contentDescription
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(imageView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        Glide.with(activity).load(url).into(imageView)
        dialog.show()
    }

    // endregion

    // region ---------------------------------------- views and fonts ------------------------------

    @JvmStatic
    fun overrideFonts(view: View?) {
        overrideFonts(view, DEFAULT_FONT)
    }

    /**
     * Sets the font on a TextView (buttons and edit texts included), or on every TextView inside
     * a ViewGroup.
     */
    @JvmStatic
    fun overrideFonts(view: View?, fontPath: String?) {
        if (view == null || fontPath == null) {
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                overrideFonts(view.getChildAt(i), fontPath)
            }
        } else if (view is TextView) {
            view.typeface = getTypeface(view.context, fontPath)
        }
    }

    private fun getTypeface(context: Context, fontPath: String): Typeface {
        synchronized(mTypefaces) {
            var typeface = mTypefaces[fontPath]
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.applicationContext.assets, fontPath)
                mTypefaces[fontPath] = typeface!!
            }
            return typeface
        }
    }

    /**
     * Wraps text in a span drawn with the typeface, e.g. for a dialog title.
     */
    @JvmStatic
    fun typeface(typeface: Typeface, text: CharSequence): SpannableString {
        val s = SpannableString(text)
        s.setSpan(TypefaceSpan(typeface), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }

    /**
     * Measures text with the same typeface it is drawn with.
     */
    private class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = typeface
            tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
        }

        override fun updateMeasureState(p: TextPaint) {
            p.typeface = typeface
            p.flags = p.flags or Paint.SUBPIXEL_TEXT_FLAG
        }
    }

    /**
     * The signed-in staff member for the toolbars and the PIN screen, e.g. "Logged in as: Jane
     * Doe" with the name in bold.
     */
    @JvmStatic
    fun getUserInfo(context: Context): SimpleSpanBuilder {
        val builder = SimpleSpanBuilder()
        builder.append(context.getString(R.string.utils_logged_in_as),
            CustomTypefaceSpan(getTypeface(context, "fonts/gilroy_regularitalic.ttf")))
        builder.append(Constant.fullNameStaff ?: "",
            CustomTypefaceSpan(getTypeface(context, "fonts/gilroy_semibold.ttf")))
        return builder
    }

    /**
     * A disabled view is also drawn at half opacity.
     */
    @JvmStatic
    fun enableView(isEnable: Boolean, view: View?) {
        if (view == null) {
            return
        }
        view.isEnabled = isEnable
        view.alpha = if (isEnable) 1.0f else 0.5f
    }

    @JvmStatic
    fun setVisibilityView(isVisible: Boolean, view: View?) {
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun getColorDrawble(context: Context, colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    // endregion

    // region ---------------------------------------- images ---------------------------------------

    @JvmStatic
    fun createQRCode(text: String?): Bitmap? {
        return CommonUtils.createQRCode(text)
    }

    /**
     * A new empty JPEG file in the app's own pictures folder, for the camera to write into.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir)
    }

    /**
     * Decodes a photo file at a reduced size, at most about 1024 pixels on its longer side.
     * Returns null when the file can't be decoded.
     */
    @JvmStatic
    fun generateBitmapFromPath(path: String?): Bitmap? {
        if (isNull(path)) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sampleSize = 1
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1024) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }

    // endregion

    // region ---------------------------------------- device ---------------------------------------

    /**
     * The id this terminal is registered under and sends with every request.
     */
    @JvmStatic
    fun getUniqueDeviceID(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return androidId ?: ""
    }

    @JvmStatic
    fun isDevicePAX(): Boolean {
        return "PAX".equals(Build.MANUFACTURER, true)
    }

    /**
     * The PAX A60 has no printer of its own; it prints on a Bluetooth printer.
     */
    @JvmStatic
    fun isA60Pax(): Boolean {
        return isDevicePAX() && Build.MODEL != null && Build.MODEL.uppercase(Locale.US).startsWith("A60")
    }

    @JvmStatic
    fun isTabletPAX(): Boolean {
        return isDevicePAX() && Constant.isTablet
    }

    /**
     * Receipts are printed on PAX terminals only: on the built-in printer, or on the Bluetooth
     * printer of an A60.
     */
    @JvmStatic
    fun isDeviceCanPrint(): Boolean {
        return isDevicePAX()
    }

    @JvmStatic
    fun hasNetworkConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    @JvmStatic
    fun isAppInBackground(context: Context): Boolean {
        return CommonUtils.isAppInBackground(context)
    }

    @JvmStatic
    fun sendBroadcast(context: Context, action: String?) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }

    /**
     * Tells the order list or the order detail (the action names which) the new status of the
     * order being worked on, in the form the server uses, e.g. "COMPLETE".
     */
    @JvmStatic
    fun sendBroadcastUpdateStatusOrder(context: Context?, action: String?, status: OrderStatusEnum?) {
        if (context == null) {
            return
        }
        val intent = Intent(action)
        intent.putExtra("KEY_STATUS", status.value())
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    // endregion

    // region ---------------------------------------- network --------------------------------------

    /**
     * GET on a full console URL; the reply body is returned as it came.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getConnectValueFromURL(url: String?): String? {
        val client = VkRestClient(url)
        client.execute(VkRequestMethod.GET)
        return client.response
    }

    /**
     * Every reply passes here before its status is checked. A reply saying the token or this
     * device is no longer accepted fails with code 403 whatever its status, so it ends the session
     * like HttpUtils.handleStatusCode does for a successful status.
     */
    @JvmStatic
    @Throws(VKNetworkException::class)
    fun checkingToken(response: String?) {
        if (response == null) {
            return
        }
        val apiResultObject = APIResultObject(response)
        if ("invalid_token_or_device_id".equals(apiResultObject.statusCode, true)) {
            throw VKNetworkException(HttpUtils.STATUS_CODE_SERVER_403, apiResultObject.clientMessage,
                apiResultObject.traceId)
        }
    }

    /**
     * Logs a request as a curl command line, headers and body included, for debugging.
     */
    @JvmStatic
    fun exportCURLMethod(request: org.apache.http.client.methods.HttpEntityEnclosingRequestBase?) {
        exportCURL(request, request?.method)
    }

    @JvmStatic
    fun exportCURLPost(request: org.apache.http.client.methods.HttpPost?) {
        exportCURL(request, "POST")
    }

    @JvmStatic
    fun exportCURLGet(request: org.apache.http.client.methods.HttpGet?) {
        exportCURL(request, "GET")
    }

    @JvmStatic
    fun exportCURLDelete(request: org.apache.http.client.methods.HttpDelete?) {
        exportCURL(request, "DELETE")
    }

    private fun exportCURL(request: org.apache.http.client.methods.HttpRequestBase?, method: String?) {
        if (request == null || !VKRegApplication.IS_LOGGING) {
            return
        }
        val builder = StringBuilder("curl -X ").append(method)
        for (header in request.allHeaders) {
            builder.append(" -H '").append(header.name).append(": ").append(header.value).append("'")
        }
        if (request is org.apache.http.client.methods.HttpEntityEnclosingRequestBase && request.entity != null
            && request.entity.isRepeatable) {
            try {
                builder.append(" -d '").append(org.apache.http.util.EntityUtils.toString(request.entity)).append("'")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        builder.append(" '").append(request.uri).append("'")
        Log.d("API", builder.toString())
    }

    // endregion

    // region ---------------------------------------- session --------------------------------------

    /**
     * Keeps the account that just logged in: in memory for every screen, and in the session store
     * and preferences so the splash screen can log in again silently after a restart.
     */
    @JvmStatic
    fun saveAccountObject(account: MerchantAccountObj?) {
        if (account == null) {
            return
        }
        VKRegApplication.merchantAccountObj = account
        VKRegApplication.uid = account.idUsers

        val session = VKregisterMerchantSession()
        session.username = account.username
        session.password = account.password
        session.userId = account.idUsers
        session.kardId = account.idKard
        session.merchantName = account.merchantName
        session.merchantLogo = account.merchantLogo
        session.locationAddress = account.address
        session.pinPass = account.pinPass
        session.emailLogin = account.emailLogin
        session.userIDLogin = account.userId
        VKRegApplication.getInstance().saveMerchantSession(session)
        VKRegApplication.getInstance().saveSessionAddress(account.address)
    }

    /**
     * Ends the session on this device: the account, the token and the PIN lock are dropped. The
     * caller opens the next screen.
     */
    @JvmStatic
    fun handleLogout(activity: Activity?) {
        VKRegApplication.getInstance().logoutMerchant()
        Constant.token = null
        clearLockScreen(activity ?: VKRegApplication.instance)
    }

    /**
     * Unlocks the terminal, e.g. when the session ends while the PIN lock is shown.
     */
    @JvmStatic
    fun clearLockScreen(context: Context) {
        context.getSharedPreferences(Constant.KEY_LOCK_SCREEN_PREF, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(Constant.KEY_LOCK_SCREEN_PREF, false)
            .apply()
    }

    /**
     * Drops the login kept in memory and closes every screen of the app.
     */
    @JvmStatic
    fun exitApp(activity: Activity?) {
        VKRegApplication.getInstance().exitApp()
        activity?.finishAffinity()
    }

    // endregion

    // region ---------------------------------------- navigation -----------------------------------

    /**
     * The intent that starts the app from the beginning, used after a crash.
     */
    @JvmStatic
    fun intentToStartApp(context: Context): Intent {
        return Intent(context, LauncherActivity::class.java)
    }

    /**
     * Opens the expire screen over whatever is showing, once: while it is open, further calls do
     * nothing. The type is one of the ExpireActivity.TYPE_ values.
     */
    @JvmStatic
    fun goToExpireActivity(type: String?) {
        goToExpireActivity(type, null)
    }

    /**
     * As above, with the push that ended the session, whose notification the screen cancels.
     */
    @JvmStatic
    fun goToExpireActivity(type: String?, itemData: ItemData?) {
        if (ExpireActivity.isOpening) {
            return
        }
        ExpireActivity.isOpening = true
        val context: Context = VKRegApplication.instance
        val intent = Intent(context, ExpireActivity::class.java)
        intent.putExtra(ExpireActivity.KEY_TYPE_EXPIRE, type)
        if (itemData != null) {
            intent.putExtra("extra_notification_data", itemData)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Replaces every screen of the app with the login screen.
     */
    @JvmStatic
    fun goToLoginActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, MerchantLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * Opens the login screen on top, for a result: a manager logging in to close out.
     */
    @JvmStatic
    fun goToLoginActivity(activity: Activity?, requestCode: Int) {
        if (activity == null) {
            return
        }
        activity.startActivityForResult(Intent(activity, MerchantLoginActivity::class.java), requestCode)
    }

    @JvmStatic
    fun goToAnimationScreen(context: Context, account: MerchantAccountObj?) {
        goToAnimationScreen(context, account, null)
    }

    /**
     * The welcome animation after login. It goes on to the home screen when the account's terminal
     * is registered, else to the "not registered" screen; a push that opened the app travels
     * along to the home screen.
     */
    @JvmStatic
    fun goToAnimationScreen(context: Context, account: MerchantAccountObj?, pushGCM: ItemData?) {
        val intent = Intent(context, AnimationActivity::class.java)
        intent.putExtra(AnimationActivity.KEY_NAME_MERCHANT, account?.merchantName)
        intent.putExtra(AnimationActivity.KEY_REGISTER_TERMINAL, account?.isRegisterTerminal ?: false)
        if (pushGCM != null) {
            intent.putExtra(MerchantHomeActivity.PUSH_TYPE_FROM_NOTIFICATION, pushGCM)
        }
        context.startActivity(intent)
    }

    /**
     * Back to the home screen, closing the screens above it.
     */
    @JvmStatic
    fun goToMainActivity(context: Context?) {
        if (context == null) {
            return
        }
        context.startActivity(mainIntent(context))
    }

    /**
     * As above, naming the menu to show, e.g. "main_menu".
     */
    @JvmStatic
    fun goToMainActivity(context: Context?, menu: String?) {
        if (context == null) {
            return
        }
        val intent = mainIntent(context)
        intent.putExtra("key_menu", menu)
        context.startActivity(intent)
    }

    /**
     * As above for a government payment push: key is the flag the home screen looks for
     * ("key_menu_goverment"), and the push goes under "main_menu_goverment", where the home
     * screen reads it.
     */
    @JvmStatic
    fun goToMainActivity(context: Context?, key: String?, pushGCM: ItemData?) {
        if (context == null) {
            return
        }
        val intent = mainIntent(context)
        intent.putExtra(key, true)
        intent.putExtra("main_menu_goverment", pushGCM)
        context.startActivity(intent)
    }

    private fun mainIntent(context: Context): Intent {
        val intent = Intent(context, MerchantHomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return intent
    }

    /**
     * Closes the screens above the home screen, e.g. before a success screen opens on top of it.
     */
    @JvmStatic
    fun backToMainScreen(activity: Activity?) {
        goToMainActivity(activity)
    }

    @JvmStatic
    fun goToTerminalInformation(context: Context?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, TerminalInfoActivity::class.java)
        // The screen hides the deregister button and the private rows when opened from login.
        intent.putExtra(TerminalInfoActivity.KEY_SHOW_FROM_ACTIVITY, context.javaClass.simpleName)
        context.startActivity(intent)
    }

    @JvmStatic
    fun goToAirPayQRCodeActivity(activity: Activity?) {
        activity?.startActivity(Intent(activity, AirPayQRCodeActivity::class.java))
    }

    /**
     * Scans the pickup code of an order.
     */
    @JvmStatic
    fun goToScanActivity(context: Context?, orderNumber: String?) {
        context?.startActivity(scanOrderIntent(context, orderNumber))
    }

    @JvmStatic
    fun goToScanActivity(context: Context?, orderNumber: String?, requestCode: Int) {
        if (context is Activity) {
            context.startActivityForResult(scanOrderIntent(context, orderNumber), requestCode)
        } else {
            goToScanActivity(context, orderNumber)
        }
    }

    private fun scanOrderIntent(context: Context, orderNumber: String?): Intent {
        val intent = redemptionIntent(context, RedemptionActivity.RedemptionActivityEnum.SCANCODE,
            RedemptionActivity.SCAN_INPUT_ORDER)
        intent.putExtra(RedemptionActivity.KEY_ORDER_ID, orderNumber)
        return intent
    }

    /**
     * Hands over an order after taking a photo instead of scanning the customer's code.
     */
    @JvmStatic
    fun goToWithoutScanning(context: Context?, orderNumber: String?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, WithoutScanningActivity::class.java)
        intent.putExtra("key_order_number", orderNumber)
        context.startActivity(intent)
    }

    /**
     * The amount screen: 2 loads a customer card, 7 buys top-up minutes from the carrier.
     */
    @JvmStatic
    fun openEnterAmountScreen(activity: Activity?, amountType: Int, typeCarrier: String?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, EnterAmountActivity::class.java)
        intent.putExtra(EnterAmountActivity.AMOUNT_TYPE, amountType)
        intent.putExtra(EnterAmountActivity.KEY_TYPE_CARRIER, typeCarrier)
        activity.startActivity(intent)
    }

    // Scan screen. Every variant names the tab it starts on and the scan type (the SCAN_ values of
    // RedemptionActivity); the other extras depend on the type.

    private fun redemptionIntent(context: Context, startup: RedemptionActivity.RedemptionActivityEnum?, scanType: Int): Intent {
        val intent = Intent(context, RedemptionActivity::class.java)
        intent.putExtra(RedemptionActivity.KEY_STARTUP_FRAGMENT, startup)
        intent.putExtra(RedemptionActivity.KEY_SCAN_INPUT_TYPE, scanType)
        return intent
    }

    @JvmStatic
    fun openRedemptionScreen(activity: Activity?, startup: RedemptionActivity.RedemptionActivityEnum?, scanType: Int) {
        activity?.startActivity(redemptionIntent(activity, startup, scanType))
    }

    /**
     * Phone plans: the carrier picked on the previous screen.
     */
    @JvmStatic
    fun openRedemptionScreen(activity: Activity?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             typeCarrier: String?, scanType: Int) {
        if (activity == null) {
            return
        }
        val intent = redemptionIntent(activity, startup, scanType)
        intent.putExtra(SelectCarrierActivity.KEY_TYPE_CARRIER, typeCarrier)
        activity.startActivity(intent)
    }

    /**
     * Sand Dollar pay and withdraw: the amount typed before, and a result back.
     */
    @JvmStatic
    fun openRedemptionScreen(activity: Activity?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             amount: String?, scanType: Int, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = redemptionIntent(activity, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_SCAN_INPUT_AMOUNT, amount)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Sand Dollar load: the amount typed before and the carrier (none for a load).
     */
    @JvmStatic
    fun openRedemptionScreen(activity: Activity?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             amount: String?, typeCarrier: String?, scanType: Int) {
        if (activity == null) {
            return
        }
        val intent = redemptionIntent(activity, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_SCAN_INPUT_AMOUNT, amount)
        intent.putExtra(SelectCarrierActivity.KEY_TYPE_CARRIER, typeCarrier)
        activity.startActivity(intent)
    }

    /**
     * A government payment push: the amount asked for and the push itself (its access token and
     * expiry).
     */
    @JvmStatic
    fun openRedemptionScreen(activity: Activity?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             amount: String?, scanType: Int, pushGCM: ItemData?) {
        if (activity == null) {
            return
        }
        val intent = redemptionIntent(activity, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_SCAN_INPUT_AMOUNT, amount)
        intent.putExtra(RedemptionActivity.KEY_DATA_GOVERMENT_PAYMENT, pushGCM)
        activity.startActivity(intent)
    }

    /**
     * Refund: the transaction to refund, and a result back.
     */
    @JvmStatic
    fun openRedemptionScreen(activity: Activity?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             transaction: ItemTransactionHistory?, scanType: Int, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = redemptionIntent(activity, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_DATA_TRANSACTION, transaction as Parcelable?)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A staff refund waiting for a manager's code: the transaction and the refund worked out so
     * far, and a result back.
     */
    @JvmStatic
    fun openRedemptionScreen(activity: Activity?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             transaction: ItemTransactionHistory?, refundDetail: RefundDetailItem?,
                             scanType: Int, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = redemptionIntent(activity, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_DATA_TRANSACTION, transaction as Parcelable?)
        intent.putExtra(RedemptionActivity.KEY_DATA_REFUND, refundDetail)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Load or top-up from the amount screen: the amount and carrier, and a result back to the
     * fragment.
     */
    @JvmStatic
    fun openRedemptionScreen(fragment: Fragment?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             amount: String?, typeCarrier: String?, scanType: Int, requestCode: Int) {
        val context = fragment?.context ?: return
        val intent = redemptionIntent(context, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_SCAN_INPUT_AMOUNT, amount)
        intent.putExtra(SelectCarrierActivity.KEY_TYPE_CARRIER, typeCarrier)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Paying a new order by card: the order being created and the payment so far. The kards
     * scanned before are kept (KEY_ADD_KARD), as for any payment of the payment screen.
     */
    @JvmStatic
    fun openRedemptionScreen(fragment: Fragment?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             creationModel: OrderCreationModel?, paymentData: ItemPaymentData?,
                             scanType: Int, requestCode: Int) {
        val context = fragment?.context ?: return
        val intent = redemptionIntent(context, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_ORDER_CREATION_DATA, creationModel as Parcelable?)
        intent.putExtra(RedemptionActivity.KEY_PAYMENT_DATA, paymentData)
        intent.putExtra("KEY_ADD_KARD", "KEY_ADD_KARD")
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Paying an unpaid order by card: its number and the payment so far.
     */
    @JvmStatic
    fun openRedemptionScreen(fragment: Fragment?, startup: RedemptionActivity.RedemptionActivityEnum?,
                             orderNumber: String?, paymentData: ItemPaymentData?,
                             scanType: Int, requestCode: Int) {
        val context = fragment?.context ?: return
        val intent = redemptionIntent(context, startup, scanType)
        intent.putExtra(RedemptionActivity.KEY_UNPAID_ORDER, orderNumber)
        intent.putExtra(RedemptionActivity.KEY_PAYMENT_DATA, paymentData)
        intent.putExtra("KEY_ADD_KARD", "KEY_ADD_KARD")
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Pays an unpaid order: its number and amount, and the screen it came from (the payment
     * screen tells the order paths apart by that name).
     */
    @JvmStatic
    fun openPaymentScreen(activity: Activity?, orderNumber: String?, amount: String?, keyFrom: String?, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, PaymentActivity::class.java)
        intent.putExtra(PaymentActivity.KEY_FROM, keyFrom)
        intent.putExtra(PaymentActivity.KEY_UNPAID_ORDER, orderNumber)
        intent.putExtra(PaymentActivity.KEY_UNPAID_ORDER_AMOUNT, amount)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The order found by its scanned code, shown without loading it again.
     */
    @JvmStatic
    fun openOrderDetailScreen(activity: Activity?, item: OrderDetailItem?, qrCode: String?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, OrderDetailActivity::class.java)
        intent.putExtra(OrderDetailActivity.KEY_ITEM_ORDER, item)
        intent.putExtra(OrderDetailActivity.KEY_ORDER_NUMBER, item?.orderNumber)
        intent.putExtra(OrderDetailActivity.KEY_ORDER_QRCODE, qrCode)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openPhonePlanConfirm(activity: Activity?, item: PhonePlanInfo?, qrCode: String?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, PhonePlanConfirmActivity::class.java)
        intent.putExtra(PhonePlanConfirmActivity.KEY_DATA_INFO_PHONE_PLAN, item)
        intent.putExtra(PhonePlanConfirmActivity.KEY_QR_CODE_PHONE_PLAN, qrCode)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openPhonePlanConfirm(activity: Activity?, item: PhonePlanAlivInfo?, qrCode: String?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, PhonePlanConfirmActivity::class.java)
        intent.putExtra(PhonePlanConfirmActivity.KEY_DATA_INFO_PHONE_PLAN_ALIV, item as Parcelable?)
        intent.putExtra(PhonePlanConfirmActivity.KEY_QR_CODE_PHONE_PLAN, qrCode)
        activity.startActivity(intent)
    }

    /**
     * The refund screen reads the refund only; the customer is part of it.
     */
    @JvmStatic
    fun openRefundSuccessScreen(activity: Activity?, refundItem: RefundResponseItem?, userInfo: UserInfoItem?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, RefundSuccessActivity::class.java)
        intent.putExtra("RefundedData", refundItem)
        activity.startActivity(intent)
    }

    /**
     * mode is RegisterTerminalActivity.MODE_REGISTER_TERMINAL or MODE_UPDATE_TERMINAL.
     */
    @JvmStatic
    fun openRegisterOrUpdateTerminalScreen(activity: Activity?, mode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, RegisterTerminalActivity::class.java)
        intent.putExtra(RegisterTerminalActivity.KEY_MODE, mode)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openRegisterOrUpdateTerminalScreen(activity: Activity?, mode: Int, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, RegisterTerminalActivity::class.java)
        intent.putExtra(RegisterTerminalActivity.KEY_MODE, mode)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * type is "payment_sd_type", "withdraw_sd_type" or "load_sd_type".
     */
    @JvmStatic
    fun openSandDollarInteractionActivity(activity: Activity?, type: String?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, SandDollarInteractionActivity::class.java)
        intent.putExtra(SandDollarInteractionActivity.FEATURES_SD_TYPE, type)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openSendsGCRefundActivity(activity: Activity?, transactionId: String?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, SendsGCRefundActivity::class.java)
        intent.putExtra(SendsGCRefundActivity.KEY_TRANSACTION_ID, transactionId)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openSuccessCloseOut(activity: Activity?) {
        activity?.startActivity(Intent(activity, CloseOutSuccessActivity::class.java))
    }

    @JvmStatic
    fun openTransactionList(activity: Activity?) {
        activity?.startActivity(Intent(activity, TransactionListActivity::class.java))
    }

    /**
     * The Sand Dollar receive screen (its QR code for the customer to pay).
     */
    @JvmStatic
    fun openExternalSDReceive(activity: Activity?) {
        openExternalSDReceive(activity, null)
    }

    /**
     * As above for a government payment push, which goes along under "extra_notification_data".
     */
    @JvmStatic
    fun openExternalSDReceive(activity: Activity?, pushGCM: ItemData?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, ReceiveSDQRCodeActivity::class.java)
        if (pushGCM != null) {
            intent.putExtra("extra_notification_data", pushGCM)
        }
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openExternalTransactionList(activity: Activity?) {
        activity?.startActivity(Intent(activity, ExternalTransactionListActivity::class.java))
    }

    /**
     * type 1 changes the PIN (the current PIN first), type 2 resets a forgotten one for userId.
     */
    @JvmStatic
    fun openUpdatePINScreen(activity: Activity?, type: Int) {
        openUpdatePINScreen(activity, type, null)
    }

    @JvmStatic
    fun openUpdatePINScreen(activity: Activity?, type: Int, userId: String?) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, UpdatePINFlowActivity::class.java)
        intent.putExtra(UpdatePINFlowActivity.KEY_UPDATE_PIN_TYPE, type)
        intent.putExtra(UpdatePINFlowActivity.KEY_USER_ID, userId)
        activity.startActivity(intent)
    }

    /**
     * The PIN screen in the given mode (ConfirmPinActivity.REQUEST_UI_ values); mode 0 locks the
     * terminal and returns nothing.
     */
    @JvmStatic
    fun openPINConfirmation(activity: Activity?, mode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, ConfirmPinActivity::class.java)
        intent.putExtra(ConfirmPinActivity.KEY_INIT_UI, mode)
        activity.startActivity(intent)
    }

    /**
     * As above, with the result going back under mIntent, the request code.
     */
    @JvmStatic
    fun openPINConfirmation(activity: Activity?, mIntent: Int, mode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, ConfirmPinActivity::class.java)
        intent.putExtra(ConfirmPinActivity.KEY_INIT_UI, mode)
        activity.startActivityForResult(intent, mIntent)
    }

    /**
     * The customer's wallet PIN for a Sand Dollar card; the PIN screen passes the model on to the
     * one-time code screen.
     */
    @JvmStatic
    fun openPINConfirmation(activity: Activity?, mIntent: Int, model: PhysicalCardSDModel?, mode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, ConfirmPinActivity::class.java)
        intent.putExtra(ConfirmPinActivity.KEY_INIT_UI, mode)
        intent.putExtra("key_data_params", model as Parcelable?)
        activity.startActivityForResult(intent, mIntent)
    }

    /**
     * The one-time code of a Sand Dollar card payment, sent to the customer's phone.
     */
    @JvmStatic
    fun openEnterOTPScreen(activity: Activity?, model: PhysicalCardSDModel?, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(activity, EnterOTPActivity::class.java)
        intent.putExtra("key_data_params", model as Parcelable?)
        intent.putExtra(EnterOTPActivity.REQUEST_UI_ENTER_OPT_SCREEN, true)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The code sent to reset a forgotten PIN: resetMethod 1 by e-mail, 0 by phone; userData is
     * the address or number it went to.
     */
    @JvmStatic
    fun openEnterOTPScreen(fragment: Fragment?, resetMethod: Int, userId: String?, userData: String?,
                           alpha2Code: String?, requestCode: Int) {
        val context = fragment?.context ?: return
        val intent = Intent(context, EnterOTPActivity::class.java)
        intent.putExtra(EnterOTPActivity.KEY_RESET_METHOD, resetMethod)
        intent.putExtra(EnterOTPActivity.KEY_USER_ID, userId)
        intent.putExtra(EnterOTPActivity.KEY_USER_DATA, userData)
        intent.putExtra(EnterOTPActivity.KEY_ALPHA_2CODE, alpha2Code)
        fragment.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startScreenSaver(context: Context?) {
        context?.startActivity(Intent(context, ScreenSaverActivity::class.java))
    }

    // Success screen. type is the kind of transaction (the SuccessScreenActivity cases); amounts
    // travel as plain decimal strings.

    private fun successIntent(context: Context, avatar: String?, name: String?, amount: String?,
                              date: String?, transactionId: String?, type: Int): Intent {
        val intent = Intent(context, SuccessScreenActivity::class.java)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_AVATAR, avatar)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_NAME, name)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_AMOUNT, amount)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_DATE, date)
        intent.putExtra(SuccessScreenActivity.KEY_TRANSACTION_ID, transactionId)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_TYPE, type)
        return intent
    }

    /**
     * A confirmed external payment: who paid, how much, when and its reference.
     */
    @JvmStatic
    fun openSuccessScreen(context: Context?, name: String?, amount: String?, date: String?,
                          transactionId: String?, type: Int) {
        context?.startActivity(successIntent(context, null, name, amount, date, transactionId, type))
    }

    /**
     * A card payment: the fee and the card's last digits.
     */
    @JvmStatic
    fun openSuccessScreen(context: Context?, avatar: String?, name: String?, amount: String?, fee: String?,
                          last4: String?, date: String?, transactionId: String?, type: Int) {
        if (context == null) {
            return
        }
        val intent = successIntent(context, avatar, name, amount, date, transactionId, type)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_AMOUNT_FEE, fee)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_ACCOUNT_NUMBER, last4)
        context.startActivity(intent)
    }

    /**
     * As above, for a payment a push reported (NFC, terminal QR code), whose notification the
     * success screen cancels.
     */
    @JvmStatic
    fun openSuccessScreen(context: Context?, avatar: String?, name: String?, amount: String?, fee: String?,
                          last4: String?, date: String?, transactionId: String?, type: Int, pushGCM: ItemData?) {
        if (context == null) {
            return
        }
        val intent = successIntent(context, avatar, name, amount, date, transactionId, type)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_AMOUNT_FEE, fee)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_ACCOUNT_NUMBER, last4)
        intent.putExtra("extra_notification_data", pushGCM)
        context.startActivity(intent)
    }

    /**
     * A withdrawal: the fee, the card's last digits and the card kind (cardType 16 cash card, 27
     * Sand Dollar).
     */
    @JvmStatic
    fun openSuccessScreen(context: Context?, avatar: String?, name: String?, amount: String?, fee: String?,
                          last4: String?, date: String?, transactionId: String?, type: Int, cardType: Int) {
        if (context == null) {
            return
        }
        val intent = successIntent(context, avatar, name, amount, date, transactionId, type)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_AMOUNT_FEE, fee)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_ACCOUNT_NUMBER, last4)
        intent.putExtra(SuccessScreenActivity.KEY_CARD_TYPE, cardType)
        context.startActivity(intent)
    }

    /**
     * A load: the card's last digits and the card kind (cardType 11 cash card, 26 Sand Dollar).
     */
    @JvmStatic
    fun openSuccessScreen(context: Context?, avatar: String?, name: String?, amount: String?,
                          last4: String?, date: String?, transactionId: String?, type: Int, cardType: Int) {
        if (context == null) {
            return
        }
        val intent = successIntent(context, avatar, name, amount, date, transactionId, type)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_ACCOUNT_NUMBER, last4)
        intent.putExtra(SuccessScreenActivity.KEY_CARD_TYPE, cardType)
        context.startActivity(intent)
    }

    /**
     * Top-ups, phone plans and Sand Dollar card payments: the account (phone number or card) and
     * the invoice or order number.
     */
    @JvmStatic
    fun openSuccessScreen(context: Context?, avatar: String?, name: String?, amount: String?,
                          accountNumber: String?, date: String?, transactionId: String?, type: Int,
                          invoiceNumber: String?) {
        if (context == null) {
            return
        }
        val intent = successIntent(context, avatar, name, amount, date, transactionId, type)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_ACCOUNT_NUMBER, accountNumber)
        intent.putExtra(SuccessScreenActivity.KEY_INVOICE_NUMBER, invoiceNumber)
        context.startActivity(intent)
    }

    /**
     * A payment at the counter: the fees of the card and of the gift cards, the card's last
     * digits, the gift cards' numbers, the account type (KK, SD, ...) and whether gift cards alone
     * paid.
     */
    @JvmStatic
    fun openSuccessScreen(context: Context?, avatar: String?, name: String?, amount: String?, fee: String?,
                          giftCardRedemptionFee: String?, last4: String?, giftCardNumbers: List<String>?,
                          date: String?, transactionId: String?, accountType: String?, type: Int,
                          isGKRedemption: Boolean) {
        if (context == null) {
            return
        }
        val intent = successIntent(context, avatar, name, amount, date, transactionId, type)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_AMOUNT_FEE, fee)
        intent.putExtra(SuccessScreenActivity.KEY_GK_REDEMPTION_FEE, giftCardRedemptionFee)
        intent.putExtra(SuccessScreenActivity.KEY_SUCCESS_ACCOUNT_NUMBER, last4)
        if (giftCardNumbers != null) {
            intent.putStringArrayListExtra(SuccessScreenActivity.KEY_LIST_GIFT_CARD_NUMBER, ArrayList(giftCardNumbers))
        }
        intent.putExtra(SuccessScreenActivity.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra(SuccessScreenActivity.KEY_GK_REDEMPTION, isGKRedemption)
        context.startActivity(intent)
    }

    // endregion
}
