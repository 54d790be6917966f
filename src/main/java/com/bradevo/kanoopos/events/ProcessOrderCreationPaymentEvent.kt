/*
 * Carries an order-creation payment result, adding falseStatus and setting the filterName
 * inherited from BaseEvent.
 */
package com.bradevo.kanoopos.events

class ProcessOrderCreationPaymentEvent(status: Boolean, errorMessage: String?, data: Any?, falseStatus: String, filterName: String?)
    : BaseEvent(status,errorMessage,data) {
    var falseStatus : String = ""

    init {
        this.falseStatus = falseStatus
        this.filterName = filterName
    }
}
