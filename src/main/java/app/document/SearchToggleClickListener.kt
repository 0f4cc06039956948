/*
 * Toggles the document list's search bar. Mode 0 opens it and focuses its field, while any other
 * mode closes it, hides the keyboard and clears the query. Both paths first log an analytics event
 * through the fragment's activity.
 */
package app.document

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dispatch.TaskRunnable
import app.layout.binding.DocumentItemBinding
import app.render.ViewerState
import app.thumbnail.Analytics

class SearchToggleClickListener(
    val fragment: DocumentFragment,
    val binding: DocumentItemBinding,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(receiver: View) {
        when (mode) {
            0 -> {
                Analytics.logEvent(fragment.requireActivity(), "ic_Search_DocumentFragment")
                binding.searchLayout.visibility = View.VISIBLE
                val editText = binding.searchEditText
                editText.requestFocus()
                // Posted 150 ms later so that it runs after the visibility change and focus
                // request above have been processed.
                editText.postDelayed(
                    TaskRunnable(fragment, 10, binding),
                    150L
                )
            }
            else -> {
                Analytics.logEvent(fragment.requireActivity(), "Main_Doc_Srch")
                ViewerState.isBusy = false
                binding.searchLayout.visibility = View.GONE
                val imm = fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // requireView and requireActivity throw if the fragment has lost its view or its
                // activity.
                imm.hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
                binding.searchEditText.setText("")
            }
        }
    }
}
