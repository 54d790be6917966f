/*
 * Runs one amount-entry screen for three operations, withdraw, payment and load, chosen by a
 * string extra on the starting intent. onCreate reads that type, sets labels, wires listeners,
 * shows a zero-valued fee list and subscribes to the view model. Submitting an amount validates it
 * and asks the view model for fee info. The observed result rebuilds the fee list and enables the
 * action button, which then opens a scan screen. getSDType drives every branch, and tv_action is
 * disabled on each amount edit or submit until a new fee result arrives.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradevo.kanoopos.R
import com.bradevo.databinding.ActivitySandDollarInteractionBinding
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.item.DataFees
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeeModel
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeePaymentModel
import com.bradevo.kanoopos.mvvm.repository.model.infoFeeModel
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.SandDollarInteractionViewModel
import com.bradevo.kanoopos.ui.activity.RedemptionActivity
import com.bradevo.kanoopos.ui.adapter.FeesAdapter
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.kanoopos.widget.FormatMoneyEditText

import kotlinx.android.synthetic.main.activity_sand_dollar_interaction.*

class SandDollarInteractionActivity : BaseActivity<ActivitySandDollarInteractionBinding, SandDollarInteractionViewModel>(), View.OnClickListener, FormatMoneyEditText.OnAmountChangedListener {

    // ViewModelProviders.of(this) scopes the view model to this activity, so the LiveData observed
    // in setUpObserver is the same instance that getFeeInfoBySDType sends requests to.
    override fun getViewModel(): SandDollarInteractionViewModel {
        return ViewModelProviders.of(this).get(SandDollarInteractionViewModel::class.java)
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sand_dollar_interaction
    }

    override fun getEnableToolbar(): Boolean {
        return true
    }

    // Replaced with a new adapter each time a fee list is built.
    private var feesAdapter: FeesAdapter? = null
    // Written only by the mTotalAmount observer.
    private var totalAmount = 0.0
    // Holds the raw text from OnAmountChanged, then is overwritten with the cleaned amount in
    // submitAmount.
    private var mAmountTopUp = ""
    // Set once in onCreate. A value matching none of the three type constants makes every when
    // below do nothing, so labels keep their layout defaults and no fee list is shown.
    private var getSDType = ""
    // Zero-valued placeholder that initUIRecyclerView shows before any fee result arrives and
    // after a zero amount is rejected.
    private var tempItemFeeModel: ItemFeeModel = ItemFeeModel(0.0, 0.0, infoFeeModel(0.0, 0.0, 0.0, 0.0))
    // Reads customerDiscount once when the activity is constructed, so the placeholder discount
    // row already shows the merchant's percentage.
    private var tempItemFeePaymentModel: ItemFeePaymentModel = ItemFeePaymentModel(0.0, VKRegApplication.merchantAccountObj.customerDiscount, 0.0, 0.0)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayBack(true)
        setTitle(VKRegApplication.mMainTitle)

        // The !! throws if the activity was started without FEATURES_SD_TYPE. It must be read
        // before the init calls, because they all branch on it.
        getSDType = intent.getStringExtra(FEATURES_SD_TYPE)!!

        // Views are configured first, then listeners, then the placeholder list, and observers are
        // attached last.
        initView()
        initEvent()
        initUIRecyclerView()

        setUpObserver()
    }

    override fun onResume() {
        super.onResume()
        enableScreenSaver()
    }

    private fun initView() {

        //show keyboard for user enter
        showKeyBoardNoTabletPAX(edt_amount)
        // The action stays disabled until an observer receives a fee result.
        Utils.enableView(false, tv_action)

        //change styles button and label based on top_up types
        when (getSDType) {
            WITHDRAW_SD_TYPE -> {
                initWithdrawScreenUI()
            }

            PAYMENT_SD_TYPE -> {
                initPayScreenUI()
            }

            LOAD_SD_TYPE -> {
                initLoadScreenUI()
            }
        }

    }

    private fun initEvent() {

        tv_action?.setOnClickListener(this)

        edt_amount.setAmountChangedListener(this)
        edt_amount.setLoadFeature(true)

        // Returning false leaves the event unconsumed, so the editor's default Done handling still
        // runs after submitAmount.
        edt_amount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                //hide keyboard after user enter amount
                submitAmount()
            }
            return@setOnEditorActionListener false
        }


    }

    // Payment shows the top spacer and hides tv_bsd_is, unlike the other two types.
    private fun initPayScreenUI() {

        view_space_top.visibility = View.VISIBLE
        tv_bsd_is.visibility = View.GONE

        tv_action.text = getString(R.string.btn_pay)
        tv_amount_label.text = getString(R.string.amount_payment_label)
    }

    private fun initWithdrawScreenUI() {

        view_space_top.visibility = View.VISIBLE
        tv_bsd_is.visibility = View.VISIBLE

        tv_action.text = getString(R.string.btn_withdraw)
        tv_amount_label.text = getString(R.string.amount_withdraw_label)
    }

    // Load is the only type that hides the top spacer.
    private fun initLoadScreenUI() {

        view_space_top.visibility = View.GONE
        tv_bsd_is.visibility = View.VISIBLE

        tv_action.text = getString(R.string.btn_load)
        tv_amount_label.text = getString(R.string.amount_load_label)

    }

    // Builds six rows, and the last two are flagged true. The first row takes the amount from the
    // field at build time, not from the model. A null feeInfo gives null row values, and the zero
    // placeholder gives "0.0" values.
    private fun initItemFeeListOfLoadSD(item: ItemFeeModel) {
        val listDataFees = ArrayList<DataFees>()
        listDataFees.add(DataFees(getString(R.string.txt_load_amount), getString(R.string.msg_bsd), edt_amount.getmAmount(), false))
        listDataFees.add(DataFees(getString(R.string.txt_load_fee), getString(R.string.msg_bsd), item.feeInfo?.fees?.toString(), false))
        listDataFees.add(DataFees(getString(R.string.txt_convenience_fee), getString(R.string.msg_bsd), item.feeInfo?.convenienceFee?.toString(), false))
        listDataFees.add(DataFees(getString(R.string.txt_vat), getString(R.string.msg_bsd), item.feeInfo?.feesVAT?.toString(), false))
        listDataFees.add(DataFees(getString(R.string.txt_total_fee), getString(R.string.msg_bsd), item.feeInfo?.toltalFee?.toString(), true))
        listDataFees.add(DataFees(getString(R.string.txt_you_will_pay), getString(R.string.msg_bsd), item.totalAmount.toString(), true))

        feesAdapter = FeesAdapter(listDataFees, this, true)
        rv_fee_list.layoutManager = LinearLayoutManager(this)
        rv_fee_list.adapter = feesAdapter

    }

    private fun initItemFeeListOfPaySD(item: ItemFeePaymentModel) {
        val listDataFees = ArrayList<DataFees>()
        listDataFees.add(DataFees(getString(R.string.txt_pay_amount), getString(R.string.msg_bsd), edt_amount.getmAmount(), false))
        // The discount percent is formatted into the label text, while the discount value fills
        // the amount column.
        listDataFees.add(DataFees(String.format(getString(R.string.txt_discount_amount), item.discountPercent.toString()), getString(R.string.msg_bsd), item.discountValue.toString(), false))
        listDataFees.add(DataFees(getString(R.string.txt_you_will_pay), getString(R.string.msg_bsd), item.paymentAmount.toString(), true))

        feesAdapter = FeesAdapter(listDataFees, this, true)
        rv_fee_list.layoutManager = LinearLayoutManager(this)
        rv_fee_list.adapter = feesAdapter

    }

    // Builds five rows. It has the same layout as the load list but has no convenience-fee row.
    private fun initItemFeeListOfWithdrawSD(item: ItemFeeModel) {
        val listDataFees = ArrayList<DataFees>()
        listDataFees.add(DataFees(getString(R.string.txt_withdraw_amount), getString(R.string.msg_bsd), edt_amount.getmAmount(), false))
        listDataFees.add(DataFees(getString(R.string.txt_withdraw_fee), getString(R.string.msg_bsd), item.feeInfo?.fees?.toString(), false))
        listDataFees.add(DataFees(getString(R.string.txt_vat), getString(R.string.msg_bsd), item.feeInfo?.feesVAT?.toString(), false))
        listDataFees.add(DataFees(getString(R.string.txt_total_fee), getString(R.string.msg_bsd), item.feeInfo?.toltalFee?.toString(), true))
        listDataFees.add(DataFees(getString(R.string.txt_you_will_withdraw), getString(R.string.msg_bsd), item.totalAmount.toString(), true))

        feesAdapter = FeesAdapter(listDataFees, this, true)
        rv_fee_list.layoutManager = LinearLayoutManager(this)
        rv_fee_list.adapter = feesAdapter

    }

    override fun onClick(v: View?) {
        // Only the action button is handled.
        if (v == tv_action) {

            //open scanner for the selected action
            handleAction()
        }
    }

    // Both fee observers route through initDataList, which ignores a model that doesn't match
    // getSDType. However, any non-null value from either observer enables tv_action.
    private fun setUpObserver() {

        // handle fee info result
        mViewModel?.mItemFeeModel?.observe(this, Observer {
            it?.let { item ->
                initDataList(item)
                Utils.enableView(true, tv_action)
            }
        })

        // handle payment fee info result
        mViewModel?.mItemFeePaymentModel?.observe(this, Observer {
            it?.let { item ->
                initDataList(item)
                Utils.enableView(true, tv_action)
            }
        })

        // handle total amount
        mViewModel?.mTotalAmount?.observe(this, Observer {
            it?.let { item ->
                totalAmount = item
            }
        })

    }


    // Takes Any so both model types share one entry point. The is checks pick the builder only
    // when the model type fits the current operation.
    private fun initDataList(item: Any) {
        when (getSDType) {
            PAYMENT_SD_TYPE -> {
                if (item is ItemFeePaymentModel) {
                    initItemFeeListOfPaySD(item)
                }
            }

            WITHDRAW_SD_TYPE -> {
                if (item is ItemFeeModel) {
                    initItemFeeListOfWithdrawSD(item)
                }
            }

            LOAD_SD_TYPE -> {
                if (item is ItemFeeModel) {
                    initItemFeeListOfLoadSD(item)
                }
            }
        }
    }

    // Hides the keyboard and disables the action, then checks the session. Empty text shows an
    // alert. Otherwise the cleaned amount is parsed; for example "0.00" gives 0.0, which shows an
    // alert and resets the list. Any other value requests fees.
    private fun submitAmount() {
        hideKeyboard()
        Utils.enableView(false, tv_action)

        // A uid of -1 together with a null session counts as not logged in.
        if (VKRegApplication.uid != -1L && VKRegApplication.loginSession != null) {

            //check amount validation
            if (TextUtils.isEmpty(edt_amount.text.toString())) {
                val msg = getString(R.string.topup_missing_field_amount)
                CommonUtils.showAlertDialog(this, "", msg)

            } else {

                // clean the entered amount
                mAmountTopUp = Utils.getCleanAmount(edt_amount.text.toString())

                // convert to numeric and check the amount is not zero
                if (mAmountTopUp.toDouble() == 0.0) {
                    val msg = getString(R.string.txt_amount_validation)
                    CommonUtils.showAlertDialog(this, "", msg)
                    // reset fee list
                    initUIRecyclerView()
                } else {
                    getFeeInfoBySDType()
                }
            }


        } else {
            val msg = getString(R.string.login_lost)
            CommonUtils.showAlertDialog(this, "", msg)
        }
    }

    /**
     * Prepare data params for get fee info
     */
    private fun getFeeInfoBySDType() {
        // Each branch sends the field's current amount. The payment branch passes uid first and
        // the load branch passes the amount first, so argument order differs per call.
        when (getSDType) {
            WITHDRAW_SD_TYPE -> {
                mViewModel?.run {
                    getFeeInfoOfWithdrawSD(edt_amount.getmAmount())
                }
            }

            PAYMENT_SD_TYPE -> {
                mViewModel?.run {
                    getFeeInfoOfPaySD(VKRegApplication.uid.toString(), edt_amount.getmAmount())
                }
            }
            LOAD_SD_TYPE -> {
                mViewModel?.run {
                    getFeeInfoOfLoadSD(edt_amount.getmAmount(), VKRegApplication.uid.toString())
                }
            }

        }

    }


    // Any edit makes the shown fees out of date, so the action is disabled until the amount is
    // submitted again.
    override fun OnAmountChanged(amount: String?) {
        Utils.enableView(false, tv_action)
        mAmountTopUp = amount.toString()
    }

    // Called by FormatMoneyEditText and follows the same submit path as the Done key.
    override fun onSetFees() {
        submitAmount()
    }


    // Each branch opens the redemption screen in SCANCODE mode with the current amount. The load
    // branch passes an empty string and 30 where the other branches pass a number and
    // KEY_REQUEST_OPEN_REDEMPTION_ACTIVITY.
    private fun handleAction() {

        when (getSDType) {
            WITHDRAW_SD_TYPE -> {
                Utils.openRedemptionScreen(
                        this,
                        RedemptionActivity.RedemptionActivityEnum.SCANCODE,
                        edt_amount.getmAmount(),
                        27,
                        KEY_REQUEST_OPEN_REDEMPTION_ACTIVITY)
            }

            PAYMENT_SD_TYPE -> {
                Utils.openRedemptionScreen(
                        this,
                        RedemptionActivity.RedemptionActivityEnum.SCANCODE,
                        edt_amount.getmAmount(),
                        24,
                        KEY_REQUEST_OPEN_REDEMPTION_ACTIVITY)
            }

            LOAD_SD_TYPE -> {
                Utils.openRedemptionScreen(
                        this,
                        RedemptionActivity.RedemptionActivityEnum.SCANCODE,
                        edt_amount.getmAmount(),
                        "",
                        30)
            }

        }
    }

    // Shows the zero-valued placeholder list for the current type. It is used at startup and after
    // a zero amount.
    private fun initUIRecyclerView() {

        when (getSDType) {
            PAYMENT_SD_TYPE -> {
                initDataList(tempItemFeePaymentModel)
            }

            WITHDRAW_SD_TYPE -> {
                initDataList(tempItemFeeModel)
            }

            LOAD_SD_TYPE -> {
                initDataList(tempItemFeeModel)
            }
        }
    }


    // Only delegates to the superclass, so no result is handled here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    companion object {

        /***PARAMS************************************************************************************* */

        const val KEY_REQUEST_OPEN_REDEMPTION_ACTIVITY = 2255

        /**
         * Intent extra key read in onCreate. The next three constants are the values it is matched
         * against.
         */
        const val FEATURES_SD_TYPE = "features_sd_type"
        const val WITHDRAW_SD_TYPE = "withdraw_sd_type"
        const val PAYMENT_SD_TYPE = "payment_sd_type"
        const val LOAD_SD_TYPE = "load_sd_type"

        const val KEY_DATA_PARAMS = "key_data_params"
    }

}
