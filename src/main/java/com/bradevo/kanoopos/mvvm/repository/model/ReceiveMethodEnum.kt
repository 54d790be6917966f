/*
 * Lists three receive methods, and the extension functions give each one a text value and a color.
 */
package com.bradevo.kanoopos.mvvm.repository.model

enum class ReceiveMethodEnum {
    SCAN_QR_CODE,
    LEAVE_AT_DOOR,
    UNKNOWN
}
