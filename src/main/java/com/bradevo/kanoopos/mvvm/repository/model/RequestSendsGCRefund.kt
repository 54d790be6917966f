/*
 * Bundles a list of image files, a transaction id and a memo into one refund request.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import java.io.File
import java.util.ArrayList

data class RequestSendsGCRefund(
        var imageList: ArrayList<File>,
        var transactionId: String,
        var memo: String)
