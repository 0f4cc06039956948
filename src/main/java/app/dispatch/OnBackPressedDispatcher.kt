/*
 * Routes a back press to one registered callback, whose kind number picks how the screen holding
 * it reacts, and runs the fallback Runnable when no callback is enabled. onBackPressed and c()
 * both walk onBackPressedCallbacks from the last element to the first, so a later enabled callback
 * takes precedence over earlier ones. On API levels where BuildCheck.isAtLeastT holds, the
 * constructor also creates c and onBackInvokedCallback, and c() keeps the registration on e in
 * step with whether any callback is enabled. addCallback ignores owners whose lifecycle is already
 * destroyed.
 */
package app.dispatch

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import app.clicks.ActionListener
import app.clicks.DismissListener
import app.utils.DialogUtils
import app.render.ViewerState
import app.thumbnail.Analytics
import androidx.fragment.app.FragmentManager as m0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner as u_2
import app.dispatch.BackPressCallback as f0_2
import app.dispatch.BackPressSupport.BuildCheck
import app.dispatch.BackPressSupport.EnabledConsumer as m_2
import app.dispatch.BackPressSupport.BackInvokedApi as o_2
import app.dispatch.BackPressSupport.BackPressRunnable as b_2
import androidx.activity.OnBackPressedCallback as l_2
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity
import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ExtractImageActivity
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ViewAllActivity
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity
import com.cc.pdfreader.pdfviewer.activities.split.SplitPdfActivity
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity
import java.util.ArrayDeque

/**
 * fallbackOnBackPressed may be null, in which case a press that finds no enabled callback does
 * nothing at all.
 */
class OnBackPressedDispatcher(@JvmField val fallbackOnBackPressed: Runnable?) {
    /**
     * Every enabled element must also be an f0_2, since onBackPressed casts each enabled callback
     * it reaches to that type.
     */
    @JvmField
    final val onBackPressedCallbacks: ArrayDeque<l_2> = ArrayDeque()
    /**
     * True from the moment c() passes onBackInvokedCallback to o_2.b until it passes it to o_2.c,
     * so neither call is repeated back to back.
     */
    @JvmField
    var f = false

    /**
     * Only c() reads this; while it is null, c() leaves both f and the platform side untouched.
     */
    @JvmField
    var e: OnBackInvokedDispatcher? = null
    /**
     * Stays null on older API levels; on newer ones addCallback hands this one shared instance to
     * each callback it attaches.
     */
    @JvmField
    var c: m_2? = null
    /**
     * Built once in the constructor; c() passes this same object to both o_2 calls, so the call
     * made when no callback is enabled receives the very instance passed earlier to o_2.b.
     */
    @JvmField
    var onBackInvokedCallback: OnBackInvokedCallback? = null

    /**
     * On older API levels c and onBackInvokedCallback both remain null and c() is never called
     * from addCallback.
     */
    init {
        if (BuildCheck.isAtLeastT()) {
            this.c = m_2(this)
            this.onBackInvokedCallback = o_2.a(b_2(2, this))
        }
    }

    /**
     * A destroyed owner gets nothing attached. Otherwise a cancellable built from this dispatcher,
     * the lifecycle and the callback joins the callback's cancellables, and on newer API levels
     * c() re-checks the registration before the callback receives c as its enabledConsumer.
     */
    fun addCallback(owner: u_2, onBackPressedCallback: f0_2) {
        val lifecycle: Lifecycle = owner.lifecycle
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        } else {
            val cancellables = onBackPressedCallback.cancellables
            val cancellable = `OnBackPressedDispatcher$LifecycleOnBackPressedCancellable`(this, lifecycle, onBackPressedCallback)
            cancellables.add(cancellable)
            if (BuildCheck.isAtLeastT()) {
                this.c()
                onBackPressedCallback.enabledConsumer = this.c
                return
            } else {
                return
            }
        }
    }

    /**
     * Acts on the first enabled callback met from the end of the deque and on no other; the kind d
     * selects a branch, and e is cast to that branch's screen type, so a kind paired with the
     * wrong screen throws ClassCastException.
     */
    fun onBackPressed() {
        val callbacks: Iterator<l_2> = this.onBackPressedCallbacks.descendingIterator()
        var callback: l_2?

        while (true) {
            // Turning an exhausted iterator into null lets the single check below run the fallback
            // and end the walk.
            callback = if (callbacks.hasNext()) callbacks.next() else null
            if (callback == null) {
                this.fallbackOnBackPressed?.run()
                break
            }

            // Disabled callbacks are skipped, and the walk moves on to the one before them.
            if (callback.isEnabled) {
                val screenCallback = callback as f0_2
                val kind: Int = screenCallback.d
                val target: Any = screenCallback.e
                // Each kind routes the back press to the screen that registered the callback
                when (kind) {
                    0 -> {
                        val fragmentManager = target as m0_2
                        // Pending transactions are flushed first so the count includes fragments
                        // just committed; with an empty back stack the press is consumed and
                        // nothing else happens.
                        fragmentManager.executePendingTransactions()
                        if (fragmentManager.backStackEntryCount > 0) {
                            fragmentManager.popBackStackImmediate()
                            break
                        } else {
                            break
                        }
                    }
                    1 -> {
                        // Kinds 1, 3, 6 and the default branch all open MainActivity and then
                        // finish the current screen.
                        val activity = target as SaveLockFileActivity
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                        break
                    }
                    2 -> {
                        val activity = target as MergePdfActivity
                        activity.handleBackPress()
                        break
                    }
                    3 -> {
                        val activity = target as SavedMergedFileActivity
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                        break
                    }
                    4 -> {
                        val activity = target as ExtractImageActivity
                        activity.finish()
                        // Kinds 4 and 7 also empty the shared recentFiles and bookmarks
                        // collections in ViewerState right after finishing; kind 7 alone logs an
                        // analytics event as well.
                        ViewerState.recentFiles.clear()
                        ViewerState.bookmarks.clear()
                        break
                    }
                    5 -> {
                        val activity = target as ViewAllActivity
                        activity.finish()
                        break
                    }
                    6 -> {
                        val activity = target as SaveSplitFileActivity
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                        break
                    }
                    7 -> {
                        val activity = target as SelectPagesActivity
                        activity.finish()
                        ViewerState.recentFiles.clear()
                        ViewerState.bookmarks.clear()
                        Analytics.logEvent(activity, "Main_Tools_Splt_pdf_Bckbtn")
                        break
                    }
                    8 -> {
                        val activity = target as SplitPdfActivity
                        activity.handleBackPress()
                        break
                    }
                    9 -> {
                        val activity = target as MainActivity
                        // Kind 9 does not leave MainActivity directly; it shows an exit dialog
                        // that back presses and outside touches cannot dismiss, leaving only its
                        // two buttons.
                        val dialog = Dialog(activity)
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.dialog_exit_app)
                        var window: Window? = DialogUtils.prepareWindow(dialog.window, 0, dialog)
                        val attributes: WindowManager.LayoutParams?
                        if (window != null) {
                            attributes = window.attributes
                        } else {
                            attributes = null
                        }

                        if (attributes != null) {
                            // On a 1080-pixel-wide display this gives (1080 * 0.9).toInt() = 972
                            // pixels; when the window or its attributes are missing, the width is
                            // left as it was.
                            attributes.width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                        }

                        if (window != null) {
                            window.attributes = attributes
                        }

                        val exitButton: View = dialog.findViewById<View>(R.id.exit) as RelativeLayout
                        val cancelButton: View = dialog.findViewById<View>(R.id.cancel_exit) as RelativeLayout
                        // The exit button gets ActionListener(4, activity) and the cancel button a
                        // DismissListener bound to this dialog.
                        exitButton.setOnClickListener(ActionListener(4, activity))
                        cancelButton.setOnClickListener(DismissListener(dialog, 9))
                        window = dialog.window
                        if (window != null) {
                            val decorView: View? = window.decorView
                            if (decorView != null) {
                                // Both animations run on the decor view for 250 ms, scaling from
                                // half size to full and fading in from transparent; without a
                                // window or decor view the dialog still shows, just unanimated.
                                DialogUtils.startWithDuration(
                                    ObjectAnimator.ofPropertyValuesHolder(
                                        decorView,
                                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f),
                                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f)
                                    ),
                                    250L
                                )
                                DialogUtils.startWithDuration(
                                    ObjectAnimator.ofPropertyValuesHolder(
                                        decorView,
                                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f)
                                    ),
                                    250L
                                )
                            }
                        }

                        dialog.show()
                        break
                    }
                    10 -> {
                        (target as PdfViewActivity).handleBackPress()
                        break
                    }
                    else -> {
                        // Every kind outside 0 to 10 lands here and is treated as
                        // ValroLixFileActivity.
                        val activity = target as ValroLixFileActivity
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                }
                // Ends the walk after whichever branch ran, including the default one, which has
                // no break of its own.
                break
            }
        }
    }

    // Registers the platform back callback while any callback is enabled and unregisters it otherwise
    fun c() {
        // Stops at the first enabled callback found, since only whether one exists matters.
        val callbacks: Iterator<l_2> = this.onBackPressedCallbacks.descendingIterator()
        var hasEnabled = false

        while (callbacks.hasNext()) {
            if (callbacks.next().isEnabled) {
                hasEnabled = true
                break
            }
        }

        val dispatcher: OnBackInvokedDispatcher? = this.e
        if (dispatcher != null) {
            val invokedCallback: OnBackInvokedCallback? = this.onBackInvokedCallback
            // Only changes of state act: if the enabled state matches f, nothing happens, so
            // repeated calls never pass the callback to o_2.b twice in a row.
            if (hasEnabled && !this.f) {
                o_2.b(dispatcher, 0, invokedCallback)
                this.f = true
            } else if (!hasEnabled && this.f) {
                o_2.c(dispatcher, invokedCallback)
                this.f = false
            }
        }
    }
}
