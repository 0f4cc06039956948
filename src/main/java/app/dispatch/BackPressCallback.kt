/*
 * An androidx back callback that is enabled from the start. On every press it builds a new router,
 * puts itself in the router's callback list and asks the router to handle the press, carrying d
 * and e for it.
 */
package app.dispatch

import androidx.activity.OnBackPressedCallback

/**
 * A screen's back-press action: registered with the screen's own back dispatcher, it hands the
 * press to the app's router (OnBackPressedDispatcher), whose branch [d] acts on [e]: 0 a fragment
 * manager, 1 SaveLockFile, 2 MergePdf, 3 SavedMergedFile, 4 ExtractImage, 5 ViewAll, 6 SaveSplitFile,
 * 7 SelectPages, 8 SplitPdf, 9 the main screen's exit dialog, 10 the viewer, other: ValroLixFile.
 */
class BackPressCallback(@JvmField val d: Int, @JvmField val e: Any) : OnBackPressedCallback(true) {
    @JvmField
    val cancellables: MutableList<Any> = ArrayList()

    @JvmField
    var enabledConsumer: BackPressSupport.EnabledConsumer? = null

    override fun handleOnBackPressed() {
        val router = OnBackPressedDispatcher(null)
        // The add comes before onBackPressed, so this callback is already in the router's list
        // when the press is handled.
        router.onBackPressedCallbacks.add(this)
        router.onBackPressed()
    }
}
