/*
 * Holds two flags telling whether a result is sorted or unsorted.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class Sort(
        var sorted: Boolean,
        var unsorted: Boolean)
