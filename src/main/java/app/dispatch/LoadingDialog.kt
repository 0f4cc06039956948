/*
 * Wraps the app's private preferences file with one Editor made at construction and reused for
 * every write. Each save finishes with apply, which writes to disk in the background.
 */
package app.dispatch

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings in preferences "PdfViewer": the sort order ("sort"), the viewer's
 * "is_horizontal_view" and "is_night_mode", "first_start" of the rating dialog, and the favourites
 * as JSON under "favoriteFilesData", which FavoritesStore reads back.
 */
class LoadingDialog(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("PdfViewer", Context.MODE_PRIVATE)

    /**
     * edit() hands out a new Editor on each call, so this one is kept. Each apply commits
     * everything pending on it, including puts made through getEditor and not yet applied.
     */
    @JvmField
    val editor: SharedPreferences.Editor = preferences.edit()

    @get:JvmName("prefs")
    val prefs: SharedPreferences get() = preferences

    fun getPrefs(): SharedPreferences? = preferences

    fun getEditor(): SharedPreferences.Editor? = editor

    /**
     * A key that holds a non-int value makes this throw ClassCastException.
     */
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    /** Saves the chosen sort order, applied again on the next start. */
    fun saveSortOrder(order: String) {
        editor.putString("sort", order).apply()
    }

    /** Saves the favourites JSON. */
    fun update(json: String) {
        editor.putString("favoriteFilesData", json).apply()
    }

    fun saveJson(json: String) = update(json)
}
