/*
 * Inflates the Documents tab layout and finds every view by id in the field initializers, so all
 * lookups happen once, when the binding is built. The extra names copy a reference to a view
 * already found, so a change made through any name shows through the others. Only inflate creates
 * instances, because the constructor is private.
 */
package app.layout.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cc.pdfreader.pdfviewer.R

/**
 * The views of the Documents tab (layout fragment_document). The tab's helpers name the search
 * field, the empty state and the list in several ways; each name is the same view.
 */
class DocumentItemBinding private constructor(@JvmField val root: RelativeLayout) {
    /**
     * Typed as a plain View, so callers can use only View members on it.
     */
    @JvmField val icPremium: View = root.findViewById(R.id.ic_Premium)
    @JvmField val icSorting: ImageView = root.findViewById(R.id.ic_sorting)
    @JvmField val icSearch: ImageView = root.findViewById(R.id.ic_search)
    @JvmField val searchCross: View = root.findViewById(R.id.searchCross)
    @JvmField val searchLayout: RelativeLayout = root.findViewById(R.id.search_rel)
    @JvmField val searchEdt: EditText = root.findViewById(R.id.search_edt)
    /**
     * These three are the same EditText as searchEdt. Initializers run in order, and an alias
     * placed above its source would not compile.
     */
    @JvmField val searchEditText: EditText = searchEdt
    @JvmField val editText: EditText = searchEdt
    @JvmField val searchInput: EditText = searchEdt
    /**
     * emptyState and emptyLayout below are this same LinearLayout, so toggling one toggles all.
     */
    @JvmField val linNoFiles: LinearLayout = root.findViewById(R.id.lin_noFiles)
    @JvmField val emptyState: LinearLayout = linNoFiles
    @JvmField val emptyLayout: LinearLayout = linNoFiles
    /**
     * resultList and fileListView below are this same RecyclerView, so setting an adapter through
     * any name replaces it for all.
     */
    @JvmField val recViewDocuments: RecyclerView = root.findViewById(R.id.recViewDocuments)
    @JvmField val resultList: RecyclerView = recViewDocuments
    @JvmField val fileListView: RecyclerView = recViewDocuments

    companion object {
        /**
         * With a null parent the root's own layout_ attributes are not applied until it is added
         * to a container. The cast needs the layout's root element to be a RelativeLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DocumentItemBinding =
            DocumentItemBinding(inflater.inflate(R.layout.fragment_document, null, false) as RelativeLayout)
    }
}
