/*
 * Holds a category's integer id and name, both reassignable after construction.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class CategoryModel(var id: Int,
                         var name: String)
