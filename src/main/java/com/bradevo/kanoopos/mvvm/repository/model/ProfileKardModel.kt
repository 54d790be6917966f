/*
 * Pairs an id, which defaults to -1, with a user.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class ProfileKardModel(
    val id: Long? = -1L,
    val user: UserModel? = UserModel()
)
