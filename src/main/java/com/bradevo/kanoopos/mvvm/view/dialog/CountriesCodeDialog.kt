/*
 * Dialog that shows a searchable list of country codes and passes the tapped entry to the listener
 * before dismissing. The list is cached in Constant.countriesCodeList, which every instance
 * shares. The first time, the cache is empty, so onViewCreated observes the view model's LiveData
 * and asks it to load; setData then sorts and stores the result. Later instances build the adapter
 * straight from the cache. initView runs before either path, because it shows the progress bar
 * that setDataRecycleView hides and sets the RecyclerView's layout manager.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradevo.databinding.CountriesCodeDialogBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.model.CountryCode
import com.bradevo.kanoopos.mvvm.viewmodel.CountriesCodeViewModel
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter
import com.lantarex.mvvm.view.adapter.CountriesCodeAdapter
import com.lantarex.mvvm.view.base.BaseDialog

class CountriesCodeDialog(private val mListener: OnGetDataSelectedListener?) : BaseDialog<CountriesCodeDialogBinding, CountriesCodeViewModel>(), BaseAdapter.OnItemClickListener<CountryCode> {

    // The system re-creates a restored dialog through this constructor, without a listener.
    constructor() : this(null)

    private var countriesCodeAdapter: CountriesCodeAdapter? = null

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.countries_code_dialog
    }

    override fun getViewModel(): CountriesCodeViewModel {
        // Scoped to this fragment, so the view model lives as long as this dialog instance.
        return ViewModelProviders.of(this).get(CountriesCodeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or it has no effect. The
        // title bar goes here too: the dialog holds its content before onViewCreated runs.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onStart() {
        super.onStart()

        val displayMetrics = DisplayMetrics()
        (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels

        // Example: a 1080 x 1920 screen gives a 540 x 1344 window on a tablet and 864 x 1728
        // otherwise.
        if (Constant.isTablet) {
            dialog!!.window?.setLayout((widthPixels * 0.5).toInt(), (heightPixels * 0.7).toInt())
        } else {
            dialog!!.window?.setLayout((widthPixels * 0.8).toInt(), (heightPixels * 0.9).toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as Dialog?)?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()

        if (Constant.countriesCodeList.size == 0) {
            setUpObserver()

            mViewModel?.getCountriesCode()
        } else
            setDataRecycleView()

        Utils.overrideFonts(view, "fonts/gilroy_regular.ttf")
    }

    private fun setUpObserver() {
        // Tied to the view lifecycle, so the observer is dropped when the dialog's view is
        // destroyed; null emissions are ignored.
        mViewModel?.countriesCodeData?.observe(this.viewLifecycleOwner, Observer {
            // Update View = recycleView
            if (it != null)
                setData(it)
        })
    }

    private fun setData(data: ArrayList<CountryCode>) {
        // Sort with favourite
        data.sortByDescending {
            it.favorite
        }

        Constant.countriesCodeList = data
        setDataRecycleView()
    }

    private fun setDataRecycleView() {
        // A new adapter is built on every call; with no attached activity it stays null and the
        // RecyclerView gets no items.
        countriesCodeAdapter = activity?.let { CountriesCodeAdapter(it, this) }
        countriesCodeAdapter?.addList(Constant.countriesCodeList)
        val rvCountriesCode: RecyclerView = requireView().findViewById(com.bradevo.R.id.rv_countries_code)
        rvCountriesCode.adapter = countriesCodeAdapter

        val pgBar = requireView().findViewById<ProgressBar>(com.bradevo.R.id.progressBar1)
        pgBar.visibility = View.GONE
    }

    /**
     * Uses requireView, so it throws IllegalStateException if called before the view exists or
     * after it is destroyed.
     */
    fun initView() {
        // Show the progress bar until the list is loaded
        val pgBar = requireView().findViewById<ProgressBar>(com.bradevo.R.id.progressBar1)
        pgBar.visibility = View.VISIBLE

        requireView().findViewById<EditText>(com.bradevo.R.id.et_search_countries_code).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Before the adapter exists, the null-safe call skips filtering, so text typed
                // during loading is not applied until the next edit.
                countriesCodeAdapter?.filter?.filter(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        requireView().findViewById<ImageView>(com.bradevo.R.id.iv_close_dialog).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<RecyclerView>(com.bradevo.R.id.rv_countries_code).layoutManager = LinearLayoutManager(activity)
    }

    override fun onItemClick(item: CountryCode) {
        // A dialog restored through the no-argument constructor has no listener, so a tap only
        // dismisses it.
        mListener?.onGetData(item)
        dismiss()
    }

    /**
     * Implemented by the caller to receive the CountryCode picked in the list.
     */
    interface OnGetDataSelectedListener {
        fun onGetData(data: CountryCode)
    }
}
