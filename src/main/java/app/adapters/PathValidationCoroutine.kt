/*
 * Gets the path of the file at pos from src and runs src.checkFile on it in the calling
 * coroutine's context. It then passes the result and target to updatePathStore on the main thread.
 */
package app.adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PathValidationCoroutine(private val src: PathRepository, private val pos: Int, private val target: FileStore) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {


        val path = src.files[pos].path

        val saved = src.checkFile(path)


        withContext(Dispatchers.Main) {

            updatePathStore(saved, target)

        }

    }

}
