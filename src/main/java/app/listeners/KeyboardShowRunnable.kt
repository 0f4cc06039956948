/*
 * Shows the soft keyboard for the given EditText when run, using an implicit request that the
 * system may decline.
 */
package app.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity

class KeyboardShowRunnable(
    private val activity: PdfViewActivity,
    private val editText: EditText,
    private val action: Int,
) : Runnable {

    override fun run() {
        // Action 0 and every other value take the same path: look up the input method manager from
        // the activity and ask it to show input for the field.
        when (action) {
            0 -> {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }

        }

    }
}
