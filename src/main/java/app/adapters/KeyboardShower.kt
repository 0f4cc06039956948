/*
 * Asks the input method service to show the soft keyboard for one EditText. It is packaged as a
 * Runnable so callers can post it to a view's queue and run it after a delay, once the field has
 * focus and its window is on screen. The context supplies the InputMethodManager and the mode
 * picks a branch of run. Every mode value, including values outside 0 to 7, ends in the same
 * showSoftInput call.
 */
package app.adapters

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.document.DocumentFragment

/**
 * Holds no state beyond its three constructor values, so one instance may be posted more than
 * once.
 */
class KeyboardShower(
    val context: Context,
    val editText: EditText,
    val mode: Int
) : Runnable {
    /**
     * Looks up InputMethodManager on each run and requests the keyboard with SHOW_IMPLICIT. The
     * Boolean result is dropped, so a refused request leaves no trace.
     */
    override fun run() {
        when (mode) {
            0 -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }
            1 -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }
            2 -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }

            3 -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }
            4 -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }
            5-> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }
            6-> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }

            7-> {
                DocumentFragment.defaultFlag
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }
            else-> {
                DocumentFragment.defaultFlag
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            }
        }
    }
}
