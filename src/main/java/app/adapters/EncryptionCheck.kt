package app.adapters

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m9.y2_2

/**
 * The file check runs on the caller's dispatcher, and only the result is delivered on Main.
 */
internal suspend fun encryptionCheck(
    owner: HomeFragment,
    position: Int,
    resultHandler: FolderWiseHolder
) {
    val path = owner.items[position].path

    // Unreadable files count as encrypted
    val encrypted = try {
        val document = y2_2(path, null)
        val isEncrypted = document.i
        document.c()
        isEncrypted
    } catch (e: IOException) {
        true
    }

    withContext(Dispatchers.Main) {
        showEncryptionResult(encrypted, resultHandler)
    }
}
