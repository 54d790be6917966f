/*
 * Runs the point-of-sale order screen: it loads categories, products and customers through
 * OrderCreationRepository into LiveData, keeps an in-memory cart in mCart, and turns that cart
 * into an OrderCreationModel for submission. A product fetched by id or barcode goes through
 * checkingProductDetail. That method either adds it straight to the cart or publishes it in
 * mProductDetail so an attribute sheet can open, after which addOrUpdateProduct commits it. Every
 * cart change ends in updateStockEachProductInCart, which recomputes each line's remaining stock,
 * posts totals and cart size, and is followed by -1 on mCartPositionChange. submitOrder reads
 * mCart, createCustomer, paymentType and mTotalModel, so totals must already be posted before it
 * runs.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.repository.model.CategoryList
import com.bradevo.kanoopos.mvvm.repository.model.CategoryModel
import com.bradevo.kanoopos.mvvm.repository.model.CustomerModel
import com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct
import com.bradevo.kanoopos.mvvm.repository.model.OptionsProductSubmit
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailSubmitModel
import com.bradevo.kanoopos.mvvm.repository.model.ProductListByCategoryModel
import com.bradevo.kanoopos.mvvm.repository.model.TotalModel
import com.bradevo.kanoopos.mvvm.repository.model.ValueOptionSubmit
import com.bradevo.kanoopos.mvvm.repository.repo.OrderCreationRepository
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter
import com.kount.api.analytics.AnalyticsCollector
import com.lantarex.kardpos.mvvm.repository.model.CustomerSubmitModel
import com.lantarex.kardpos.mvvm.repository.model.GiftCardModel
import com.lantarex.kardpos.mvvm.repository.model.OrderCreationModel
import com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel

import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

class OrderCreationViewModel(application: Application) : BaseViewModel(application) {
    /**
     * One repository per view model, built from the application; every network call below goes
     * through it.
     */
    private val orderCreationRepository = OrderCreationRepository(application)

    val categoryList = MutableLiveData<ArrayList<CategoryModel>>()
    val productList = MutableLiveData<ProductListByCategoryModel>()
    val customerList = MutableLiveData<ArrayList<CustomerModel>>()
    val createCustomer = MutableLiveData<CustomerModel>()
    /**
     * Product lookup errors are posted here, while the other network calls report through mMessage
     * from the base class.
     */
    val mMessageAutoCloseable = MutableLiveData<String>()
    val mProductDetail = MutableLiveData<ProductDetailModel>()
    /**
     * Posted true when the product has attributes and its sheet should open;
     * mIsNotOpenProductDetail is posted true instead when the product was added directly or the
     * lookup failed.
     */
    val mIsOpenProductDetail = MutableLiveData<Boolean>()
    val mIsNotOpenProductDetail = MutableLiveData<Boolean>()
    var mCartSize = MutableLiveData<Int>()
    /**
     * A plain list, not LiveData: changes reach the UI only through mCartSize, mTotalModel and
     * mCartPositionChange. Entries are the ProductDetailModel objects passed to addProduct, and
     * their selectedCount and stockRemain are changed in place.
     */
    val mCart: ArrayList<ProductDetailModel> = ArrayList()
    var mCartAdapter = MutableLiveData<BaseAdapter<ProductDetailModel>>()
    val mCartPositionChange = MutableLiveData<Int>()
    var mTotalModel = MutableLiveData<TotalModel>()
    val mIsSubmitOrderSuccess = MutableLiveData<Boolean>()
    /**
     * This class only appends to this list, from setOutOfStockData and from out_of_stock failures
     * in submitOrder.
     */
    var mOutOfStockData = arrayListOf<SubmitOrderModel>()
    var mOutOfStockAdapter = MutableLiveData<BaseAdapter<SubmitOrderModel>>()
    var paymentType = MutableLiveData<String>()
    /**
     * Holds the last request built by generateOrderParams.
     */
    var mOrderCreationObject: OrderCreationModel? = null
    val mStockDefault = 999

    /**
     * Gives observers a value from the start; updateProduct relies on mProductDetail being
     * non-null through its !! accesses.
     */
    init {
        customerList.value = arrayListOf()
        mProductDetail.value = ProductDetailModel()
        paymentType.value = ""
    }

    /**
     * On success posts the page's content (null when the result is null); on failure posts the
     * message to mMessage. No loading flag is set for this call.
     */
    fun getCategoryOrder(pageNumber: Int, pageSize: Int, fkUser : Long) {
        ioScope.launch {
            val result = orderCreationRepository.getCategoryOrder(pageNumber, pageSize, fkUser)
            if (result.isSuccessful) {
                val category = result.result as CategoryList?
                categoryList.postValue(category?.content)
            } else {
                mMessage.postValue(result.message)
            }
        }
    }

    fun getProductListOrder(
        categoryId: Int,
        keyword: String,
        pageNumber: Int,
        pageSize: Int
    ) {
        // Set with value on the calling thread before the launch, then posted false from the
        // coroutine once the call returns, whatever the outcome.
        mLoading.value = true
        ioScope.launch {
            // The user id is read from VKRegApplication at call time, not stored in the view
            // model.
            val vkUserId = VKRegApplication.uid
            val result = orderCreationRepository.getProductListOrder(categoryId, keyword, pageNumber, pageSize, vkUserId)
            mLoading.postValue(false)
            if (result.isSuccessful) {
                productList.postValue(result.result)
            } else {
                mMessage.postValue(result.message)
            }
        }
    }

    /**
     * The codes product_invalid and product_not_found are matched case-insensitively. For those
     * codes, a scan shows the invalid_barcode string resource, and a manual lookup shows the
     * server message. Every failure posts mIsNotOpenProductDetail so the caller knows no sheet
     * will open.
     */
    fun getProductDetailOrder(productIdOrBarCode: String, isFeatureScan : Boolean) {
        mLoading.value = true
        ioScope.launch {
            val result = orderCreationRepository.getProductDetailOrder(productIdOrBarCode)
            mLoading.postValue(false)
            if (result.isSuccessful && result.result != null) {
                checkingProductDetail(result.result!!)
            } else if (result.statusCode.equals("product_invalid", true) || result.statusCode.equals("product_not_found", true)) {
                if (isFeatureScan) {
                    mMessageAutoCloseable.postValue(getApplication<Application>().getString(R.string.invalid_barcode))
                } else {
                    mMessageAutoCloseable.postValue(result.message)
                }
                mIsNotOpenProductDetail.postValue(true)
            } else {
                mMessageAutoCloseable.postValue(result.message)
                mIsNotOpenProductDetail.postValue(true)
            }
        }
    }

    /**
     * Writes into the object held by mProductDetail, then assigns the same object back so
     * observers fire. It uses the value setter, so it must be called on the main thread.
     */
    fun updateProduct(originPrice: Double, finalPrice: Double, selectedCount: Int) {
        mProductDetail.value!!.lastOriginPrice = originPrice
        mProductDetail.value!!.finalPrice = finalPrice
        mProductDetail.value!!.selectedCount = selectedCount
        mProductDetail.value = mProductDetail.value
    }

    //Kiểm tra xem product có attribute ko
    //Có thì show Product bottomSheet
    //ko thì thêm vào list
    fun checkingProductDetail(product: ProductDetailModel) {
        // New product (isUpdate false): stockRemain becomes stockInUse, or 1 when that is 0, and
        // prices reset from orig_price and discountPrice. An existing cart line (isUpdate true) is
        // only handled when it has attributes. Such a line is deep-copied before publishing, so
        // toggling choices in the sheet does not touch the cart entry until addOrUpdateProduct
        // replaces it.
        ioScope.launch {
            if (!product.isUpdate) {
                product.stockRemain = if (product.stockInUse != 0) {
                    product.stockInUse
                } else {
                    1 //Cho nó là 1
                }
                product.lastOriginPrice = product.orig_price
                product.finalPrice = product.discountPrice
                mProductDetail.postValue(product)
                if (product.listAttribute.isEmpty()) {
                    addProduct(product)
                    mIsNotOpenProductDetail.postValue(true)
                } else {
                    mIsOpenProductDetail.postValue(true)
                }
            } else {
                if (product.listAttribute.isNotEmpty()) {
                    // Each option and its value list are rebuilt with copy(), so isChecked changes
                    // on the clone leave the original values unchanged.
                    val lstAttribute = ArrayList(product.listAttribute.map { option ->
                        option.copy(
                            lstAttributeValue = ArrayList(option.lstAttributeValue.map { it.copy() })
                        )
                    })
                    // A new list holding the same note objects as the cart line.
                    val lstNote = ArrayList(product.note)

                    val productDetailClone =
                        product.copy(listAttribute = lstAttribute, note = lstNote)
                    mProductDetail.postValue(productDetailClone)
                    mIsOpenProductDetail.postValue(true)
                }
            }
        }
    }

    /**
     * For an edited line with positionUpdate ≥ 0, the old entry is removed at that index.
     * addProduct then puts the edited copy back at the same index unless it merges into another
     * line. addProduct launches its own coroutine, so the removal has already happened when it
     * runs.
     */
    fun addOrUpdateProduct() {
        ioScope.launch {
            val position = mProductDetail.value!!.positionUpdate
            if (mProductDetail.value!!.isUpdate && position >= 0) {
                mCart.removeAt(position)
            }
            addProduct(mProductDetail.value!!)
        }
    }

    /**
     * On success replaces customerList; on failure nothing is posted apart from clearing the
     * loading flag.
     */
    fun searchCustomer(phone: String) {
        ioScope.launch {
            val result = orderCreationRepository.searchCustomer(phone)
            mLoading.postValue(false)
            if (result.isSuccessful) {
                customerList.postValue(result.result)
            }
        }
    }

    /**
     * The created customer is kept in createCustomer, where generateCustomerParam later reads its
     * phone and lantarexUserId.
     */
    fun createCustomer(firstName: String, lastName: String, phone: String) {
        ioScope.launch {
            val result = orderCreationRepository.createCustomer(firstName, lastName, phone)
            mLoading.postValue(false)
            if (result.isSuccessful) {
                createCustomer.postValue(result.result)
            } else {
                mMessage.postValue(result.message)
            }
        }
    }

    /**
     * Appends to the existing list rather than replacing it.
     */
    fun setOutOfStockData(productList: ArrayList<SubmitOrderModel>) {
        mOutOfStockData.addAll(productList)
    }

    /**
     * Params are built inside the coroutine from the current cart. On failure only a list payload
     * is parsed; other payloads show the message, and a null payload posts nothing. Out-of-stock
     * items are collected into mOutOfStockData, and mIsSubmitOrderSuccess is set to false so the
     * UI can show them. For product_invalid, the listed products are removed from the cart.
     */
    fun submitOrder() {
        mLoading.value = true
        ioScope.launch {
            val param = generateOrderParams()
            val result = orderCreationRepository.submitOrder(param)
            mLoading.postValue(false)
            if (result.isSuccessful) {
                mIsSubmitOrderSuccess.postValue(true)
            } else {
                val payload = result.result
                if (payload != null) {
                    if (payload is ArrayList<*>) {
                        // The list is turned back into text and reparsed so each element can be
                        // read as a JSONObject.
                        val data = payload.toString()
                        val json = JSONArray(data)
                        if (result.statusCode.equals("out_of_stock", true)) {
                            // Missing keys fall back to the opt* defaults (0 or ""). For example,
                            // {productId: 12, productName: "Tea", requestedQuantity: 5,
                            // maximumQuantity: 3} becomes SubmitOrderModel(12, "Tea", 5, 3).
                            for (i in payload.indices) {
                                val array = json.get(i).toString()
                                val jsonObject = JSONObject(array)
                                val pProductId = jsonObject.optLong("productId")
                                val pProductName = jsonObject.optString("productName")
                                val pRequestedQuantity = jsonObject.optInt("requestedQuantity")
                                val pMaximumQuantity = jsonObject.optInt("maximumQuantity")
                                val product = SubmitOrderModel(
                                    pProductId,
                                    pProductName,
                                    pRequestedQuantity,
                                    pMaximumQuantity
                                )
                                mOutOfStockData.add(product)
                            }
                            if (mOutOfStockData != null) {
                                mIsSubmitOrderSuccess.postValue(false)
                            } else {  //Lỗi ko parse dc data
                                mMessage.postValue(result.message)
                            }
                        }
                        // A separate if rather than an else, checked against the same status code.
                        if (result.statusCode.equals("product_invalid", true)) {
                            val productIdList = arrayListOf<String>()
                            for (i in 0 until json.length()) {
                                val array = json.get(i).toString()
                                val jsonObject = JSONObject(array)
                                // Ids are read as text here and turned back into Long by
                                // deleteProductInvalid.
                                productIdList.add(jsonObject.optString("productId"))
                            }
                            mMessage.postValue(result.message)
                            deleteProductInvalid(productIdList)
                        }
                    } else {
                        mMessage.postValue(result.message)
                    }
                }
            }
        }
    }

    /**
     * Totals come from mTotalModel instead of being recomputed, so they match whatever
     * updateStockEachProductInCart last posted. The !! accesses throw if no total has been posted
     * yet. Currency is fixed to "USD", gift cards are sent empty, and the session id from
     * AnalyticsCollector is passed as the last argument.
     */
    fun generateOrderParams(): OrderCreationModel {
        val product = generateProductParam()
        val customer = generateCustomerParam()
        // Kotlin's toString on a null value gives the text "null"; init sets "" so it normally
        // holds an empty or chosen type.
        val paymentType = paymentType.value.toString()
        val subTotal = mTotalModel.value?.subTotal!!
        val tax = mTotalModel.value?.tax!!
        val total = mTotalModel.value?.total!!
        val giftCards = arrayListOf<GiftCardModel>()
        val kountKey = AnalyticsCollector.getSessionId()
        mOrderCreationObject = OrderCreationModel(
            total,"USD", customer, product, subTotal, tax, paymentType, giftCards, null, kountKey
        )
        return mOrderCreationObject!!
    }

    /**
     * With no created customer, an empty CustomerSubmitModel is sent; only phone and
     * lantarexUserId are copied otherwise.
     */
    private fun generateCustomerParam(): CustomerSubmitModel {
        val model = CustomerSubmitModel()
        val customer = createCustomer.value
        if (customer != null) {
            model.phone = customer.phone
            model.lantarexUserId = customer.lantarexUserId
        }
        return model
    }

    /**
     * One submit entry per cart line, not per product id, so two lines of the same product with
     * different choices are sent separately. Only checked values are kept, and an option with none
     * checked is dropped.
     */
    private fun generateProductParam(): ArrayList<ProductDetailSubmitModel> {
        val listProduct = arrayListOf<ProductDetailSubmitModel>() //list sản phẩm lớn nhất
        mCart.forEach {
            val product = ProductDetailSubmitModel()
            val listOption = arrayListOf<OptionsProductSubmit>() //list option
            try {
                product.version = it.version
                product.productId = it.idProducts
                product.quantity = it.selectedCount
                it.listAttribute.forEach {
                    val option = OptionsProductSubmit()
                    val listValue = arrayListOf<ValueOptionSubmit>() //list value trong option
                    option.name = it.name
                    option.type = it.type
                    it.lstAttributeValue.forEach {
                        if (it.isChecked) {
                            val valueOption = ValueOptionSubmit()
                            valueOption.valueAttribute = it.valueAttribute
                            valueOption.priceByAttribute = it.priceByAttribute
                            listValue.add(valueOption)
                        }
                    }
                    if (listValue.size > 0) {
                        option.lstAttributeValue = listValue
                        listOption.add(option)
                    }
                }
                // Each note with non-empty text becomes its own option: the title is the name, the
                // text is its single value.
                it.note.forEach {
                    if (it.valueAttribute.isNotEmpty()) {
                        val option = OptionsProductSubmit()
                        option.name = it.title
                        // Type 3 sets notes apart from the attribute options, which use types 1
                        // and 2 elsewhere in this class.
                        option.type = 3
                        val valueOption = ValueOptionSubmit()
                        valueOption.valueAttribute = it.valueAttribute
                        option.lstAttributeValue.add(valueOption)
                        listOption.add(option)
                    }
                }
                product.listAttribute = listOption
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            listProduct.add(product)
        }
        return listProduct
    }

    /**
     * Each checked value of a type 1 or 2 option becomes "value - $price", e.g. Large at 1.5 gives
     * "Large - $1.50". mergedProduct uses these strings to compare selections.
     */
    private fun createNameArray(productDetail: ProductDetailModel): ArrayList<String> {
        val arrName = ArrayList<String>()
        for (option in productDetail.listAttribute) {
            if (option.type == 1 || option.type == 2) {
                for (item in option.lstAttributeValue) {
                    if (item.isChecked) {
                        arrName.add(
                            item.valueAttribute + " - ${
                                String.format(
                                    "$%.2f",
                                    item.priceByAttribute
                                )
                            }"
                        )
                    }
                }
            }
        }
        return arrName
    }

    /**
     * The title is always added and the text only when non-empty: notes (Sugar, "") and (Ice,
     * "less") give [Sugar, Ice, less].
     */
    private fun createNoteArray(productDetail: ProductDetailModel): ArrayList<String> {
        val arrNote = arrayListOf<String>()
        for (i in productDetail.note){
            arrNote.add(i.title)
            if (i.valueAttribute.isNotEmpty()){
                arrNote.add(i.valueAttribute)
            }
        }
        return arrNote
    }

    //Check name option phải giống nhau mới merge
    private fun mergedProduct(item: ProductDetailModel, productAdd: ProductDetailModel): Boolean {
        // Merging needs the note arrays to be equal position by position and the option arrays to
        // have the same size, with every entry of item's array found in productAdd's. When
        // merging, productAdd's count is added onto the existing cart line, e.g. 2 + 1 = 3. The
        // caller must then not insert productAdd itself.
        var isMerge = false
        val itemNoteArr = createNoteArray(item)
        val productNoteArr = createNoteArray(productAdd)
        val itemNameArr = createNameArray(item)
        val productNameArr = createNameArray(productAdd)
        var test = false
        var testName = false
        if (itemNoteArr.size == productNoteArr.size) {
            var count = 0
            for (i in itemNoteArr.indices) {
                if (itemNoteArr[i] == productNoteArr[i]) {
                    count++
                }
            }
            test = count == itemNoteArr.size
        }

        if (test) {
            if (itemNameArr.size == productNameArr.size) {
                // contains ignores order, so the same choices listed in a different order still
                // match.
                testName = itemNameArr.all { productNameArr.contains(it) };
            }
        }
        if (test && testName) isMerge = true
        if (isMerge) {
            item.selectedCount = item.selectedCount + productAdd.selectedCount
        }
        return isMerge
    }

    //Update lại số lượng sản phẩm của mỗi sản phẩm trong cart
    private fun updateStockEachProductInCart() {
        // Each line's remaining stock is stockInUse (or 1 when 0) minus the selectedCount of every
        // other line with the same idProducts. Its own count is not subtracted, so stockRemain is
        // the cap plusClick checks. Example: stockInUse 10 with lines A=3 and B=4 gives
        // A.stockRemain 7 and B.stockRemain 6.
        for (item in mCart) {
            var existProductStock: Int = if (item.stockInUse != 0) {
                item.stockInUse
            } else {
                1 //Cho nó là 1
            }
            for (i in mCart) {
                if (item.idProducts == i.idProducts && item != i) {
                    existProductStock -= i.selectedCount
                }
            }
            item.stockRemain = existProductStock
        }
        // Every cart change passes through here, so totals and size are reposted after each one.
        calTotalPriceOfCart()
        mCartSize.postValue(mCart.size)
    }

    /**
     * Subtotal adds each unit price, cut to two decimals, times its count. Tax adds
     * Utils.getDouble2DecimalRoundingHALFUP of price × taxPercent/100, times the count. Both sums
     * and the grand total go through the same helper. Example: finalPrice 3.333, count 3 gives
     * "3.33" × 3 = 9.99 toward the subtotal.
     */
    private fun calTotalPriceOfCart() {
        var total = 0.0
        var tax = 0.0
        for (i in mCart) {
            val totalProduct = String.format(Locale.US, "%.2f", i.finalPrice)
            total += (totalProduct.toDouble() * i.selectedCount)
            // A taxPercent of 0 or less adds no tax.
            if (i.taxPercent > 0) {
                tax += (Utils.getDouble2DecimalRoundingHALFUP(
                    i.finalPrice * (i.taxPercent.toDouble() / 100)
                ) * i.selectedCount)
            }
        }
        total = Utils.getDouble2DecimalRoundingHALFUP(total)
        tax = Utils.getDouble2DecimalRoundingHALFUP(tax)
        val grandTotal = Utils.getDouble2DecimalRoundingHALFUP(total + tax)
        mTotalModel.postValue(TotalModel(total, tax, grandTotal))
    }

    private fun getOptionValue(productDetailModel: ProductDetailModel) {
        productDetailModel.optionArrString = getOption(productDetailModel)
    }

    /**
     * Checked type 1 values are joined by ", " on the first line and type 2 values on the second.
     * An empty group gives an empty line, e.g. only "Hot - $0.00" of type 2 yields "\nHot -
     * $0.00".
     */
    private fun getOption(model: ProductDetailModel): String {
        val arrayList1 = ArrayList<String>()
        val arrayList2 = ArrayList<String>()
        for (option in model.listAttribute) {
            if (option.type == 1) {
                for (item in option.lstAttributeValue) {
                    if (item.isChecked) {
                        arrayList1.add(
                            item.valueAttribute + " - ${
                                String.format(
                                    "$%.2f",
                                    item.priceByAttribute
                                )
                            }"
                        )
                    }
                }
            }
            if (option.type == 2) {
                for (item in option.lstAttributeValue) {
                    if (item.isChecked) {
                        arrayList2.add(
                            item.valueAttribute + " - ${
                                String.format(
                                    "$%.2f",
                                    item.priceByAttribute
                                )
                            }"
                        )
                    }
                }
            }
        }
        val str1 = StringUtils.join(arrayList1, ", ")
        val str2 = StringUtils.join(arrayList2, ", ")
        return "$str1\n$str2"
    }

    /**
     * The cap starts at 1 and becomes the stock left after the cart's lines of this id when
     * stockInUse is positive and that remainder is at least 1. selectedCount is cut to this cap.
     * Example: stockInUse 5 with 4 already in the cart gives a cap of 1, so a request for 3
     * becomes 1.
     */
    private fun addProduct(productDetailModel: ProductDetailModel) {
        ioScope.launch {
            var stockInUse = 1
            val hasStockInUse = productDetailModel.stockInUse > 0
            if (hasStockInUse && getStockInUseValue(productDetailModel) >= 1) {
                stockInUse = getStockInUseValue(productDetailModel)
            }
            if (productDetailModel.selectedCount > stockInUse) {
                productDetailModel.selectedCount = stockInUse
            }
            if (stockInUse > 0) {
                // Marks the object as a cart line, so a later checkingProductDetail call treats it
                // as an edit.
                productDetailModel.isUpdate = true
                getOptionValue(productDetailModel)
                var isMerge = false  //xác định xem có thêm vào list hay là chỉ cập nhật quantity
                // Only lines with the same idProducts are tried, and the first one that matches
                // absorbs the count.
                for (item in mCart) {
                    if (productDetailModel.idProducts == item.idProducts)
                        if (mergedProduct(item, productDetailModel)) {
                            isMerge = true
                            break
                        }
                }
                if (!isMerge) {
                    // Puts an edited line back at its old index after addOrUpdateProduct removed
                    // it, so the index must lie within 0..mCart.size. New products are appended.
                    val position = productDetailModel.positionUpdate
                    if (position >= 0) {
                        mCart.add(position, productDetailModel)
                    } else {
                        mCart.add(productDetailModel)
                    }
                }
                updateStockEachProductInCart()
                // -1 is posted as the position after every cart change.
                mCartPositionChange.postValue(-1)
            }
        }
    }

    /**
     * Sums selectedCount over cart lines sharing idProducts, including the product itself if it is
     * already in mCart, and subtracts that sum from stockInUse.
     */
    private fun getStockInUseValue(productDetailModel: ProductDetailModel): Int {
        var count = 0
        for (item in mCart) {
            if (productDetailModel.idProducts == item.idProducts) {
                count += item.selectedCount
            }
        }
        return productDetailModel.stockInUse - count
    }

    /**
     * Removes the first entry equal to product, then recomputes stock and totals.
     */
    fun deleteProduct(product: ProductDetailModel) {
        ioScope.launch {
            mCart.remove(product)
            updateStockEachProductInCart()
            mCartPositionChange.postValue(-1)
        }
    }

    /**
     * Every id must be numeric text, since each one is converted with toLong; all cart lines with
     * that id are removed.
     */
    fun deleteProductInvalid(IdProductInvalidList: ArrayList<String>) {
        ioScope.launch {
            for (i in IdProductInvalidList) {
                mCart.removeAll { item -> item.idProducts == i.toLong() }
            }
            updateStockEachProductInCart()
            mCartPositionChange.postValue(-1)
        }
    }

    /**
     * The count never drops below 1 here; removing a line goes through deleteProduct.
     */
    fun minusClick(product: ProductDetailModel) {
        ioScope.launch {
            val number = product.selectedCount - 1
            if (number > 0) {
                product.selectedCount = number
                updateStockEachProductInCart()
                mCartPositionChange.postValue(-1)
            }
        }
    }

    /**
     * Capped by the stockRemain computed in the last stock pass.
     */
    fun plusClick(product: ProductDetailModel) {
        ioScope.launch {
            val number = product.selectedCount + 1
            if (number <= product.stockRemain) {
                product.selectedCount = number
                updateStockEachProductInCart()
                mCartPositionChange.postValue(-1)
            }
        }
    }

    /**
     * countChange is stored without a range check, so callers pass a value within 1..stockRemain.
     */
    fun selectedCountChange(product: ProductDetailModel, countChange: Int) {
        ioScope.launch {
            product.selectedCount = countChange
            updateStockEachProductInCart()
            mCartPositionChange.postValue(-1)
        }
    }

    /**
     * Totals are reset directly to zero rather than through updateStockEachProductInCart, since
     * the cart is now empty.
     */
    fun clearProduct() {
        ioScope.launch {
            mCart.clear()
            mTotalModel.postValue(TotalModel(0.0, 0.0, 0.0))
            mCartSize.postValue(mCart.size)
            mCartPositionChange.postValue(-1)
        }
    }
}
