package com.bradevo.kanoopos.mvvm.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bradevo.databinding.ActivityOrderCreationBinding
import com.bradevo.databinding.DialogOutOfStockOrderBinding
import com.bradevo.databinding.FragmentBrowseProductBinding
import com.bradevo.databinding.SelectCustomerDialogBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.repository.model.CategoryModel
import com.bradevo.kanoopos.mvvm.repository.model.CountryCode
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel
import com.bradevo.kanoopos.mvvm.repository.model.ProductListModel
import com.bradevo.kanoopos.mvvm.view.adapter.CartAdapter
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.view.custom.CustomerAdapter
import com.bradevo.kanoopos.mvvm.view.dialog.CountriesCodeDialog
import com.bradevo.kanoopos.mvvm.view.dialog.PaymentMethodOrderDialogFragment
import com.bradevo.kanoopos.mvvm.view.fragment.HandleQRCodeProductFragment
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel
import com.bradevo.kanoopos.ui.activity.PaymentActivity
import com.bradevo.kanoopos.utility.GlideLoader
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter
import com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel
import com.lantarex.kardpos.mvvm.view.adapter.CategoryAdapter
import com.lantarex.kardpos.mvvm.view.adapter.ProductListAdapter
import com.lantarex.kardpos.mvvm.view.fragment.ProductDetailDialogFragment
import com.lantarex.kardpos.mvvm.view.fragment.SuccessOrderCreationDialogFragment

import kotlinx.android.synthetic.main.activity_order_creation.*

import java.util.regex.Pattern

/**
 * Builds an order on a tablet: products are picked from the catalogue (categories, search, pages)
 * or scanned, the cart and its totals live in OrderCreationViewModel, a customer may be attached,
 * and the order is then paid by QR through PaymentActivity. The result comes back in
 * onActivityResult: created, out of stock, invalid products, or a cart to clear.
 */
class OrderCreationActivity : BaseActivity<ActivityOrderCreationBinding, OrderCreationViewModel>(),
    View.OnClickListener,
    CartAdapter.IOnClickListener,
    CategoryAdapter.IOnClickCategoryItem,
    ProductListAdapter.IOnCLickAddProduct,
    ProductListAdapter.IOnClickProductListItem,
    ProductDetailDialogFragment.IOnClickAddOrUpdateProduct,
    PaymentMethodOrderDialogFragment.IOpenPaymentMethodDialog,
    SuccessOrderCreationDialogFragment.ISuccessOrderCreationClick,
    CountriesCodeDialog.OnGetDataSelectedListener {

    companion object {
        private const val KEY_REQUEST_PAYMENT = 1001

        /**
         * The category id asked for when "All" is chosen.
         */
        private const val CATEGORY_ALL = 0
    }

    private var mBrowseProductBinding: FragmentBrowseProductBinding? = null
    private var mCategoryAdapter: CategoryAdapter? = null
    private var mProductListAdapter: ProductListAdapter? = null
    private var mHandleQRCodeProductFragment: HandleQRCodeProductFragment? = null

    private var mCategoryId = CATEGORY_ALL
    private var mKeyword = ""

    /**
     * Pages count from 0. mIsLastPage comes from the last page received and stops loading more.
     */
    private var mPageNumber = 0
    private var mIsLastPage = true

    private var mSelectCustomerDialog: Dialog? = null
    private var mSelectCustomerBinding: SelectCustomerDialogBinding? = null
    private var mCustomerAdapter: CustomerAdapter? = null
    private var mOutOfStockDialog: Dialog? = null

    private var mCallingCodes = Constant.callingCodes
    private var mRegexPhone = Constant.regexPhone
    private var mCountryFlag = Constant.countryFlag

    override fun getViewModel(): OrderCreationViewModel = ViewModelProviders.of(this).get(OrderCreationViewModel::class.java)
    override fun getBindingVariable(): Int = 1
    override fun getLayoutId(): Int = R.layout.activity_order_creation

    /**
     * The layout draws its own title bar with a back arrow.
     */
    override fun getEnableToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initBrowseProduct()
        setUpObserver()

        mViewModel?.getCategoryOrder(0, PAGE_SIZE_MAX, VKRegApplication.uid)
        loadProducts(0)
    }

    private fun initView() {
        main_back_arrow.setOnClickListener(this)
        tv_switch_browse_product_mode.setOnClickListener(this)
        tv_clear_all.setOnClickListener(this)
        tv_create_order.setOnClickListener(this)
        img_edit.setOnClickListener(this)
        // The customer fields only show the chosen customer; tapping one opens the customer
        // dialog like the edit icon.
        for (edt in arrayOf(edt_first_name, edt_last_name, edt_phone_number)) {
            edt.isFocusable = false
            edt.setOnClickListener(this)
        }
        // Nothing can be ordered until the cart has an item.
        disableView(tv_create_order)

        // The cart rows are read from the view model's mCart, and the binding attaches the
        // adapter to rcv_buy_products.
        mViewModel?.mCartAdapter?.value = CartAdapter(mViewModel!!.mCart, this)
        mViewModel?.mOutOfStockAdapter?.value = object : BaseAdapter<SubmitOrderModel>(null) {
            override fun getItemForPosition(position: Int): SubmitOrderModel = mViewModel!!.mOutOfStockData[position]

            override fun getItemCount(): Int = mViewModel!!.mOutOfStockData.size

            override fun getLayoutIdForPosition(position: Int): Int = R.layout.item_out_of_stock_order

            override fun getBindingVariable(): Int = 2
        }

        Utils.overrideFonts(tv_title, "fonts/gilroy_bold.ttf")
        Utils.overrideFonts(tv_switch_browse_product_mode, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(tv_create_order, "fonts/gilroy_semibold.ttf")
    }

    /**
     * The browsing view fills container_product; the scanner fragment is laid over it on demand.
     */
    private fun initBrowseProduct() {
        val binding = FragmentBrowseProductBinding.inflate(layoutInflater, container_product, true)
        binding.viewModel = mViewModel
        binding.lifecycleOwner = this
        mBrowseProductBinding = binding

        mCategoryAdapter = CategoryAdapter(arrayListOf(), this)
        binding.rcvCategory.adapter = mCategoryAdapter
        mProductListAdapter = ProductListAdapter(this, arrayListOf(), this, this)
        binding.rcvProducts.adapter = mProductListAdapter
        setAllCategorySelected(true)

        binding.cvAllCategory.setOnClickListener(this)
        binding.btnClearSearch.setOnClickListener(this)
        binding.edtSearchProduct.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(v)
                mKeyword = v.text.toString().trim()
                loadProducts(0)
                true
            } else {
                false
            }
        }
        // The next page is asked for once the grid is scrolled to its end.
        binding.rcvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !mIsLastPage
                    && mViewModel?.mLoading?.value != true) {
                    loadProducts(mPageNumber + 1)
                }
            }
        })

        Utils.overrideFonts(binding.tvLabelProducts, "fonts/gilroy_bold.ttf")
        Utils.overrideFonts(binding.tvAllCategory, "fonts/gilroy_medium.ttf")
    }

    private fun setUpObserver() {
        mViewModel?.categoryList?.observe(this, Observer { list ->
            list?.let { mCategoryAdapter?.setCategoryList(it) }
        })
        // Page 0 replaces the grid, later pages are appended.
        mViewModel?.productList?.observe(this, Observer { page ->
            page?.let {
                mPageNumber = it.number
                mIsLastPage = it.last
                if (it.number == 0) {
                    mProductListAdapter?.refreshData(it.content)
                } else {
                    mProductListAdapter?.setProductList(it.content)
                }
            }
        })
        mViewModel?.mIsOpenProductDetail?.observe(this, Observer {
            if (it == true) openProductDetail()
        })
        // The product went straight into the cart, or could not be found: scanning goes on.
        mViewModel?.mIsNotOpenProductDetail?.observe(this, Observer {
            if (it == true) resumeScan()
        })
        mViewModel?.mMessageAutoCloseable?.observe(this, Observer { message ->
            message?.let {
                CommonUtils.showAlertDialogAutoDismiss(this, getString(R.string.title_error), it, 3000L)
            }
        })
        mViewModel?.mCartSize?.observe(this, Observer { size ->
            if (size != null && size > 0) enableView(tv_create_order) else disableView(tv_create_order)
        })
        mViewModel?.customerList?.observe(this, Observer { list ->
            list?.let {
                mCustomerAdapter?.addList(it)
                mSelectCustomerBinding?.edtPhoneNumber?.let { edt ->
                    if (it.isNotEmpty() && edt.hasFocus()) edt.showDropDown()
                }
            }
        })
        // A created or picked customer is shown by the binding; the customer dialog is done.
        mViewModel?.createCustomer?.observe(this, Observer {
            if (it != null) mSelectCustomerDialog?.dismiss()
        })
        mViewModel?.mIsSubmitOrderSuccess?.observe(this, Observer {
            when (it) {
                true -> showSuccessDialog()
                false -> showOutOfStockDialog()
            }
        })
    }

    private fun loadProducts(pageNumber: Int) {
        mViewModel?.getProductListOrder(mCategoryId, mKeyword, pageNumber, PAGE_SIZE)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.main_back_arrow -> onBackPressed()
            R.id.tv_switch_browse_product_mode -> {
                if (mHandleQRCodeProductFragment == null) showHandleQRCodeFragment() else removeHandleQRCodeFragment()
            }
            R.id.cv_all_category -> {
                mCategoryAdapter?.setSelected(0)
                setAllCategorySelected(true)
                mCategoryId = CATEGORY_ALL
                loadProducts(0)
            }
            R.id.btn_clear_search -> {
                mBrowseProductBinding?.edtSearchProduct?.text?.clear()
                mKeyword = ""
                loadProducts(0)
            }
            R.id.tv_clear_all -> {
                CommonUtils.showAlertDialog(this, "", getString(R.string.oc_msg_clear_all_items),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        mViewModel?.clearProduct()
                    }, OrderCreationDismissListener)
            }
            R.id.img_edit, R.id.edt_first_name, R.id.edt_last_name, R.id.edt_phone_number -> showSelectCustomerDialog()
            R.id.tv_create_order -> {
                if (mViewModel?.mCart.isNullOrEmpty()) return
                val dialog = PaymentMethodOrderDialogFragment()
                dialog.arguments = Bundle().apply {
                    putBoolean(PaymentMethodOrderDialogFragment.SHOW_ONLY_PAY_WITH_QR, true)
                }
                dialog.setOpenPaymentMethodListener(this)
                dialog.show(supportFragmentManager, PaymentMethodOrderDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun setAllCategorySelected(isSelected: Boolean) {
        mBrowseProductBinding?.tvAllCategory?.run {
            if (isSelected) {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.background_rounded_button_dark_blue)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.black_50))
                setBackgroundResource(R.drawable.bg_rounded_dash_gap)
            }
        }
    }

    //region Scan
    private fun showHandleQRCodeFragment() {
        val fragment = HandleQRCodeProductFragment()
        mHandleQRCodeProductFragment = fragment
        supportFragmentManager.beginTransaction().add(R.id.container_product, fragment).commit()
        mBrowseProductBinding?.root?.visibility = View.GONE
        tv_switch_browse_product_mode.text = getString(R.string.oc_browse_products)
    }

    fun removeHandleQRCodeFragment() {
        mHandleQRCodeProductFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        mHandleQRCodeProductFragment = null
        mBrowseProductBinding?.root?.visibility = View.VISIBLE
        tv_switch_browse_product_mode.text = getString(R.string.oc_scan_products)
    }

    /**
     * A scanned or typed code is looked up as a product id or barcode.
     */
    fun handleQRCodeResultListener(qrCode: String) {
        mViewModel?.getProductDetailOrder(qrCode, true)
    }

    /**
     * The scanner stops the camera after each code; it starts again once that code is dealt with.
     */
    private fun resumeScan() {
        mHandleQRCodeProductFragment?.scanCodeFragment?.resumeCamera()
    }
    //endregion

    //region Products and cart
    override fun onClickCategoryItem(categoryItem: CategoryModel) {
        mCategoryAdapter?.setSelected(1)
        setAllCategorySelected(false)
        mCategoryId = categoryItem.id
        loadProducts(0)
    }

    override fun onClickAddButton(productListModel: ProductListModel) {
        mViewModel?.getProductDetailOrder(productListModel.idProducts.toString(), false)
    }

    override fun onCLickProductItem(productListModel: ProductListModel) {
        mViewModel?.getProductDetailOrder(productListModel.idProducts.toString(), false)
    }

    private fun openProductDetail() {
        val dialog = ProductDetailDialogFragment()
        dialog.setOnClickAddOrUpdateListener(this)
        dialog.show(supportFragmentManager, ProductDetailDialogFragment::class.java.simpleName)
    }

    /**
     * Called however the detail dialog closes: add, cancel or close.
     */
    override fun onClickAddOrUpdateListener() {
        resumeScan()
    }

    override fun onPlusClick(product: ProductDetailModel) {
        mViewModel?.plusClick(product)
    }

    override fun onMinusClick(product: ProductDetailModel) {
        mViewModel?.minusClick(product)
    }

    override fun onSelectedCountChange(product: ProductDetailModel, countChange: Int) {
        mViewModel?.selectedCountChange(product, countChange)
    }

    override fun onItemDelete(product: ProductDetailModel) {
        CommonUtils.showAlertDialog(this, "", getString(R.string.oc_msg_delete_item),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                mViewModel?.deleteProduct(product)
            }, OrderCreationDismissListener)
    }

    /**
     * Reopens a cart line for editing. The position tells the view model which line the edited
     * copy replaces.
     */
    override fun onOpenProductDetail(product: ProductDetailModel, position: Int) {
        product.positionUpdate = position
        mViewModel?.checkingProductDetail(product)
    }
    //endregion

    //region Customer
    private fun showSelectCustomerDialog() {
        val binding = SelectCustomerDialogBinding.inflate(layoutInflater)
        binding.viewModel = mViewModel
        binding.executePendingBindings()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.5).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.tvCountriesCode.text = mCallingCodes
        GlideLoader.loadView(this, mCountryFlag, binding.ivFlagSelected)
        binding.lnFlagSelected.setOnClickListener {
            val countriesCodeDialog = CountriesCodeDialog(this)
            countriesCodeDialog.show(supportFragmentManager, countriesCodeDialog.javaClass.simpleName)
        }

        // Matching customers are looked up as the phone number is typed and offered below the
        // field; picking one attaches that customer.
        val customerAdapter = CustomerAdapter(this, arrayListOf())
        mCustomerAdapter = customerAdapter
        binding.edtPhoneNumber.setAdapter(customerAdapter)
        binding.edtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val number = s.toString().trim()
                if (number.isNotEmpty()) {
                    mViewModel?.searchCustomer("+$mCallingCodes$number")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.edtPhoneNumber.setOnItemClickListener { _, _, position, _ ->
            mViewModel?.createCustomer?.value = customerAdapter.getItem(position)
        }

        binding.imgCloseDialog.setOnClickListener { dialog.dismiss() }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        // A new customer: the number must be non-empty and match the country's pattern, as in
        // the PIN reset screen.
        binding.tvConfirm.setOnClickListener {
            val number = binding.edtPhoneNumber.text.toString().trim()
            val phoneNumber = mCallingCodes + number
            when {
                TextUtils.isEmpty(number) ->
                    CommonUtils.showAlertDialog(this, "", getString(R.string.error_empty_phone_number))
                !Pattern.compile(mRegexPhone).matcher(phoneNumber).matches() ->
                    CommonUtils.showAlertDialog(this, "", getString(R.string.error_invalid_phone_number_format))
                else -> {
                    hideKeyboard(it)
                    mViewModel?.mLoading?.value = true
                    mViewModel?.createCustomer(
                        binding.edtFirstName.text.toString().trim(),
                        binding.edtLastName.text.toString().trim(),
                        "+$phoneNumber"
                    )
                }
            }
        }
        dialog.setOnDismissListener {
            mSelectCustomerDialog = null
            mSelectCustomerBinding = null
            mCustomerAdapter = null
        }

        Utils.overrideFonts(binding.root, "fonts/gilroy_regular.ttf")
        mSelectCustomerDialog = dialog
        mSelectCustomerBinding = binding
        dialog.show()
    }

    override fun onGetData(data: CountryCode) {
        mCallingCodes = data.callingCodes ?: mCallingCodes
        mRegexPhone = data.regex ?: mRegexPhone
        mCountryFlag = data.flag ?: mCountryFlag
        mSelectCustomerBinding?.let {
            it.tvCountriesCode.text = mCallingCodes
            GlideLoader.loadView(this, mCountryFlag, it.ivFlagSelected)
        }
    }
    //endregion

    //region Payment and result
    /**
     * QR payment goes through the payment screen with the built order. Any other method creates
     * the order here with that payment type.
     */
    override fun processPaymentMethod(flag: String) {
        mViewModel?.paymentType?.value = flag
        if (flag == PaymentMethodOrderDialogFragment.PAY_WITH_QR_CODE) {
            val intent = Intent(this, PaymentActivity::class.java)
            intent.putExtra(PaymentActivity.KEY_FROM, OrderCreationActivity::class.java.simpleName)
            intent.putExtra("KEY_ORDER_CREATION_DATA", mViewModel?.generateOrderParams())
            intent.putExtra(PaymentActivity.KEY_TOTAL_CREATE_ORDER, mViewModel?.mTotalModel?.value?.total ?: 0.0)
            startActivityForResult(intent, KEY_REQUEST_PAYMENT)
        } else {
            mViewModel?.submitOrder()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != KEY_REQUEST_PAYMENT || resultCode != Activity.RESULT_OK || data == null) return
        when {
            data.getBooleanExtra("CreateOrderSuccess", false) -> showSuccessDialog()
            data.hasExtra("OrderCreationData") -> {
                data.getParcelableArrayListExtra<SubmitOrderModel>("OrderCreationData")?.let {
                    mViewModel?.setOutOfStockData(it)
                }
                showOutOfStockDialog()
            }
            // The server refused these product ids: their lines leave the cart.
            data.hasExtra("Result_product_invalid") -> {
                data.getStringArrayListExtra("Result_product_invalid")?.let {
                    mViewModel?.mMessage?.value = getString(R.string.error_product_not_found)
                    mViewModel?.deleteProductInvalid(it)
                }
            }
            data.getBooleanExtra("Clear_all_item_cart", false) -> mViewModel?.clearProduct()
        }
    }

    private fun showSuccessDialog() {
        val dialog = SuccessOrderCreationDialogFragment()
        dialog.show(supportFragmentManager, SuccessOrderCreationDialogFragment::class.java.simpleName)
    }

    /**
     * Lists the products whose stock was short. The list is emptied when the dialog closes, as
     * the view model only ever adds to it.
     */
    private fun showOutOfStockDialog() {
        if (mOutOfStockDialog == null) {
            val binding = DialogOutOfStockOrderBinding.inflate(layoutInflater)
            binding.viewModel = mViewModel
            binding.lifecycleOwner = this
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)
            dialog.setCancelable(false)
            binding.tvOkOrderFailed.setOnClickListener { dialog.dismiss() }
            dialog.setOnDismissListener { mViewModel?.mOutOfStockData?.clear() }
            mOutOfStockDialog = dialog
        }
        mViewModel?.mOutOfStockAdapter?.value?.notifyDataSetChanged()
        mOutOfStockDialog?.show()
    }

    override fun onBackToHomeClick() {
        Utils.goToMainActivity(this)
        finish()
    }
    //endregion
}
