/*
 * Hosts a two-page pager that switches between a scan page and a manual code-entry page, and
 * forwards scan results to the hosting OrderCreationActivity. onViewCreated builds the adapter,
 * registers this fragment as scan-result listener and click listener, then selects the scan tab.
 * Every tab change, whether from a click or the initial setup, goes through handClickTabListener,
 * which unchecks the other tabs, checks the chosen one, moves the pager and recolours the labels.
 * The host must be an OrderCreationActivity, because closing and result forwarding cast the
 * activity to that type.
 */
package com.bradevo.kanoopos.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.view.activity.OrderCreationActivity
import com.bradevo.kanoopos.ui.adapter.CustomPagerAdapter
import com.bradevo.kanoopos.ui.fragment.BaseFragment
import com.bradevo.kanoopos.ui.fragment.InputCodeFragment
import com.bradevo.kanoopos.ui.fragment.ScanCodeFragment
import com.bradevo.kanoopos.widget.CustomViewPager
import com.bradevo.kanoopos.widget.NavigationStateRelativeLayout

class HandleQRCodeProductFragment : BaseFragment(), ScanCodeFragment.IOnHandleScanQRResult {
    /**
     * Both pages are created once per fragment instance and handed to a new adapter each time the
     * view is created; their order in the adapter fixes the pager positions 0 and 1.
     */
    val scanCodeFragment = ScanCodeFragment()
    val inputCodeFragment = InputCodeFragment()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_handle_code_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CustomPagerAdapter(childFragmentManager)
        // Without this registration, scan results never reach handleQRCodeResultListener below.
        scanCodeFragment.setQRCodeResultListener(this)
        adapter.addFragment(scanCodeFragment)
        adapter.addFragment(inputCodeFragment)

        // Passing this compiles only because the fragment is a View.OnClickListener, so these
        // clicks arrive in onClick.
        requireView().findViewById<NavigationStateRelativeLayout>(R.id.vk_scan_barcode).setOnClickListener(this)

        requireView().findViewById<NavigationStateRelativeLayout>(R.id.vk_input_code).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.rl_close)?.setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.type_view).text = getString(R.string.text_external_scanner)

        // The close view gets a listener above but is hidden here, so the close branch in onClick
        // runs only once the view is shown.
        requireView().findViewById<ConstraintLayout>(R.id.rl_close).visibility = View.GONE

        requireView().findViewById<CustomViewPager>(R.id.view_pager).adapter = adapter
        // With only two pages, a limit of 1 keeps both pages alive while either one is shown.
        requireView().findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = 1
        // Starts on the scan page through the same path a tab click uses, so the checked state,
        // pager position and colours agree from the start.
        handClickTabListener(requireView().findViewById(R.id.vk_scan_barcode), 0, "ScanCodeFragment")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Positions match the adapter order: 0 is the scan page and 1 is the input page; the
            // name string selects the colour scheme in setTabTextColor.
            R.id.vk_scan_barcode -> handClickTabListener(requireView().findViewById(R.id.vk_scan_barcode), 0, "ScanCodeFragment")
            R.id.vk_input_code -> handClickTabListener(requireView().findViewById(R.id.vk_input_code), 1, "InputCodeFragment")
            // This is an unchecked cast, so it throws if the host is any other activity.
            R.id.rl_close -> (activity as OrderCreationActivity).removeHandleQRCodeFragment()
        }
    }

    /**
     * Only these two exact names change colours; any other string leaves both labels as they are.
     * The scan tab highlights tv_scan and dims type_view, and the input tab does the reverse.
     */
    private fun setTabTextColor(tabText: String) {
        when (tabText) {
            "ScanCodeFragment" -> {
                requireView().findViewById<TextView>(R.id.tv_scan)?.setTextColor(resources.getColor(R.color.redeem_now_tab_text_selected))
                changeColorTextType(R.color.redeem_now_tab_text)
            }
            "InputCodeFragment" -> {
                requireView().findViewById<TextView>(R.id.tv_scan)?.setTextColor(resources.getColor(R.color.redeem_now_tab_text))
                changeColorTextType(R.color.redeem_now_tab_text_selected)
            }
        }
    }

    fun changeColorTextType(colorId: Int) {
        // The is-check is false when findViewById returns null, so a layout without type_view is
        // skipped and nothing throws.
        if (requireView().findViewById<TextView>(R.id.type_view) is TextView) {
            (requireView().findViewById<TextView>(R.id.type_view)).setTextColor(
                resources.getColor(
                    colorId
                )
            )
        }
    }

    /**
     * Unchecks every tab in the top layout except the selected one
     *
     * @param selectedId value id selection
     */
    fun resetActivityOption(selectedId: Int) {
        if (requireView().findViewById<LinearLayout>(R.id.layout_top) != null) {
            val filterCount = requireView().findViewById<LinearLayout>(R.id.layout_top).childCount
            for (i in 0 until filterCount) {
                val childFilterView = requireView().findViewById<LinearLayout>(R.id.layout_top).getChildAt(i)
                // Only NavigationStateRelativeLayout children are touched; the selected one is
                // left as it is and is checked afterwards by handClickTabListener.
                if (childFilterView is NavigationStateRelativeLayout) {
                    val id = childFilterView.id
                    if (selectedId != id) {
                        (childFilterView as NavigationStateRelativeLayout).setChecked(false)
                    }
                }
            }
        }
    }

    fun handClickTabListener(v: NavigationStateRelativeLayout, position: Int, tabName: String) {
        // The reset has to run before setChecked(true), so that the clicked tab ends up as the
        // only checked tab in layout_top.
        resetActivityOption(v.id)
        v.setChecked(true)
        requireView().findViewById<CustomViewPager>(R.id.view_pager)?.currentItem = position
        setTabTextColor(tabName)
    }

    /**
     * If the fragment is detached, the activity is null and the call is skipped; a non-null host
     * of another type still throws.
     */
    override fun handleQRCodeResultListener(redemptionCode: String) {
        (activity as OrderCreationActivity?)?.handleQRCodeResultListener(redemptionCode)
    }
}
