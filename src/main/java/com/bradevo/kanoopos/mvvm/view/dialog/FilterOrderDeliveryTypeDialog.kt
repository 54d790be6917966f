/*
 * Offers order type filters as radio buttons and returns the chosen one to a target fragment. The
 * FilterOrderType argument sets the preselected code, which checkRadio shows. Tapping an option
 * checks it, puts its code and localized label into an Intent, calls the target's onActivityResult
 * with RESULT_OK and dismisses; cancel only dismisses. The codes are "3" for all, "5" for pay now,
 * "1" for pickup and "2" for delivery.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.utility.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FilterOrderDeliveryTypeDialog : BottomSheetDialogFragment(), View.OnClickListener {
    var mView: View? = null
    /**
     * The code read from the arguments; a choice made in the dialog is sent back but not stored
     * here.
     */
    var type: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.dialog_filter_order_delivery_type, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RadioButton>(R.id.rb_all).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_pay_now).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_pickup).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_delivery).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        // Without arguments checkRadio is not called, so the buttons keep the state the layout
        // gives them. With arguments, a null or unknown code checks all.
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getString("FilterOrderType")
            checkRadio(type)
        }

        Utils.overrideFonts(view, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(view.findViewById(R.id.title_delivery_type), "fonts/gilroy_bold.ttf");
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        if (Constant.isTablet) {
            // On tablets a top-right dialog from CommonUtils replaces the bottom sheet.
            return CommonUtils.onCreateTopRightDialog(requireActivity(), theme, 0.5);
        } else {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onClick(v: View?) {
        // Runs on every click, cancel included, so cancel also unchecks all the buttons before the
        // dialog closes.
        clearCheckedUI()
        val resultIntent = Intent()
        when (v?.id) {
            R.id.rb_all -> {
                // Code 3 goes with the all label and is also the fallback in checkRadio.
                checkRadio("3")
                resultIntent.putExtra(
                    "FilterOrderType",
                    "3"
                )
                resultIntent.putExtra("FilterOrderTypeText", getString(R.string.txt_all))
                // A target fragment must be set before a choice is made; otherwise the !! throws
                // before dismiss runs.
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    resultIntent
                )
                dismiss() //close pop up
            }
            R.id.rb_pay_now -> {
                // The receiver gets the code under FilterOrderType and the label under
                // FilterOrderTypeText.
                checkRadio("5")
                resultIntent.putExtra(
                    "FilterOrderType",
                    "5"
                )
                resultIntent.putExtra(
                    "FilterOrderTypeText",
                    getString(R.string.order_list_pay_now)
                )
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    resultIntent
                )
                dismiss() //close pop up
            }
            R.id.rb_pickup -> {
                // Pickup is code 1 and delivery is code 2, matching the branches in checkRadio.
                checkRadio("1")
                resultIntent.putExtra(
                    "FilterOrderType",
                    "1"
                )
                resultIntent.putExtra(
                    "FilterOrderTypeText",
                    getString(R.string.order_list_pickup)
                )

                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    resultIntent
                )
                dismiss() //close pop up
            }
            R.id.rb_delivery -> {
                checkRadio("2")
                resultIntent.putExtra(
                    "FilterOrderType",
                    "2"
                )
                resultIntent.putExtra(
                    "FilterOrderTypeText",
                    getString(R.string.order_list_delivery)
                )
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    resultIntent
                )
                dismiss() //close pop up
            }
            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }

    /**
     * Clears first so that one button ends checked. Any code other than 1, 2, 3 or 5, null
     * included, checks all.
     */
    private fun checkRadio(type: String?) {
        clearCheckedUI()
        when (type) {
            "3" -> {
                requireView().findViewById<RadioButton>(R.id.rb_all).isChecked = true
            }
            "5" -> {
                requireView().findViewById<RadioButton>(R.id.rb_pay_now).isChecked = true
            }
            "1" -> {
                requireView().findViewById<RadioButton>(R.id.rb_pickup).isChecked = true
            }
            "2" -> {
                requireView().findViewById<RadioButton>(R.id.rb_delivery).isChecked = true
            }
            else -> requireView().findViewById<RadioButton>(R.id.rb_all).isChecked = true
        }
    }

    /**
     * Unchecks the four option buttons one at a time. It calls requireView, so it may only run
     * while the view exists.
     */
    private fun clearCheckedUI() {
        requireView().findViewById<RadioButton>(R.id.rb_all).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_pay_now).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_pickup).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rb_delivery).isChecked = false
    }
}
