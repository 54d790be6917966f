/*
 * Shows a titled list of Options<T> in a bottom sheet and hands the chosen option's value to a
 * callback. newInstance stores the title and the preselected option in the arguments. Before the
 * view is created, the caller supplies the list with setOptions and the listener with
 * setSelectOptionCallback. onViewCreated expands the sheet once and builds an OptionsAdapter from
 * the stored list, with this fragment as the click listener. A tap therefore reaches onItemClick,
 * which passes item.value to the callback and then dismisses the sheet.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.Options
import com.bradevo.kanoopos.mvvm.view.adapter.OptionsAdapter
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList

class SelectOptionBottomSheetDialog<T> : BottomSheetDialogFragment() , BaseAdapter.OnItemClickListener<Options<T>>{

    /**
     * Starts empty and is read only once, in initView; options set after the view is created never
     * reach the adapter.
     */
    private var list: ArrayList<Options<T>> = ArrayList()
    private var mOptionsAdapter : OptionsAdapter<T> ?= null
    /**
     * Optional; when it is unset, picking an item only dismisses the sheet.
     */
    private var mOnSelectOptionCallBack: OnSelectOptionCallBack<T>?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_select_option_layout, container, false)
    }

    fun setSelectOptionCallback(listener : OnSelectOptionCallBack<T>)
    {
        this.mOnSelectOptionCallBack = listener
    }

    fun setOptions(list: ArrayList<Options<T>> ?)
    {
        // A null list is ignored, and whatever list is already held stays in place (empty by
        // default).
        if (list != null) {
            setupListOptions(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expand the sheet fully once it has been laid out
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed on its first call, so the sheet is expanded only a
                    // single time.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    val d = dialog as BottomSheetDialog
                    val bottomSheet =
                        d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    val behaviour = BottomSheetBehavior.from<View>(bottomSheet)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.getViewTreeObserver()?.addOnGlobalFocusChangeListener(null)
    }

    private fun initView() {
        // Falls back to an empty title when there are no arguments or no title entry.
        requireView().findViewById<TextView>(com.bradevo.R.id.tv_title).text = arguments?.getString(ARG_TITLE) ?: ""

        requireView().findViewById<TextView>(com.bradevo.R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The adapter is built only while a context is available. selected may be null, which
        // means nothing is preselected.
        context?.let { context ->
            val selected = arguments?.getParcelable<Options<T>>(ARG_SELECTED)
            mOptionsAdapter = OptionsAdapter(context, selected, this)
            // This cannot be null here, because it was assigned on the line above.
            mOptionsAdapter!!.initList(list)
            requireView().findViewById<RecyclerView>(com.bradevo.R.id.rv_options).adapter = mOptionsAdapter
            requireView().findViewById<RecyclerView>(com.bradevo.R.id.rv_options).layoutManager = LinearLayoutManager(context)
        }

        Utils.overrideFonts(requireView().findViewById<TextView>(com.bradevo.R.id.tv_title), "fonts/gilroy_bold.ttf")
        Utils.overrideFonts(requireView().findViewById<TextView>(com.bradevo.R.id.tv_cancel), "fonts/gilroy_bold.ttf")
    }

    private fun setupListOptions(list: ArrayList<Options<T>>)
    {
        // Keeps the caller's list reference rather than a copy, so changes the caller makes to
        // that list before initView are still seen.
        this.list = list
    }

    override fun onItemClick(item: Options<T>) {
        // Inside the block passed to CommonUtils.delayFunction with 250L, the callback runs before
        // the dismissal, and it receives the unwrapped value rather than the Options wrapper.
        CommonUtils.delayFunction({
            mOnSelectOptionCallBack?.onOptionSelected(item.value)
            dismissAllowingStateLoss()
        }, 250L)
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_SELECTED = "selected"

        /**
         * The title and selection go into the arguments, which the framework restores with the
         * fragment; the list and the callback live only in fields. Options<T> goes in through
         * putParcelable, and null is stored when selected is omitted.
         */
        fun <T> newInstance(title: String, selected: Options<T> ?= null): SelectOptionBottomSheetDialog<T>
        {
            return SelectOptionBottomSheetDialog<T>().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putParcelable(ARG_SELECTED, selected)
                }
            }
        }
    }
}
