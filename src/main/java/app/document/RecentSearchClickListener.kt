/*
 * Opens and closes the Recent tab's search bar; the constructor argument order sets which of the
 * two actions a listener performs. Opening logs an analytics event, shows the bar, focuses the
 * field and later posts a TaskRunnable for it. Closing clears ViewerState's loading flag, hides
 * the bar and the keyboard, and empties the field. The views come from SettingsState and are cast
 * to their widget types where they are used.
 */
package app.document

import app.document.RecentFragment as HomeFragment
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import app.dispatch.TaskRunnable
import app.layout.binding.SettingsState
import app.render.ViewerState
import app.thumbnail.Analytics

// mode 0 opens the recent-files search bar, any other mode closes it
class RecentSearchClickListener private constructor(
    private val mode: Int,
    private val searchViews: SettingsState,
    private val fragment: HomeFragment,
) : View.OnClickListener {

    /**
     * This constructor sets mode 1, so the listener closes the search bar. Both constructors take
     * the same two types, so only the argument order picks the mode.
     */
    constructor(searchLauncher: SettingsState, fragment: HomeFragment) : this(1, searchLauncher, fragment)
    /**
     * Fragment-first order sets mode 0, which opens the search bar.
     */
    constructor(fragment: HomeFragment, searchViews: SettingsState) : this(0, searchViews, fragment)

    override fun onClick(v: View?) {
        // The primary constructor is private, so only 0 and 1 can be set, and 1 reaches the
        // closing branch.
        when (mode) {
            0 -> {
                val views = searchViews
                // The runnable is posted 150 ms later, after the bar has been shown and the edit
                // text has asked for focus.
                Analytics.logEvent(fragment.requireActivity(), "Main_Rcnt_Srch")
                (views.searchLayout as RelativeLayout).visibility = View.VISIBLE
                (views.searchEditText as EditText).requestFocus()
                (views.searchEditText as EditText).postDelayed(TaskRunnable(
                    fragment, 12, views
                ), 150L)
            }
            else -> {
                // These casts need searchLayout to be a RelativeLayout and searchEditText an
                // EditText at runtime. If a kind 2 ListSearchWatcher is on the field, emptying it
                // runs that watcher with an empty query, which restores the full list and keeps
                // isLoading false.
                val version = searchViews.searchLayout
                // The loading flag is cleared before the bar is hidden.
                ViewerState.isLoading = false
                (version as RelativeLayout).visibility = View.GONE
                // requireActivity throws if the fragment is no longer attached when the close tap
                // arrives.
                val systemService = fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // This uses the window token of the fragment's root view. requireView throws if
                // the fragment has no view.
                systemService.hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
                (searchViews.searchEditText as EditText).setText("")
            }
        }
    }
}
