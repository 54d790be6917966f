/*
 * Holds paging state: sort, offset, page number and size, and paged and unpaged flags.
 */
package com.bradevo.kanoopos.mvvm.repository.model

data class PageableModel(
    var sort: Sort,
    var offset: Int,
    var pageNumber: Int,
    var pageSize: Int,
    var paged: Boolean,
    var unpaged: Boolean
)
