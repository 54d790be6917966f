package com.bradevo.kanoopos.mvvm.view.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /**
     * True when the device has an active network that is connected or connecting. It says nothing
     * about whether the server can be reached.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }
}
