/*
 * Holds one nullable integer value, which defaults to zero.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class PrintModel(
    var value:Int? = 0
)
