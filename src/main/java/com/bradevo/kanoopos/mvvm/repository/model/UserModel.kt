/*
 * User identity fields, all nullable; id defaults to -1 and strings to empty.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class UserModel(
    val id: Long? = -1,
    val firstName: String? = "",
    val lastName: String? = "",
    val username: String? = "",
    val email: String? = ""
)
