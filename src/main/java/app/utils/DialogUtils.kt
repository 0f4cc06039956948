/*
 * Static helpers for Java callers: starting an animator, setting a dialog window's background,
 * formatting a file's date and joining strings. Each group has one body, and the other names call
 * it unchanged, so a change to that body reaches every name.
 */
package app.utils

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Window
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Small helpers shared by the app's dialogs and lists. The call sites name each helper in several
 * ways; every name here is one of those, handing on to the one implementation above it.
 */
object DialogUtils {
    /** Starts [animator] with the given duration in milliseconds. */
    @JvmStatic
    fun startAnimator(animator: ObjectAnimator, duration: Long) {
        // The duration is set before start, so this run uses it.
        animator.setDuration(duration)
        animator.start()
    }

    @JvmStatic fun startWithDuration(animator: ObjectAnimator, duration: Long) = startAnimator(animator, duration)
    @JvmStatic fun animate(animator: ObjectAnimator, duration: Long) = startAnimator(animator, duration)
    @JvmStatic fun playAnimator(animator: ObjectAnimator, duration: Long) = startAnimator(animator, duration)
    @JvmStatic fun startAnimation(animator: ObjectAnimator, duration: Long) = startAnimator(animator, duration)

    /** Gives the dialog's window a plain background of [color] and returns the dialog's window. */
    @JvmStatic
    fun prepareWindow(window: Window?, color: Int, dialog: Dialog): Window? {
        // The background goes on the window passed in, but the dialog's own window is returned. A
        // null window is skipped, and the dialog's window still comes back.
        window?.setBackgroundDrawable(ColorDrawable(color))
        return dialog.window
    }

    @JvmStatic fun configureWindow(window: Window?, color: Int, dialog: Dialog) = prepareWindow(window, color, dialog)
    @JvmStatic fun applyWindowStyle(window: Window?, color: Int, dialog: Dialog) = prepareWindow(window, color, dialog)
    @JvmStatic fun setupDialogWindow(window: Window?, color: Int, dialog: Dialog) = prepareWindow(window, color, dialog)
    @JvmStatic fun setupWindow(window: Window?, color: Int, dialog: Dialog) = prepareWindow(window, color, dialog)
    @JvmStatic fun styleWindow(window: Window?, color: Int, dialog: Dialog) = prepareWindow(window, color, dialog)

    /** The file's last-modified time in [format]. */
    @JvmStatic
    fun formatDate(file: File, format: SimpleDateFormat): String = format.format(Date(file.lastModified()))

    /**
     * For a missing file lastModified returns 0, so its date formats as the start of the epoch.
     */
    @JvmStatic fun formatFileDate(file: File, format: SimpleDateFormat) = formatDate(file, format)
    @JvmStatic fun formatLastModified(file: File, format: SimpleDateFormat) = formatDate(file, format)

    /**
     * Kotlin writes a null part as text: concat(null, "a") gives "nulla".
     */
    @JvmStatic fun concat(first: String?, second: String?): String = first + second
    /**
     * Joins the two parts with nothing between them; a null part is appended as "null".
     */
    @JvmStatic fun appendWithSeparator(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)
}
