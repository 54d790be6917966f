/*
 * Pairs an order number with its old and new status strings.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class UpLoadNoteModel(val orderNumber: String, val oldStatus: String, val newStatus: String)
