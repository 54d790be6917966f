/*
 * Builds a comma-separated display string for a customer from whichever of the name, phone and
 * tenant fields are non-empty.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import java.util.ArrayList

import org.apache.commons.lang3.StringUtils

data class CustomerModel(
    val phone: String = "",

    val firstName: String = "",

    val lastName: String = "",

    val lantarexUserId: Int = -1,

    val tenant: String = "",
) {
    val displayValue: String
        get() = StringUtils.join(generateCustomerDisplayValue(this), ", ")

    private fun generateCustomerDisplayValue(item: CustomerModel): ArrayList<String> {
        val fields = ArrayList<String>()
        // The name is added when either part is set, so lastName "Lee" alone yields " Lee" with a
        // leading space.
        if (!(item.firstName.isEmpty() && item.lastName.isEmpty())) {
            fields.add(item.firstName + " " + item.lastName)
        }

        if (item.phone.isNotEmpty()) {
            fields.add(item.phone)
        }

        if (item.tenant.isNotEmpty()) {
            fields.add(item.tenant)
        }

        return fields
    }
}
