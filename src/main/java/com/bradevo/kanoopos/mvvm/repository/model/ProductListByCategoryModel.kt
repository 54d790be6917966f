/*
 * Holds one page of products with that page's counts, index, sort and first and last flags.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class ProductListByCategoryModel(
    var content: ArrayList<ProductListModel>,
    var pageable: PageableModel?,
    var last: Boolean,
    var totalElements: Int,
    var totalPages: Int,
    var size: Int,
    var number: Int,
    var sort: Sort?,
    var numberOfElements: Int,
    var first: Boolean
)
