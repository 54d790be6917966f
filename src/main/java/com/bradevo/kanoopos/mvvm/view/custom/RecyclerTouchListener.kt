package com.bradevo.kanoopos.mvvm.view.custom

class RecyclerTouchListener {

    /**
     * Receives taps on a RecyclerView's rows: on the row as a whole, or on one of the row's
     * independent views, named by its view id.
     */
    interface OnRowClickListener {
        fun onRowClicked(position: Int)

        fun onIndependentViewClicked(independentViewID: Int, position: Int)
    }
}
