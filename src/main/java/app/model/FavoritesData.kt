/*
 * Holds the favourite file paths; the list starts empty and is never null.
 */
package app.model

/**
 * The paths of the files marked as favourite, kept as JSON in preferences "PdfViewer" under
 * "favoriteFilesData".
 */
class FavoritesData {
    @JvmField
    var paths: ArrayList<String> = ArrayList()
}
