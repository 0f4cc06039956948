/*
 * Holds one page of a file, with selection off by default.
 */
package com.cc.pdfreader.pdfviewer.models

import androidx.annotation.Keep

@Keep
data class FilePageModel(
    var pageNo: Int,
    var path: String,
    var isSelected: Boolean = false
)
