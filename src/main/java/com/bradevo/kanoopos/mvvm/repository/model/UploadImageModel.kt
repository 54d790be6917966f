/*
 * Wraps a single non-null url string.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class UploadImageModel(val url: String)
