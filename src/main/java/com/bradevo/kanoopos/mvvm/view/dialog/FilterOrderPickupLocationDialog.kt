/*
 * Shows a list of pickup locations in a bottom-sheet dialog, marks the one passed in as checked,
 * and returns the tapped location to the target fragment. onCreateView inflates the layout.
 * onViewCreated reads the list and the checked item from the arguments bundle and sets up the
 * adapter. onCreateDialog sizes the window by device type. The arguments must be set before the
 * view is created, and a target fragment must be set before any item is tapped.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.model.PickupLocation
import com.bradevo.kanoopos.mvvm.view.adapter.PickupLocationAdapter
import com.bradevo.kanoopos.utility.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FilterOrderPickupLocationDialog : BottomSheetDialogFragment(),
    PickupLocationAdapter.IOnClickLocationItem {
    /**
     * Holds the inflated root; later code reaches the view through requireView instead.
     */
    private var mView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.dialog_filter_order_pickup_location, container, false)
        return mView
    }

    /**
     * These defaults are kept only when no arguments bundle was set, which leaves the list empty.
     */
    var mLoacations: ArrayList<PickupLocation> = ArrayList<PickupLocation>()
    var locationChecked: PickupLocation = PickupLocation()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A non-null bundle must carry both keys, since a missing entry throws from the !!
            // assertion.
            mLoacations =
                bundle.getParcelableArrayList<PickupLocation>("FilterOrderLocation")!!
            locationChecked = bundle.getParcelable<PickupLocation>("LOCATION_CHECKED")!!
        }

        requireView().findViewById<RecyclerView>(R.id.rc_location).adapter =
            PickupLocationAdapter(mLoacations, locationChecked, this)
        requireView().findViewById<RecyclerView>(R.id.rc_location).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // The regular font is applied to the whole tree first, then bold to the title, so the
        // title keeps its bold face.
        Utils.overrideFonts(view, "fonts/gilroy_regular.ttf")
        Utils.overrideFonts(view.findViewById(R.id.title_pickup_location), "fonts/gilroy_bold.ttf")

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = ConstraintLayout(requireActivity())
        val dialog = Dialog(requireContext(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // -1 is MATCH_PARENT, so the content fills the dialog.
        dialog.setContentView(view, ConstraintLayout.LayoutParams(-1, -1))
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            window.setLayout(-1, -1)
            val wlp = window.attributes
            if (Constant.isTablet) {
                // On a tablet with a 1600 px wide screen, the sheet is 800 px wide, wraps its
                // height and sits top-right.
                wlp.width = (resources.displayMetrics.widthPixels * 0.5).toInt()
                wlp.height = -2
                wlp.gravity = Gravity.RIGHT or Gravity.TOP
            } else {
                wlp.width = -1
                // On a phone with a 2000 px tall screen, the sheet is full width, 1200 px tall and
                // sits at the bottom.
                wlp.height = (resources.displayMetrics.heightPixels * 0.60).toInt()
                wlp.gravity = Gravity.BOTTOM
            }

            // Assigning the attributes back is what applies the edited values to the window.
            window.attributes = wlp
        }
        return dialog
    }

    override fun onClickLocationItem(locationItem: PickupLocation) {
        locationChecked = locationItem
        val intent = Intent()
        intent.putExtra("LOCATION_CHECKED", locationItem)
        // The result goes straight to the target's onActivityResult under the same key used for
        // input, and a null target throws.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()

    }
}
