/*
 * Orders files by the mode fixed at construction; any mode other than 1, 2, 4 or 6 sorts by date,
 * newest first.
 */
package app.sorting

import app.model.PdfFileModel

/**
 * The orders of the Documents list, by [mode]: 1 and 4 name A to Z (without regard to case),
 * 2 and 6 size small to large, 3 and 5 date newest first. The sort sheet's orders reverse 2, 3
 * and 4 where they need the other direction.
 */
class FileComparator(private val mode: Int) : Comparator<PdfFileModel> {
    override fun compare(first: PdfFileModel, second: PdfFileModel): Int = when (mode) {
        1, 4 -> (first.title ?: "").compareTo(second.title ?: "", ignoreCase = true)
        2, 6 -> first.size.compareTo(second.size)
        else -> second.dateAdded.compareTo(first.dateAdded)
    }
}
