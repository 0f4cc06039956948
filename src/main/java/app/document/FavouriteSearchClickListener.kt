/*
 * Drives the Favourites search row: one instance opens it and another closes it. Opening logs an
 * analytics event, shows the row, focuses the field and later posts a TaskRunnable for it. Closing
 * hides the row, dismisses the keyboard, clears the text and resets ViewerState's dirty flag. The
 * mode is fixed once the listener is built.
 */
package app.document

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dispatch.TaskRunnable
import app.layout.binding.SettingsState
import app.render.ViewerState
import app.thumbnail.Analytics

/**
 * Both constructors take the same two arguments in a different order. Fragment first selects mode
 * 0, which opens search. Binding first selects mode 1, which closes it.
 */
class FavouriteSearchClickListener : View.OnClickListener {
    private var mMode = 0
    private var binding: SettingsState? = null
    private var favouriteFragment: FavouriteFragment? = null


    constructor(favouriteFragment: FavouriteFragment, binding: SettingsState) {
        this.favouriteFragment = favouriteFragment
        this.binding = binding
        mMode = 0 
    }

    constructor(binding: SettingsState, favouriteFragment: FavouriteFragment) {
        this.binding = binding
        this.favouriteFragment = favouriteFragment
        mMode = 1
    }

    override fun onClick(view: View?) {
        // Any mode other than 0 takes the closing branch, although only 0 and 1 are ever set.
        when(mMode){
             0 -> {
                 // requireActivity throws IllegalStateException if the fragment is detached when
                 // the tap arrives.
                 Analytics.logEvent(favouriteFragment!!.requireActivity(), "ic_Search_FavouriteFragment")
                 binding!!.searchRel.visibility = View.VISIBLE
                 binding!!.searchEdt.requestFocus()
                 // The task runs 150 ms after the focus request, not immediately.
                 binding!!.searchEdt.postDelayed(TaskRunnable(favouriteFragment!!, 11, binding!!), 150L)
             }
            else -> {
                binding!!.searchRel.visibility = View.GONE
                // The keyboard is hidden through the fragment's root view token, so requireView
                // must succeed here; a fragment whose view is gone throws.
                val imm = favouriteFragment!!.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(favouriteFragment!!.requireView().windowToken, 0)
                // Clearing the text and the dirty flag resets search state when the field is
                // closed.
                binding!!.searchEdt.setText("")
                ViewerState.setDirty(false)
            }
        }
    }
}
