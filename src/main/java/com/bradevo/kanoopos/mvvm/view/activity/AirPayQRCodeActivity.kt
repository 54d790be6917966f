/*
 * Shows an AirPay payment QR code and waits for a payment-success broadcast. onCreate sets up the
 * toolbar, attaches an observer to the view model's airpayQRCode LiveData, asks the view model to
 * fetch the code, then registers a receiver. The observer draws the code string as a bitmap and
 * also shows it as text. The receiver closes the screen when the app is in the background;
 * otherwise it goes to the main screen and opens the success screen with the broadcast's item
 * data.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradevo.databinding.ActivityAirpayQrcodeBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.item.ItemData
import com.bradevo.kanoopos.mvvm.repository.model.AirPayQRCodeModel
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.AirPayQRCodeViewModel
import com.bradevo.kanoopos.utility.Utils

import kotlinx.android.synthetic.main.activity_airpay_qrcode.*

class AirPayQRCodeActivity : BaseActivity<ActivityAirpayQrcodeBinding, AirPayQRCodeViewModel>() {
    // Stays null until initBroadcast builds it; it is registered right after it is assigned.
    private var mBroadcast: BroadcastReceiver? = null
    // Last item read from a success broadcast; it stays null until one carrying the extra arrives
    // in the foreground.
    var mItem: ItemData? = null
    override fun getViewModel(): AirPayQRCodeViewModel {
        return ViewModelProviders.of(this).get(AirPayQRCodeViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_airpay_qrcode
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.msg_airpay_qrcode))
        setDisplayBack(true)

        // The observer is attached before the fetch starts, so the result is drawn as soon as the
        // view model publishes it.
        setupObserver()
        Utils.overrideFonts(tv_qr_code_value, "fonts/gilroy_semibold.ttf")

        getAirPayQRCode()
        initBroadcast()
    }

    private fun setupObserver() {
        // The image and text change only when the model has a QR string and Utils.createQRCode
        // returns a bitmap for it; otherwise the view keeps what it showed before.
        mViewModel?.airpayQRCode?.observe(this, Observer<AirPayQRCodeModel> { airpayQRCode ->
            if (airpayQRCode!!.qrCode != null) {
                val bitmap = Utils.createQRCode(airpayQRCode.qrCode)
                if (bitmap != null) {
                    val imageView = img_qrcode as ImageView
                    imageView.setImageBitmap(bitmap)
                    val textView = tv_qr_code_value as TextView
                    textView.text = airpayQRCode.qrCode
                }
            }
        })
    }

    private fun getAirPayQRCode() {
        mViewModel?.let {
            it.getAirPayQRCode()
        }
    }

    override fun getEnableToolbar(): Boolean {
        return true
    }

    private fun initBroadcast() {
        mBroadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast that arrives while the app is in the background only closes this
                // screen; no success screen is opened.
                if (Utils.isAppInBackground(context)) {
                    finish()
                } else {
                    // In the foreground, a broadcast without this extra is ignored and the QR code
                    // stays on screen.
                    if (intent.hasExtra("extra_notification_data")) {
                        mItem = intent.getSerializableExtra("extra_notification_data") as ItemData
                        Utils.backToMainScreen(this@AirPayQRCodeActivity)
                        // Nullable item fields are passed through as they are, so a missing
                        // totalAmount or fee becomes the text "null", because Kotlin's toString on
                        // a null receiver returns that.
                        Utils.openSuccessScreen(
                            this@AirPayQRCodeActivity,
                            mItem?.imageMedium,
                            mItem?.kardName,
                            mItem?.totalAmount.toString(),
                            mItem?.fee.toString(),
                            mItem?.last4,
                            mItem?.createdDate,
                            mItem?.transId,
                            1,
                            mItem
                        )
                    }
                }
            }
        }
        // The receiver only hears broadcasts sent under this action key, and is registered through
        // the base class.
        registerBroadcast(mBroadcast as BroadcastReceiver, "KEY_SUCCESS_PAYMENT_AIRPAY")
    }
}
