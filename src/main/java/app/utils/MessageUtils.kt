/*
 * Shows text for the short duration; Toast needs a thread with a Looper, normally the main thread.
 */
package app.utils

import android.content.Context
import android.widget.Toast

/** Short toasts shown by the screens. */
object MessageUtils {
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
