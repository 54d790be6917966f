/*
 * Lets the user pick options, fill in notes and set a quantity for one product before it is added
 * to or updated in an order. All input and output goes through the activity-scoped
 * OrderCreationViewModel: onCreate seeds the base price, stock and count from its product detail.
 * initData then sorts the product's attributes by type into single-choice, multi-choice and note
 * lists, each shown by its own RecyclerView adapter. Option clicks shift the running price and
 * quantity controls shift the count, and each change calls updatePrice to push price, sale price
 * and count back. The add button validates the typed quantity, commits through the view model,
 * notifies the listener and dismisses.
 */
package com.lantarex.kardpos.mvvm.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bradevo.R
import com.bradevo.databinding.DialogProductDetailOrderBinding
import com.bradevo.kanoopos.mvvm.repository.listener.OnOptionProductDetailClickListener
import com.bradevo.kanoopos.mvvm.repository.model.NoteProduct
import com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct
import com.bradevo.kanoopos.mvvm.repository.model.ValueOption
import com.bradevo.kanoopos.mvvm.view.adapter.MultiOptionProductDetailAdapter
import com.bradevo.kanoopos.mvvm.view.adapter.NoteOptionProductDetailAdapter
import com.bradevo.kanoopos.mvvm.view.adapter.SingleOptionProductDetailAdapter
import com.bradevo.kanoopos.mvvm.view.custom.CustomQuantityEditText
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel
import com.bradevo.kanoopos.utility.Utils
import com.lantarex.mvvm.view.base.BaseDialog
import java.math.BigDecimal
import org.apache.commons.lang3.math.NumberUtils

/**
 * Handles clicks on its own buttons, option callbacks from the single- and multi-option adapters,
 * and the keyboard-hide callback from the note adapter.
 */
class ProductDetailDialogFragment : BaseDialog<DialogProductDetailOrderBinding, OrderCreationViewModel>(),
    View.OnClickListener,
    OnOptionProductDetailClickListener,
    NoteOptionProductDetailAdapter.ClearFocusWhenKeyboardHideListener {
    /**
     * Starts at the product's orig_price and gains or loses each toggled option's
     * priceByAttribute, so it is the pre-discount price sent on every update.
     */
    private var mOriginalPrice = 0.0
    private var mSelectedCount = 0
    /**
     * Last non-empty quantity typed, starting at 1; updateSelectedCount falls back to it when the
     * field is empty.
     */
    private var totalProductTemporary = 1
    /**
     * Upper bound for the quantity: the plus button, the focus-loss handler and add validation all
     * compare against it.
     */
    private var mStockRemain = 0
    private var mSingleOptionProductDetailAdapter: SingleOptionProductDetailAdapter? = null
    private val mSingleOptionList = arrayListOf<OptionsProduct>()
    private var mMultiOptionProductDetailAdapter: MultiOptionProductDetailAdapter? = null
    private val mMultiOptionList = arrayListOf<OptionsProduct>()
    private var mNoteOptionProductDetailAdapter: NoteOptionProductDetailAdapter? = null

    /**
     * Fraction of the price that is kept, not a percentage: 1.0 means no discount, and a discount
     * of 20 gives 0.8.
     */
    private var mDiscountPercent = 1.0
    private var onClickAddOrUpdateProductListener: IOnClickAddOrUpdateProduct? = null

    override fun getLayoutId() = R.layout.dialog_product_detail_order

    override fun getBindingVariable() = 1

    /**
     * Scoped to the activity, so this dialog shares the product detail and order state with
     * whatever else uses that activity's view model; activity!! throws if the dialog is not
     * attached.
     */
    override fun getViewModel(): OrderCreationViewModel = ViewModelProviders.of(activity!!).get(OrderCreationViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product detail must already be set in the view model before the dialog is created,
        // otherwise !! throws here.
        mOriginalPrice = mViewModel?.mProductDetail?.value!!.orig_price
        mStockRemain = mViewModel?.mProductDetail?.value!!.stockRemain
        mSelectedCount = mViewModel?.mProductDetail?.value!!.selectedCount

        // discount is a percentage; the sale price is the original price times (100 - discount) / 100
        mViewModel?.mProductDetail?.value?.discount?.toBigDecimal()?.let {
            // Example: discount 12.5 gives (100 - 12.5) / 100 = 0.875. Dividing by 100 always
            // gives a terminating decimal, so divide without a rounding mode does not throw.
            mDiscountPercent = BigDecimal.valueOf(100).subtract(it).divide(BigDecimal.valueOf(100)).toDouble()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        initData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog takes 70% of screen width and 82% of height; on a 1920 px wide screen the
        // width is 1344 px.
        val widthDisplay = resources.displayMetrics.widthPixels * 0.7
        val heightDisplay = resources.displayMetrics.heightPixels * 0.82
        dialog.window?.setLayout(widthDisplay.toInt(), heightDisplay.toInt())
        // Pans the window so the focused quantity or note field stays visible above the keyboard
        // instead of resizing the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    fun initView() {
        view?.findViewById<TextView>(R.id.tv_cancel_product_detail)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.imv_close_dialog)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.imv_minus_quantity)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.imv_plus_quantity)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_add_or_update_product)?.setOnClickListener(this)

        clearFocusWhenKeyboardHide(view?.findViewById(R.id.edt_quantity_product)!!)
        view?.findViewById<CustomQuantityEditText>(R.id.edt_quantity_product)?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
                updateSelectedCount(view?.findViewById(R.id.edt_quantity_product)!!)
                updatePrice()
            }
        }
    }

    private fun initData() {
        val listNote: ArrayList<NoteProduct> = ArrayList()
        // Type 1 goes to the single-choice list, type 2 to the multi-choice list, type 3 becomes a
        // note entry; other types are ignored.
        for (option: OptionsProduct in mViewModel?.mProductDetail?.value!!.listAttribute) {
            when (option.type) {
                1 -> {
                    mSingleOptionList.add(option)
                }
                2 -> {
                    mMultiOptionList.add(option)
                }
                3 -> {
                    // Blank note entries are created only when the product has no notes yet, so
                    // reopening the dialog for a product that already has notes does not duplicate
                    // them.
                    if (mViewModel?.mProductDetail?.value!!.note.isEmpty()) {
                        listNote.add(NoteProduct(option.name, ""))
                    }
                }
            }
        }

        // Added to the view model's own note list, which the note adapter later edits directly.
        mViewModel?.mProductDetail?.value!!.note.addAll(listNote)
        initOptionListData()
    }

    private fun initOptionListData() {
        if (mSingleOptionList != null && mSingleOptionList.isNotEmpty()) {
            // An empty list leaves its RecyclerView without an adapter, and so does a null
            // context.
            mSingleOptionProductDetailAdapter = context?.let { SingleOptionProductDetailAdapter(it, mSingleOptionList, this) }
            view?.findViewById<RecyclerView>(R.id.rcv_single_option_product)?.adapter = mSingleOptionProductDetailAdapter
        }

        if (mMultiOptionList != null && mMultiOptionList.isNotEmpty()) {
            mMultiOptionProductDetailAdapter = context?.let { MultiOptionProductDetailAdapter(it, mMultiOptionList, this) }
            view?.findViewById<RecyclerView>(R.id.rcv_multi_option_product)?.adapter = mMultiOptionProductDetailAdapter
        }

        // Always created, even with no notes; it receives the view model's list itself, so text
        // typed into notes ends up on the product detail.
        mNoteOptionProductDetailAdapter = NoteOptionProductDetailAdapter(mViewModel?.mProductDetail?.value!!.note, this)
        view?.findViewById<RecyclerView>(R.id.rcv_note_option_product)?.adapter = mNoteOptionProductDetailAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            view?.findViewById<TextView>(R.id.tv_cancel_product_detail)?.id -> {
                hideKeyboard()
                // The listener is notified on cancel and close as well as on a successful add,
                // always before the dialog is dismissed.
                onClickAddOrUpdateProductListener?.onClickAddOrUpdateListener()
                dismissDialog("tv_cancel")
            }
            view?.findViewById<ImageView>(R.id.imv_close_dialog)?.id -> {
                hideKeyboard()
                onClickAddOrUpdateProductListener?.onClickAddOrUpdateListener()
                dismissDialog("imv_close")
            }
            view?.findViewById<TextView>(R.id.tv_add_or_update_product)?.id -> {

                hideKeyboard(v!!)
                // The raw text is kept for validation even though updateSelectedCount clamps the
                // count. Example: with stock 5 and 8 typed, the count and price are updated to 5,
                // yet the exceeds-stock error still shows because quantityString is 8.
                val quantityString = view?.findViewById<CustomQuantityEditText>(R.id.edt_quantity_product)?.text.toString().trim()
                updateSelectedCount(view?.findViewById(R.id.edt_quantity_product)!!)
                updatePrice()

                when {
                    TextUtils.isEmpty(quantityString) -> {
                        showErrorDialog(getString(R.string.quantity_error_empty))
                    }
                    quantityString.toInt() == 0 -> {
                        showErrorDialog(getString(R.string.quantity_error_zero))
                    }
                    quantityString.toInt() > mStockRemain -> {
                        showErrorDialog(getString(R.string.quantity_exceeds_stock))
                    }
                    else -> {
                        // The product is committed to the view model before the listener is
                        // notified, so the listener sees the updated order.
                        processingAction()
                        onClickAddOrUpdateProductListener?.onClickAddOrUpdateListener()
                        dismissDialog("tv_add")
                    }
                }
            }
            view?.findViewById<ImageView>(R.id.imv_minus_quantity)?.id -> {
                // An empty field resets the count to 1 without changing button states. Otherwise
                // the count drops by one down to a floor of 1. Example: field 3 and stock 5 give a
                // count of 2, with plus enabled.
                if (TextUtils.isEmpty(view?.findViewById<CustomQuantityEditText>(R.id.edt_quantity_product)?.text.toString())) {
                    mSelectedCount = 1
                } else {
                    mSelectedCount = view?.findViewById<CustomQuantityEditText>(R.id.edt_quantity_product)?.text.toString().toInt()
                    if (mSelectedCount > 1) {
                        mSelectedCount--
                    }

                    if (mSelectedCount == 1) {
                        view?.findViewById<ImageView>(R.id.imv_minus_quantity)?.isEnabled = false
                    }

                    if (mSelectedCount < mStockRemain) {
                        view?.findViewById<ImageView>(R.id.imv_plus_quantity)?.isEnabled = true
                    }
                }
                updatePrice()
            }

            view?.findViewById<ImageView>(R.id.imv_plus_quantity)?.id -> {
                // Mirrors the minus branch with stock as the ceiling. Example: field 5 and stock 5
                // give no increment and plus is disabled; field 9 and stock 5 clamp the count to
                // 5.
                if (TextUtils.isEmpty(view?.findViewById<CustomQuantityEditText>(R.id.edt_quantity_product)?.text.toString())) {
                    mSelectedCount = 1
                } else {
                    mSelectedCount = view?.findViewById<CustomQuantityEditText>(R.id.edt_quantity_product)?.text.toString().toInt()
                    if (mSelectedCount < mStockRemain) {
                        mSelectedCount++
                    }

                    if (mSelectedCount >= mStockRemain) {
                        mSelectedCount = mStockRemain

                        view?.findViewById<ImageView>(R.id.imv_plus_quantity)?.isEnabled = false
                    }

                    if (mSelectedCount > 1) {
                        view?.findViewById<ImageView>(R.id.imv_minus_quantity)?.isEnabled = true
                    }
                }
                updatePrice()
            }
        }
    }

    private fun processingAction() {
        mViewModel?.addOrUpdateProduct()
    }

    /**
     * Resolves the count from the field, falling back to the last typed value when empty, and
     * clamps it to stock. Example: stock 4 and 7 typed store 7 in totalProductTemporary but set
     * mSelectedCount to 4.
     */
    private fun updateSelectedCount(edt: EditText) {
        val txt = when (TextUtils.isEmpty(edt.text.toString().trim())) {
            true -> totalProductTemporary.toString()
            false -> {
                totalProductTemporary = edt.text.toString().trim().toInt()
                totalProductTemporary.toString()
            }
        }

        when {
            NumberUtils.isNumber(txt) -> {
                mSelectedCount = when {
                    txt.toInt() > mStockRemain -> {
                        mStockRemain
                    }
                    else -> {
                        txt.toInt()
                    }
                }
            }
        }
    }

    private fun showErrorDialog(error: String) {
        CommonUtils.showAlertDialog(context!!, getString(R.string.title_error), error)
    }

    /**
     * A checked value adds its attribute price and an unchecked value subtracts it, so every check
     * must be paired with its uncheck for the price to stay right.
     */
    override fun onMultiOptionItemClick(option: ValueOption, isChecked: Boolean) {
        when (isChecked) {
            true -> {
                option?.let { calOptionPricePlus(it) }
            }
            false -> {
                option?.let { calOptionPriceMinus(it) }
            }
        }

        updatePrice()
    }

    /**
     * The list arrives with the clicked value already checked. Any other value still checked is
     * unchecked and its price removed. Example: A at 2.0 was checked and B at 3.0 at position 1 is
     * clicked, giving +3 then -2, a net +1.
     */
    override fun onSingleOptionItemClick(option: ArrayList<ValueOption>, position: Int) {
        if (option != null) {
            option.forEach {
                if (it.isChecked && option.indexOf(it) == position) {
                    calOptionPricePlus(it)
                }
                if (it.isChecked && option.indexOf(it) != position) {
                    it.isChecked = false
                    calOptionPriceMinus(it)
                }
            }
            updatePrice()
        }
    }

    private fun calOptionPricePlus(optionValue: ValueOption) {
        mOriginalPrice += optionValue.priceByAttribute
    }

    private fun calOptionPriceMinus(optionValue: ValueOption) {
        mOriginalPrice -= optionValue.priceByAttribute
    }

    private fun updatePrice() {
        // The sale price is the option-adjusted price times the kept fraction. Example: 10.0 with
        // factor 0.85 gives about 8.5, which is then passed through
        // Utils.getDouble2DecimalRoundingHALFUP.
        val salePrice: Double = (Utils.getDouble2DecimalRoundingHALFUP(mOriginalPrice * mDiscountPercent))
        mViewModel?.updateProduct(mOriginalPrice, salePrice, mSelectedCount)
    }

    override fun clearFocusWhenKeyBoardHide(view: View) {
        // Forwards the note adapter's callback to the base dialog's clearFocusWhenKeyboardHide,
        // which differs from this method's name only in capitalisation.
        clearFocusWhenKeyboardHide(view)
    }

    /**
     * May be null or never set, in which case cancel, close and add simply dismiss without
     * notifying anyone.
     */
    fun setOnClickAddOrUpdateListener(onClickAddOrUpdateProductListener: IOnClickAddOrUpdateProduct?) {
        this.onClickAddOrUpdateProductListener = onClickAddOrUpdateProductListener
    }

    /**
     * Invoked with no arguments on cancel, close and successful add alike.
     */
    interface IOnClickAddOrUpdateProduct {
        fun onClickAddOrUpdateListener()
    }
}
