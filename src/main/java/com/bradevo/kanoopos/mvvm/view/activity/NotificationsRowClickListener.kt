/*
 * Both the row-tap and the independent-view callback have empty bodies, so it fills a
 * RecyclerTouchListener slot without acting on any position or view id.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import com.bradevo.kanoopos.mvvm.view.custom.RecyclerTouchListener

/**
 * Row click listener that ignores all clicks.
 */
class NotificationsRowClickListener : RecyclerTouchListener.OnRowClickListener {

    override fun onIndependentViewClicked(independentViewID: Int, position: Int) {
    }

    override fun onRowClicked(position: Int) {
    }

}
