/*
 * Builds a y2_2 from the path of the file at pos, with null as its second argument. It reads i
 * before calling c() and uses the value of i as the protected state. The result goes to
 * notifyPasswordState on the main thread.
 */
package app.adapters

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m9.y2_2

class PdfPasswordCheckCoroutine(private val src: SubscriptionViewModel, private val pos: Int, private val target: PasswordToggleListener) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {


        val path = src.files[pos].path


        // A file that cannot be opened is treated as protected
        val protected = try {

            val instance = y2_2(path, null)


            val locked = instance.i


            instance.c()

            locked

        } catch (e: IOException) {

            // Only IOException is caught. Any other exception cancels the coroutine before the
            // main-thread step runs.
            true

        }


        withContext(Dispatchers.Main) {

            notifyPasswordState(protected, target)

        }

    }

}
