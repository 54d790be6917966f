/*
 * A singleton of UI and app helpers: styled alert dialogs, a side-panel dialog, a foreground
 * check, QR bitmap generation, navigation intents, mapping of server status codes to messages,
 * delayed execution and date formatting. Each alert helper follows the same order: wrap the
 * context in a light dialog theme, set the title through a private typeface span, show the dialog,
 * and only then fetch and restyle the message and button views. That last step must come after
 * show(), because that is when the dialog's layout is built. Error-message strings are resolved
 * through the application instance, so callers need no Context. The helpers keep no mutable state
 * of their own.
 */
package com.bradevo.kanoopos.mvvm.view.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.item.ItemData
import com.bradevo.kanoopos.mvvm.view.activity.ExternalTransactionListActivity
import com.bradevo.kanoopos.mvvm.view.activity.NotificationsActivity
import com.bradevo.kanoopos.ui.activity.OrderDetailActivity
import com.bradevo.kanoopos.utility.Utils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

object CommonUtils {

    /**
     * Resolves through the application singleton rather than a caller's context, so the
     * status-code helpers below work without one.
     */
    private fun getString(resId: Int): String = VKRegApplication.instance.resources.getString(resId)

    /**
     * Shows a non-cancelable, single-button alert whose button only cancels it. A null or empty
     * message shows nothing at all. An empty title just leaves out the title row.
     */
    fun showAlertDialog(context: Context,
                        title: String,
                        message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        // The typeface is loaded from the app's assets again on every call and applied only to the
        // title, through the span built by typeface().
        val typeface =
            Typeface.createFromAsset(VKRegApplication.instance.assets, "fonts/gilroy_medium.ttf")
        // The wrapper overlays the AppCompat light dialog style on the caller's context, so the
        // dialog looks the same whatever the calling activity's theme is.
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.Theme_AppCompat_Light_Dialog
            )
        )
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(typeface(typeface, title))
        }
        builder.setMessage(message)
            .setPositiveButton(context.getString(R.string.close_button),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.cancel()
                })
        // With cancelable off, back presses and outside taps are ignored, so the button is the
        // only way to close the dialog.
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // These lookups run after show() because the message view and buttons exist only once the
        // dialog's content has been created.
        val textView: TextView = dialog.findViewById(android.R.id.message) as TextView
        val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        Utils.overrideFonts(button, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(textView, "fonts/gilroy_regular.ttf")
    }

    /**
     * Same dialog as the first overload, but it also dismisses itself timeAutoDismiss milliseconds
     * after being shown unless the user closes it first. For example, 3000 closes it three seconds
     * after it appears.
     */
    fun showAlertDialogAutoDismiss(context: Context, title: String,
                                   message: String, timeAutoDismiss: Long) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val typeface =
            Typeface.createFromAsset(VKRegApplication.instance.assets, "fonts/gilroy_medium.ttf")
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.Theme_AppCompat_Light_Dialog
            )
        )
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(typeface(typeface, title))
        }
        builder.setMessage(message)
            .setPositiveButton(context.getString(R.string.close_button),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.cancel()
                })
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        val textView: TextView = dialog.findViewById(android.R.id.message) as TextView
        val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        Utils.overrideFonts(button, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(textView, "fonts/gilroy_regular.ttf")

        // The Timer fires the task once on its own background thread. The task cancels the timer
        // after dismissing, so that thread ends instead of lingering.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog.dismiss()
                timer.cancel()
            }
        }, timeAutoDismiss)

    }

    /**
     * The caller supplies the positive action and the button reads literal_ok. A standard
     * AlertDialog button also dismisses the dialog after the listener runs, so the listener does
     * not need to close it.
     */
    fun showAlertDialog(
        context: Context,
        title: String, message: String,
        positiveListener: DialogInterface.OnClickListener
    ) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val typeface =
            Typeface.createFromAsset(VKRegApplication.instance.assets, "fonts/gilroy_medium.ttf")
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.Theme_AppCompat_Light_Dialog
            )
        )
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(typeface(typeface, title))
        }
        builder.setMessage(message)
            .setPositiveButton(context.getString(R.string.literal_ok), positiveListener)
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        val textView: TextView = dialog.findViewById(android.R.id.message) as TextView
        val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        Utils.overrideFonts(button, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(textView, "fonts/gilroy_regular.ttf")
    }

    /**
     * Two-button variant with a cancel-labelled negative button. Unlike the overloads above, it
     * sets the title unconditionally, so an empty title is still passed through the span.
     */
    fun showAlertDialog(
        context: Context,
        title: String, message: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val typeface =
            Typeface.createFromAsset(VKRegApplication.instance.assets, "fonts/gilroy_medium.ttf")
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.Theme_AppCompat_Light_Dialog
            )
        )
            .setTitle(typeface(typeface, title))
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.literal_ok), positiveListener)
            .setNegativeButton(R.string.cancel, negativeListener);
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        val textView: TextView = dialog.findViewById(android.R.id.message) as TextView
        val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        Utils.overrideFonts(button, "fonts/gilroy_semibold.ttf")
        // Both buttons get the semibold font, so they match each other and the single-button
        // dialogs.
        val buttonCancel: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        Utils.overrideFonts(buttonCancel, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(textView, "fonts/gilroy_regular.ttf")
    }

    /**
     * Like the previous overload, except that the caller chooses both button labels instead of
     * literal_ok and cancel.
     */
    fun showAlertDialog(
        context: Context,
        title: String, message: String,
        posStr: String,
        positiveListener: DialogInterface.OnClickListener,
        negStr: String,
        negativeListener: DialogInterface.OnClickListener
    ) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val typeface =
            Typeface.createFromAsset(VKRegApplication.instance.assets, "fonts/gilroy_medium.ttf")
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.Theme_AppCompat_Light_Dialog
            )
        )
            .setTitle(typeface(typeface, title))
            .setMessage(message)
            .setPositiveButton(posStr, positiveListener)
            .setNegativeButton(negStr, negativeListener);
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        val textView: TextView = dialog.findViewById(android.R.id.message) as TextView
        val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        Utils.overrideFonts(button, "fonts/gilroy_semibold.ttf")
        val buttonCancel: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        Utils.overrideFonts(buttonCancel, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(textView, "fonts/gilroy_regular.ttf")
    }

    /**
     * Builds, but does not show, a full-height dialog pinned to the top-right corner, with a width
     * that is a fraction of the screen width. The content is an empty ConstraintLayout for the
     * caller to fill. For example, a 1080 px wide screen with percentWidth 0.4 gives a 432 px wide
     * panel.
     */
    fun onCreateTopRightDialog(
        activity: FragmentActivity,
        theme: Int,
        percentWidth: Double
    ): Dialog {
        val ll = ConstraintLayout(activity)
        val dialog = Dialog(activity, theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ll, ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // This sets width to match parent and height to wrap content, but both are replaced by
            // lp.width and lp.height before the attributes are written back.
            dialogWindow.setLayout(-1, -2)
            val lp = dialogWindow.attributes
            val displayMetrics = activity.resources.displayMetrics
            lp.width = (displayMetrics.widthPixels * percentWidth).toInt()
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.TOP or Gravity.RIGHT
            // The attributes object is a copy of the window's parameters, so assigning it back is
            // what applies the new size and gravity.
            dialogWindow.attributes = lp
        }
        return dialog
    }

    /**
     * The span swaps the typeface in both the measure and draw passes. It extends
     * MetricAffectingSpan because a different typeface changes glyph widths, so layout has to
     * measure with it too.
     */
    private class TypefaceSpan constructor(private val typeface: Typeface) :
        MetricAffectingSpan() {

        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = typeface
            // Subpixel positioning is added to the existing paint flags, which are kept.
            // updateMeasureState does the same so that width and drawing agree.
            tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
        }

        override fun updateMeasureState(p: TextPaint) {
            p.typeface = typeface
            p.flags = p.flags or Paint.SUBPIXEL_TEXT_FLAG
        }

    }

    /**
     * One span covers the whole text, from 0 to its length. Because the SpannableString's text
     * cannot change later, the exclusive flags never have inserted text to include or leave out.
     */
    private fun typeface(typeface: Typeface, string: CharSequence): SpannableString {
        val s = SpannableString(string)
        s.setSpan(TypefaceSpan(typeface), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }

    /**
     * Returns false once any foreground process lists this app's package, and true otherwise. On
     * API levels above KITKAT_WATCH it scans the running processes. On older levels it compares
     * the package of the top activity in the most recent task.
     */
    fun isAppInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            val runningProcesses = am.runningAppProcesses
            // The break leaves only the inner package loop. The outer scan goes on, but nothing
            // sets the flag back to true, so the result stays false.
            for (processInfo in runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                            break
                        }
                    }
                }
            }
        } else {
            // Older releases still allow reading the top task directly
            val taskInfo = am.getRunningTasks(1)
            val componentInfo = taskInfo[0].topActivity
            if (componentInfo?.packageName == context.packageName) {
                isInBackground = false
            }
        }

        return isInBackground
    }


    /**
     * Encodes the token as a 250 by 250 QR bitmap. An encoding failure is printed and turned into
     * a null result, so callers must handle null.
     */
    fun createQRCode(token: String?): Bitmap? {
        val multiFormatWriter = MultiFormatWriter()
        try {
            val hintMap = HashMap<EncodeHintType, Any>()

            // MARGIN sets the quiet zone around the code, counted in QR modules. One module keeps
            // the symbol large within the fixed 250 px size.
            hintMap[EncodeHintType.MARGIN] = 1
            val bitMatrix = multiFormatWriter.encode(
                token,
                BarcodeFormat.QR_CODE,
                250, 250, hintMap
            )
            val barcodeEncoder = BarcodeEncoder()
            // BarcodeEncoder paints the set cells of the matrix black and the rest white, at one
            // pixel per matrix cell.
            return barcodeEncoder.createBitmap(bitMatrix)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Passes the amount as a Double extra under the key "amount" and starts the screen from the
     * given activity's task.
     */
    fun openExternalTransactionList(activity: Activity, amount: Double) {
        val intent = Intent(activity, ExternalTransactionListActivity::class.java).apply {
            putExtra("amount", amount)
        }
        activity.startActivity(intent);
    }

    /**
     * ItemData must be Parcelable or Serializable for this putExtra overload to resolve.
     */
    fun openNotificationsList(context: Context, itemData: ItemData) {
        val intent = Intent(context, NotificationsActivity::class.java).apply {
            putExtra("extra_notification_data", itemData)
            // If NotificationsActivity is already in the task, CLEAR_TOP finishes the activities
            // above it. SINGLE_TOP then delivers this intent to the existing instance through
            // onNewIntent instead of creating a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        context.startActivity(intent)
    }

    fun openNotificationsList(context: Context) {
        val intent = Intent(context, NotificationsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        context.startActivity(intent)
    }

    fun openOrderDetailScreen(context: Context, orderNumber: String?) {
        val intent = Intent(context, OrderDetailActivity::class.java).apply {
            putExtra(
                OrderDetailActivity.KEY_ORDER_NUMBER,
                orderNumber
            )
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        context.startActivity(intent)
    }

    /**
     * Result-returning variant: it also passes keyScreen under Constant.KEY_SCREEN. The outcome
     * comes back to the activity's onActivityResult with the given requestCode.
     */
    fun openOrderDetailScreen(
        activity: Activity,
        orderNumber: String?,
        keyScreen: String?,
        requestCode: Int
    ) {
        val intent = Intent(activity, OrderDetailActivity::class.java).apply {
            putExtra(
                OrderDetailActivity.KEY_ORDER_NUMBER,
                orderNumber
            )
            putExtra(Constant.KEY_SCREEN, keyScreen)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Maps a server status code to a localized message, ignoring case, so "NOT_ENOUGH_MONEY"
     * matches not_enough_money. A null or unknown code keeps the generic error_message, because
     * Kotlin's nullable equals returns false for a null receiver compared with a non-null string.
     * Several distinct codes share error_product_not_found.
     */
    fun handleSubmitOrderStatusCode(statusCode: String?): String {
        var errorMessage = getString(R.string.error_message)
        if (statusCode.equals("invalid_attribute_gross_amount", true)) {
            errorMessage = getString(R.string.subtotal_greater_0)
        } else if (statusCode.equals("invalid_attribute_discounted_amount", true)) {
            errorMessage = getString(R.string.discount_amount_greater_0)
        } else if (statusCode.equals("invalid_attribute_tax_amount", true)) {
            errorMessage = getString(R.string.tax_amount_greater_0)
        } else if (statusCode.equals("invalid_attribute_kk_qr_code", true)) {
            errorMessage = getString(R.string.kash_kard_not_found)
        } else if (statusCode.equals("not_enough_money", true)) {
            errorMessage = getString(R.string.card_not_enough_money)
        } else if (statusCode.equals("product_not_found", true)) {
            errorMessage = getString(R.string.error_product_not_found)
        } else if (statusCode.equals("invalid_attribute_amount", true)) {
            errorMessage = getString(R.string.error_product_not_found)
        } else if (statusCode.equals("Gift_kard_not_found", true)) {
            errorMessage = getString(R.string.gift_card_not_found)
        } else if (statusCode.equals("product_invalid", true)) {
            errorMessage = getString(R.string.error_product_not_found)
        } else if (statusCode.equals("kardinfo_not_map_with_user_app", true)) {
            errorMessage = getString(R.string.kardinfo_not_map_with_user_app)
        } else if (statusCode.equals("account_deactivated", true)) {
            errorMessage = getString(R.string.error_product_not_found)
        } else if (statusCode.equals("merchant_not_support", true)) {
            errorMessage = getString(R.string.error_merchant_not_support)
        } else if (statusCode.equals("function_create_order_disable", true)) {
            errorMessage = getString(R.string.function_create_order_disable)
        } else if (statusCode.equals("gift_card_is_canceled", true)) {
            errorMessage = getString(R.string.msg_gc_canceled)
        } else if (statusCode.equals("gift_card_is_expired", true)) {
            errorMessage = getString(R.string.msg_gc_expired)
        } else if (statusCode.equals("payment_method_not_support", true)) {
            errorMessage = getString(R.string.msg_payment_not_support)
        } else if (statusCode.equals("credit_card_suspected_fraud", true)) {
            errorMessage = getString(R.string.msg_credit_card_suspected_fraud)
        } else if (statusCode.equals("reached_credit_card_transaction_limitation", true)) {
            errorMessage = getString(R.string.msg_merchant_credit_card_limit)
        } else if (statusCode.equals("key_expired", true)) {
            errorMessage = getString(R.string.key_expired)
        }
        return errorMessage
    }

    /**
     * Handler() binds to the Looper of the calling thread, so the function runs later on that same
     * thread. The Handler is not kept, so a posted call cannot be cancelled.
     */
    fun delayFunction(function: () -> Unit, delay: Long) {
        Handler().postDelayed({
            function()
        }, delay)
    }

    /**
     * The QR-specific message takes priority. Only when that is null or empty does the generic
     * status-code mapping supply the text.
     */
    fun getCommonErrorMessage(statusCode: String?): String {
        var message = Utils.getQRCodeErrorMessage(statusCode)
        if (TextUtils.isEmpty(message)) {
            message = Utils.getStatusCodeAsMessage(statusCode)
        }
        return message
    }

    /**
     * Returns the size in whole KiB as reported by available(), using integer division. For
     * example, 2047 bytes gives 1. A null URI, a null stream or any exception gives 0.
     */
    private fun getFileSize(imageUri: Uri?, activity: Activity): Int {
        return try {
            val inputStream: InputStream? = imageUri?.let { activity.contentResolver.openInputStream(it) }
            val sizeInBytes: Int = inputStream?.available() ?:0
            sizeInBytes / 1024
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Produces text like "Mar 05, <year> 02:07 PM" for a time on the 5th of March at 14:07 local
     * time. The month word comes from the fixed English array, indexed by the zero-based
     * Date.month, so it never follows the locale. The rest uses SimpleDateFormat with the default
     * locale and time zone. Uppercasing affects only the formatted part, so the AM/PM marker
     * becomes uppercase while the month keeps its capitalization.
     */
    fun formatDateToString(mMilisecond: Long): String {
        val date = Date(mMilisecond)
        val format = SimpleDateFormat("dd, yyyy hh:mm aa")

        val monthNames = arrayOf(
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"
        )

        return "${monthNames[date.month]} ${format.format(date).toUpperCase()}"
    }

}
