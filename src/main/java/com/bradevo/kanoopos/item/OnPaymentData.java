/*
 * Callback that hands a single ItemPaymentData to its implementer.
 */
package com.bradevo.kanoopos.item;

public interface OnPaymentData {
    void onPaymentData(ItemPaymentData itemPaymentData);
}
