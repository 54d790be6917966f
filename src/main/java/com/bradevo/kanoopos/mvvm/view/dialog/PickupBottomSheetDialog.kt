/*
 * Presents a bottom sheet offering three pickup actions: cancel, scan to pick up, or pick up
 * without scanning. The caller registers an OnSelectPickupCallBack through setSelectOptionCallback
 * before showing the sheet. onViewCreated forces the sheet to the expanded state on the first
 * layout pass and wires each button. Every button dismisses the sheet before any callback runs,
 * and cancel reports nothing.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.utility.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PickupBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Optional; when it is unset, the scan and no-scan buttons only dismiss the sheet.
     */
    private var mOnSelectOptionCallBack: OnSelectPickupCallBack?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_select_pickup_layout, container, false)
    }

    fun setSelectOptionCallback(listener : OnSelectPickupCallBack)
    {
        this.mOnSelectOptionCallBack = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expand the sheet fully once it has been laid out
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the expansion runs once and later
                    // layout passes do not re-expand a sheet the user has dragged.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
                    // design_bottom_sheet is the Material container that wraps this layout, and
                    // its behavior controls the sheet's state.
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
        requireView().findViewById<TextView>(com.bradevo.R.id.tv_cancel).setOnClickListener {
            // The state-loss variant lets the dismissal go ahead even after the host's state has
            // been saved.
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(com.bradevo.R.id.tv_scan).setOnClickListener {
            dismissAllowingStateLoss()
            // The callback runs after the dismissal has been requested, so the handler receives
            // control with the sheet already closing.
            mOnSelectOptionCallBack?.onSelectScanToPickup()
        }

        requireView().findViewById<TextView>(com.bradevo.R.id.tv_pickup_without_scan).setOnClickListener {
            dismissAllowingStateLoss()
            mOnSelectOptionCallBack?.onSelectPickupWithoutScan()
        }

        // Passes the root LinearLayout and the semibold font asset path, once, after all click
        // handlers are attached.
        Utils.overrideFonts(requireView().findViewById<LinearLayout>(com.bradevo.R.id.root_view), "fonts/gilroy_semibold.ttf")
    }
}
