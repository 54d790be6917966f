package com.bradevo.kanoopos.mvvm.view.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /**
     * Implemented by the host activity (BaseActivity) to hear when a fragment is attached to it or
     * detached from it; the tag names the detached fragment.
     */
    interface Callback {
        fun onFragmentAttached()

        fun onFragmentDetached(tag: String)
    }
}
