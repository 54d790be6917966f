/*
 * Shows an order-status filter as a dialog and hands the chosen status back to the target fragment
 * through a direct onActivityResult call. The arguments "FilterOrderStatus" and
 * "TAB_SELECTED_NAME" pick which radio button starts checked and which statuses are hidden for the
 * PICKUP and DELIVERY tabs. onCreateDialog builds a plain Dialog sized to half the screen: the
 * right half on tablets, the bottom half otherwise. Each radio tap maps to a status code string
 * and a display label, sends both as extras, then dismisses; the cancel text clears the status and
 * closes without a result.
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
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.model.OrderTypeEnum
import com.bradevo.kanoopos.utility.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FilterOrderStatusDialog : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Current status code: "All", a numeric code string, or null after cancel. It is seeded from
     * the arguments and overwritten by every radio tap.
     */
    var status: String? = null
    var mView: View? = null
    /**
     * Compared against OrderTypeEnum constant names in visibleStatus; the empty default matches
     * neither, so every status stays visible.
     */
    var tabSelected = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_filter_order_status, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = arguments
        // Without arguments, status stays null, no button is preselected and nothing is hidden.
        // requireView() inside these calls works because onCreateView has already returned the
        // view.
        if (params != null) {
            status = params.getString("FilterOrderStatus")
            tabSelected = params.getString("TAB_SELECTED_NAME", "")
            // Setting isChecked from code does not fire an OnClickListener, so preselecting here
            // never sends a result.
            checkRadio(status)
            visibleStatus()
        }
        // Click listeners are used instead of checked-change listeners, so only a user tap reaches
        // onClick.
        requireView().findViewById<RadioButton>(R.id.rb_all).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_new).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_preparing).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_ready).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_shipping).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_unpaid).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_completed).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_cancelled).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_refund_pending).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_refund_approved).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_refund_rejected).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        // The regular font is applied to the whole tree first and the bold font to payment_status
        // after it. In the reverse order, the bold heading would be overwritten.
        Utils.overrideFonts(view, "fonts/gilroy_regular.ttf")
        Utils.overrideFonts(view.findViewById(R.id.payment_status), "fonts/gilroy_bold.ttf")
    }

    /**
     * For PICKUP, only All, New, Preparing and Ready remain. DELIVERY also keeps Shipping. Any
     * other tab hides nothing. GONE removes the rows from the layout entirely.
     */
    private fun visibleStatus() {
        if (tabSelected == OrderTypeEnum.PICKUP.name){
            requireView().findViewById<RadioButton>(R.id.rb_shipping).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_unpaid).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_completed).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_cancelled).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_refund_pending).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_refund_approved).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_refund_rejected).visibility = View.GONE
        }else if(tabSelected == OrderTypeEnum.DELIVERY.name){
            requireView().findViewById<RadioButton>(R.id.rb_unpaid).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_completed).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_cancelled).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_refund_pending).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_refund_approved).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.rb_refund_rejected).visibility = View.GONE
        }
    }

    /**
     * Returns a plain Dialog instead of the bottom-sheet one. The ConstraintLayout is a
     * placeholder that DialogFragment replaces when it sets the fragment's own view as the dialog
     * content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = ConstraintLayout(requireActivity())
        val dialog = Dialog(requireContext(), theme)
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        dialog.window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // The full-size layout is the base; the attribute block below then narrows one
            // dimension and sets the gravity.
            it.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            it.attributes.apply {
                if (Constant.isTablet) {
                    // For example, a 1920 px wide tablet gets a 960 px wide panel, full height,
                    // pinned top-right. A phone 2000 px tall gets a 1000 px sheet across the
                    // bottom.
                    width = (resources.displayMetrics.widthPixels * 0.50).toInt()
                    height = LayoutParams.MATCH_PARENT
                    gravity = Gravity.TOP or Gravity.RIGHT
                } else {
                    width = LayoutParams.MATCH_PARENT
                    height = (resources.displayMetrics.heightPixels * 0.50).toInt()
                    gravity = Gravity.BOTTOM
                }
                // Writing the edited attributes back is what applies them to the window.
                it.attributes = this
            }
        }
        return dialog
    }

    /**
     * Codes sent: All "All", New "1", Completed "2", Refund pending "4", Refund approved "5",
     * Refund rejected "6", Cancelled "7", Unpaid "8", Preparing "11", Ready "12", Shipping "13".
     * strFilter holds the localized label for the same choice.
     */
    override fun onClick(v: View?) {
        val intent = Intent()
        var strFilter = ""
        when (v?.id) {
            R.id.rb_all -> {
                strFilter = getString(R.string.txt_all)
                status = "All"
            }
            R.id.rb_new -> {
                strFilter = getString(R.string.order_status_new)
                status = "1"
            }
            R.id.rb_preparing -> {
                strFilter = getString(R.string.order_status_preparing)
                status = "11"
            }
            R.id.rb_ready -> {
                strFilter = getString(R.string.order_status_ready)
                status = "12"
            }
            R.id.rb_shipping -> {
                strFilter = getString(R.string.order_status_shipping)
                status = "13"
            }
            R.id.rb_unpaid -> {
                strFilter = getString(R.string.order_status_unpaid)
                status = "8"
            }
            R.id.rb_completed -> {
                strFilter = getString(R.string.order_status_completed)
                status = "2"
            }
            R.id.rb_cancelled -> {
                strFilter = getString(R.string.order_status_canceled)
                status = "7"
            }
            R.id.rb_refund_pending -> {
                strFilter = getString(R.string.order_status_pending_refund)
                status = "4"
            }
            R.id.rb_refund_approved -> {
                strFilter = getString(R.string.order_status_refund_approved)
                status = "5"
            }
            R.id.rb_refund_rejected -> {
                strFilter = getString(R.string.order_status_refund_rejected)
                status = "6"
            }
            // Nulling status makes the block below skip, so cancelling closes the dialog without a
            // result.
            R.id.tv_cancel -> {
                status = null
                dismiss()
            }
        }
        // A result is sent only when a status is set and a target fragment exists. With no target,
        // nothing is sent and the dialog stays open after a radio tap.
        status?.also { DATA ->
            targetFragment?.also { TARGET ->
                intent.putExtra("FilterOrderStatus", DATA)
                intent.putExtra("FilterOrderStatusText", strFilter)
                // The extras are "FilterOrderStatus" (the code) and "FilterOrderStatusText" (the
                // label), delivered with the stored request code and RESULT_OK.
                TARGET.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
        }
    }

    /**
     * Uses the same code table as onClick. A null or unrecognized code falls back to All; for
     * example, "12" checks Ready.
     */
    private fun checkRadio(status: String?) {
        resetChecked()
        when (status) {
            "All" -> requireView().findViewById<RadioButton>(R.id.rb_all).isChecked = true
            "1" -> requireView().findViewById<RadioButton>(R.id.rb_new).isChecked = true
            "2" -> requireView().findViewById<RadioButton>(R.id.rb_completed).isChecked = true
            "4" -> requireView().findViewById<RadioButton>(R.id.rb_refund_pending).isChecked = true
            "5" -> requireView().findViewById<RadioButton>(R.id.rb_refund_approved).isChecked = true
            "6" -> requireView().findViewById<RadioButton>(R.id.rb_refund_rejected).isChecked = true
            "7" -> requireView().findViewById<RadioButton>(R.id.rb_cancelled).isChecked = true
            "8" -> requireView().findViewById<RadioButton>(R.id.rb_unpaid).isChecked = true
            "11" -> requireView().findViewById<RadioButton>(R.id.rb_preparing).isChecked = true
            "12" -> requireView().findViewById<RadioButton>(R.id.rb_ready).isChecked = true
            "13" -> requireView().findViewById<RadioButton>(R.id.rb_shipping).isChecked = true
            else -> requireView().findViewById<RadioButton>(R.id.rb_all).isChecked = true
        }
    }

    /**
     * Clears every button and the group so that the following checkRadio leaves exactly one option
     * checked.
     */
    private fun resetChecked() {
        requireView().findViewById<RadioButton>(R.id.rb_all).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_new).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_preparing).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_ready).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_shipping).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_unpaid).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_completed).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_cancelled).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_refund_pending).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_refund_approved).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_refund_rejected).isChecked = false
        requireView().findViewById<RadioGroup>(R.id.group_status).clearCheck()
    }

}
