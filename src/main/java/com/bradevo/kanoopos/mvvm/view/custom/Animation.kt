/*
 * Two-constant enum, OPEN and CLOSE, distinguishing the two animation cases.
 */
package com.bradevo.kanoopos.mvvm.view.custom

enum class Animation {
    OPEN,
    CLOSE
}
