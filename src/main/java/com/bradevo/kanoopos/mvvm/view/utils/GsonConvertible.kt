/*
 * Gives implementers a default toJSON that serialises their fields with a new Gson instance.
 */
package com.bradevo.kanoopos.mvvm.view.utils

import com.google.gson.Gson

interface GsonConvertible {
    fun toJSON(): String {
        return Gson().toJson(this)
    }
}
