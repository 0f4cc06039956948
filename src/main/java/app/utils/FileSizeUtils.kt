/*
 * Makes display names from files by cutting the name at its last dot, so report.v2.pdf shows as
 * report.v2.
 */
package app.utils

import java.io.File

/** File-name helpers for the lists and screens. */
object FileSizeUtils {
    /** The file's name without its extension, as the lists show it. */
    @JvmStatic
    fun getFileName(file: File): String = file.nameWithoutExtension

    @JvmStatic
    fun getDisplayName(file: File): String = getFileName(file)
}
