/*
 * Wraps categories in one content list, which can be replaced because it is var.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import java.util.ArrayList

data class CategoryList(
    var content: ArrayList<CategoryModel>
)
