/*
 * Wraps one deferred action as a Runnable so it can be posted or queued, with the integer kind
 * deciding what run() does and how the untyped target and argument are cast. Kinds 0 and 4 run a
 * command for a SerialExecutor and report completion to it. Kind 1 hands a Typeface to a font
 * callback. Kinds 5 to 12 show the soft keyboard for an EditText owned by an activity or fragment,
 * and kind 13 fills subscription prices. The caller must pair each kind with matching object
 * types, or run() fails with a ClassCastException.
 */
package app.dispatch

import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.layout.binding.DocumentItemBinding
import app.layout.binding.SettingsState
import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity
import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity
import androidx.core.content.res.ResourcesCompat
import app.document.DocumentFragment
import app.document.FavouriteFragment
import app.document.RecentFragment
import app.subscription.PlanDetails

/**
 * Runnable that runs one of several small tasks, chosen by [kind],
 * on the given [target] and [argument].
 */
class TaskRunnable : Runnable {
    /** Selects the branch in run(); a value without its own branch does nothing. */
    val kind: Int
    /**
     * The meaning and type of target and argument depend entirely on kind; they are read only
     * inside run().
     */
    val target: Any?
    val argument: Any?

    constructor(executor: SerialExecutor, command: Runnable) {
        // This constructor always sets kind 4, which places the executor and command in the slots
        // that branch 4 reads.
        this.kind = 4
        this.argument = command
        this.target = executor
    }

    /**
     * Nothing is checked here; a wrong pairing of kind and objects surfaces only later, when run()
     * casts them.
     */
    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val serialExecutor = this.target as SerialExecutor
                val runnable = this.argument as Runnable
                // The finally block makes sure onTaskFinished is reported even if the command
                // throws; the exception still propagates afterwards.
                try {
                    runnable.run()
                } finally {
                    serialExecutor.onTaskFinished()
                }
            }
            // Kind 1 forwards an already loaded Typeface to the callback's onFontRetrieved.
            1 -> (this.target as ResourcesCompat.FontCallback).onFontRetrieved(this.argument as Typeface)
            // Kind 4 does the same work as kind 0, but it is the kind produced by the
            // SerialExecutor constructor.
            4 -> {
                val runnable2 = this.argument as Runnable
                val serialExecutor2 = this.target as SerialExecutor
                try {
                    runnable2.run()
                } finally {
                    serialExecutor2.onTaskFinished()
                }
            }
            // Kinds 5 to 9 look up the input method service through the activity and pass flag 1,
            // InputMethodManager.SHOW_IMPLICIT, to request the keyboard for the field.
            5 -> {
                val saveLockFileActivity = this.target as SaveLockFileActivity
                val editText = this.argument as EditText
                (saveLockFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText, 1)
            }
            6 -> {
                val mergePdfActivity = this.target as MergePdfActivity
                val editText2 = this.argument as EditText
                (mergePdfActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText2, 1)
            }
            7 -> {
                val savedMergedFileActivity = this.target as SavedMergedFileActivity
                val editText3 = this.argument as EditText
                (savedMergedFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText3, 1)
            }
            8 -> {
                val saveSplitFileActivity = this.target as SaveSplitFileActivity
                val editText4 = this.argument as EditText
                (saveSplitFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText4, 1)
            }
            9 -> {
                val valroLixFileActivity = this.target as ValroLixFileActivity
                val editText5 = this.argument as EditText
                (valroLixFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText5, 1)
            }
            // For example, with two plans the monthly and yearly prices are set, while the weekly
            // text keeps whatever it showed before.
            13 -> {
                val arrayList = this.target as ArrayList<PlanDetails>
                val subscriptionActivity = this.argument as SubscriptionActivity
                // The plans come in the order they were asked for: monthly, yearly, weekly. Each
                // index is bounds-checked. The monthly option is clicked even when the list is empty.
                if (arrayList.size > 0) subscriptionActivity.txtMonthlyPrice.text = arrayList[0].formattedPrice
                if (2 < arrayList.size) subscriptionActivity.txtWeeklyPrice.text = arrayList[2].formattedPrice
                if (1 < arrayList.size) subscriptionActivity.txtYearlyPrice.text = arrayList[1].formattedPrice
                // This runs the monthly option's click handling as if the user had tapped it,
                // after whatever prices were available have been filled in.
                subscriptionActivity.relMonthly.performClick()
            }
            // Kinds 10 to 12 reach the service through requireActivity(), which throws
            // IllegalStateException if the fragment is no longer attached when run() executes.
            12 -> {
                val recentFragment = this.target as RecentFragment
                val settingsState = this.argument as SettingsState
                val i3 = RecentFragment.DEFAULT_POSITION
                (recentFragment.requireActivity().getSystemService("input_method") as InputMethodManager).showSoftInput(settingsState.editText as EditText?, 1)
            }
            11 -> {
                val favouriteFragment = this.target as FavouriteFragment
                val settingsState2 = this.argument as SettingsState
                val i4 = FavouriteFragment.DEFAULT_POSITION
                (favouriteFragment.requireActivity().getSystemService("input_method") as InputMethodManager).showSoftInput(settingsState2.editText as EditText?, 1)
            }
            10 -> {
                val documentFragment = this.target as DocumentFragment
                val documentItemBinding = this.argument as DocumentItemBinding
                val i5 = DocumentFragment.defaultFlag
                (documentFragment.requireActivity().getSystemService("input_method") as InputMethodManager).showSoftInput(documentItemBinding.editText, 1)
            }
        }
    }
}
