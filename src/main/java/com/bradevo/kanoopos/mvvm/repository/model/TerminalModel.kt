/*
 * Describes a terminal by numeric id, terminal id and name, plus merchant name, phone and business
 * address.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class TerminalModel(

        val id: Long,
        val terminalId: String,
        val terminalName: String,
        val merchantName: String,
        val phoneNumber: String,
        val businessLocationAddress: String


)
