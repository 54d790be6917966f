/*
 * Wraps a single image URL string in an immutable data class.
 */
package com.bradevo.kanoopos.mvvm.repository.model

public data class ImageModel(
    public val imageURL: String
)
