/*
 * Callback offering two pickup choices: pick up without scanning, or scan.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

interface OnSelectPickupCallBack {
    fun onSelectPickupWithoutScan()
    fun onSelectScanToPickup()
}
