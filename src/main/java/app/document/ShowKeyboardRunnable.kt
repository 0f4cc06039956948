/*
 * Runnable posted with a delay to raise the soft keyboard for one EditText, using the input method
 * service of the host fragment's activity.
 */
package app.document

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * ShowKeyboardRunnable - shows the soft keyboard for the given EditText
 */
class ShowKeyboardRunnable(
    private val host: DocumentFragment,
    private val editText: EditText,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Every kind value runs the same steps, so kind only chooses between identical branches.
        when (kind) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the delayed run fires; SHOW_IMPLICIT marks the request as not explicitly asked
                // for by the user.
                val imm = host.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val imm = host.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                val imm = host.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
