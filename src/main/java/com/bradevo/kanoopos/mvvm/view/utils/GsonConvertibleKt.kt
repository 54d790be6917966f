/*
 * Parses a JSON string into the reified GsonConvertible type; it is the inverse of toJSON.
 */
@file:JvmName("GsonConvertibleKt")

package com.bradevo.kanoopos.mvvm.view.utils

import com.google.gson.Gson

inline fun <reified T: GsonConvertible> String.toObject(): T {
    return Gson().fromJson(this, T::class.java)
}
