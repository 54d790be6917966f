package com.bradevo.kanoopos.mvvm.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradevo.databinding.ActivityReceiveSdQrcodeBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.item.ItemData
import com.bradevo.kanoopos.mvvm.repository.model.RequestCheckPaPWK
import com.bradevo.kanoopos.mvvm.repository.model.SuccessModel
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.kanoopos.widget.FormatMoneyEditText

import kotlinx.android.synthetic.main.activity_receive_sd_qrcode.*

import java.util.Calendar
import java.util.Locale

/**
 * Shows the merchant's Sand Dollar QR code for a customer to pay. Opened from the menu, the
 * merchant enters the amount, which goes into the code, and Confirm lists the incoming payments
 * of that amount. Opened for a government payment push (extra_notification_data), the amount is
 * the push's, and Confirm checks the push's invoice with its access token.
 */
class ReceiveSDQRCodeActivity : BaseActivity<ActivityReceiveSdQrcodeBinding, PaymentViewModel>(), View.OnClickListener,
    FormatMoneyEditText.OnAmountChangedListener {

    private var mItem: ItemData? = null
    // The code as shown, before the amount: the server's key ends with "?amount=".
    private var mQRCode = ""
    private var countDownTimer: CountDownTimer? = null

    override fun getViewModel(): PaymentViewModel {
        return ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_sd_qrcode
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getEnableToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.msg_receive_sd))
        setDisplayBack(true)

        if (intent.hasExtra("extra_notification_data")) {
            mItem = intent.getSerializableExtra("extra_notification_data") as ItemData?
        }

        initView()
        setupObserver()
        getQRCode()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun initView() {
        tv_confirm_payment.setOnClickListener(this)
        im_copy_custom.setOnClickListener(this)

        val item = mItem
        if (item == null) {
            // The merchant types the amount to receive.
            tv_payment_amount.visibility = View.GONE
            view_enter_amount.visibility = View.VISIBLE
            tv_timer.visibility = View.GONE
            edt_payment_amount.setAmountChangedListener(this)
            showKeyBoardNoTabletPAX(edt_payment_amount)
        } else {
            // The push sets the amount, and its expiry date (if any) limits the time to pay.
            view_enter_amount.visibility = View.GONE
            tv_payment_amount.visibility = View.VISIBLE
            tv_payment_amount.text = Utils.exchangeCurrency(item.amount)
            if (item.expireDate != 0L) {
                tv_timer.visibility = View.VISIBLE
                countDownTimer(item.expireDate - Calendar.getInstance().timeInMillis)
            } else {
                tv_timer.visibility = View.GONE
            }
        }
    }

    private fun getQRCode() {
        val item = mItem
        // A push that carries its own code shows it as it is; otherwise the merchant's key code is
        // asked for.
        if (item != null && !Utils.isNull(item.qrcode)) {
            mQRCode = item.qrcode
            showQRCode()
        } else {
            mViewModel?.getQRExternalSD()
        }
    }

    private fun setupObserver() {
        mViewModel?.externalQRCodeSD?.observe(this, Observer<String> { qrCode ->
            // An empty code means the request failed; its message is shown by the base activity.
            if (!TextUtils.isEmpty(qrCode)) {
                mQRCode = qrCode!!
                showQRCode()
            }
        })

        mViewModel?.successModel?.observe(this, Observer<SuccessModel> { successModel ->
            mViewModel?.mLoading?.value = false
            if (successModel != null) {
                countDownTimer?.cancel()
                // As after a Sand Dollar card payment: home first, the success screen on top.
                Utils.backToMainScreen(this)
                Utils.openSuccessScreen(this, null,
                    getString(R.string.txt_guest),
                    successModel.amount.toString(),
                    null,
                    successModel.getDateByFormat(),
                    successModel.referenceId,
                    33,
                    successModel.orderId)
            } else {
                CommonUtils.showAlertDialog(this, getString(R.string.title_error), getString(R.string.sd_receive_not_paid))
            }
        })
    }

    /**
     * Draws the code with the amount appended, and writes it beside the copy button. A key code
     * from the server gets the amount; a push's own code already holds it.
     */
    private fun showQRCode() {
        // Nothing to draw until the code has come.
        if (TextUtils.isEmpty(mQRCode)) return
        val content = if (mQRCode.endsWith("?amount=")) mQRCode + getAmount() else mQRCode
        val bitmap = Utils.createQRCode(content)
        if (bitmap != null) {
            img_qrcode.setImageBitmap(bitmap)
            tv_custom_name_value.text = content
        }
    }

    /**
     * The amount as it goes into the code, e.g. "12.50"; empty while none has been typed.
     */
    private fun getAmount(): String {
        val item = mItem
        if (item != null) {
            return String.format(Locale.US, "%.2f", item.amount)
        }
        val amount = edt_payment_amount.getmAmount()
        return if (amount.toDouble() == 0.0) "" else amount
    }

    override fun onClick(v: View?) {
        if (v == tv_confirm_payment) {
            confirmPayment()
        } else if (v == im_copy_custom) {
            copyQRCode()
        }
    }

    private fun confirmPayment() {
        hideKeyboard()
        val item = mItem
        if (item != null && !Utils.isNull(item.invoiceId)) {
            // The government payment: the server tells whether its invoice has been paid.
            mViewModel?.mLoading?.value = true
            mViewModel?.checkPayPWKSDInvoice(RequestCheckPaPWK(item.invoiceId, item.accessToken))
        } else {
            val amount = if (item != null) item.amount else edt_payment_amount.getmAmount().toDouble()
            if (amount == 0.0) {
                CommonUtils.showAlertDialog(this, "", getString(R.string.txt_amount_validation))
            } else {
                // The payments received for this amount, for the merchant to confirm one.
                CommonUtils.openExternalTransactionList(this, amount)
            }
        }
    }

    private fun copyQRCode() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.msg_receive_sd), tv_custom_name_value.text))
        Toast.makeText(this, getString(R.string.sd_receive_code_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the time left each second; when it runs out, the request is over and home is shown.
     */
    private fun countDownTimer(millisInFuture: Long) {
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                tv_timer.text = getString(R.string.sd_receive_time_left,
                    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
            }

            override fun onFinish() {
                Utils.goToMainActivity(this@ReceiveSDQRCodeActivity)
            }
        }.start()
    }

    override fun OnAmountChanged(amount: String?) {
        showQRCode()
    }

    // The code follows each change of the amount, so nothing waits for a pause in typing.
    override fun onSetFees() {
    }
}
