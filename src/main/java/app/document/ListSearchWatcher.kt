/*
 * Works only after each text change. It filters the screen's full list by the current text,
 * installs a new adapter holding the result, and shows either the list or the empty view.
 * Favourites filters titles inline, while Recent hands the work to RecentFragment.filterByName. An
 * empty query brings back the whole list.
 */
package app.document

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.adapters.PdfListAdapter
import app.adapters.PdfListAdapter2
import app.model.PdfFileModel
import app.render.ViewerState

/**
 * The search field of the Favourites screen ([kind] 1) and of the Recent tab (2): shows the files
 * whose name contains the text, without regard to case, or the empty state when none does.
 * ViewerState.isDirty (Favourites) or isLoading (Recent) is set while a search is shown.
 */
class ListSearchWatcher(private val kind: Int, private val fragment: Any) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null Editable counts as an empty query, which restores the full list.
        val query = editable?.toString() ?: ""
        if (kind == 1) {
            // Every kind other than 1 takes the Recent branch, where fragment must be a
            // RecentFragment or the cast throws.
            val favourites = fragment as FavouriteFragment
            @Suppress("UNCHECKED_CAST")
            val all = favourites.fileList as ArrayList<PdfFileModel>
            // The filter also runs for an empty query. Every title contains the empty string, so
            // the result would match all anyway.
            val shown = ArrayList(all.filter { it.title.contains(query, ignoreCase = true) })
            ViewerState.isDirty = query.isNotEmpty()
            // A fresh adapter replaces the old one on every change, with the fragment passed for
            // each of its callback parameters.
            favourites.binding.recyclerView.adapter =
                PdfListAdapter(favourites.requireContext(), if (query.isEmpty()) all else shown, favourites, favourites, favourites)
            showEmpty(favourites.binding.linNoFiles, favourites.binding.recyclerView, (if (query.isEmpty()) all else shown).isEmpty())
        } else {
            val recent = fragment as RecentFragment
            @Suppress("UNCHECKED_CAST")
            val all = (recent.recentFiles ?: ArrayList<PdfFileModel>()) as List<PdfFileModel>
            val shown = if (query.isEmpty()) all else RecentFragment.filterByName(recent, all, query) as List<PdfFileModel>
            ViewerState.isLoading = query.isNotEmpty()
            recent.binding.recyclerView.adapter = PdfListAdapter2(recent.requireContext(), shown, recent, recent)
            showEmpty(recent.binding.linNoFiles, recent.binding.recyclerView, shown.isEmpty())
        }
    }

    /**
     * After each call exactly one of the two views is visible.
     */
    private fun showEmpty(emptyView: View, list: View, empty: Boolean) {
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        list.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
