/*
 * Gathers PDF files from the public Documents and Downloads folders, the app's external files
 * directories and MediaStore rows typed application/pdf, then turns every file in the caller's set
 * into a PdfFileModel appended to FileListHolder.items. Found files first go into a LinkedHashSet,
 * which drops repeats and keeps discovery order, and are then merged into the passed-in set, so
 * files already there are listed too. Favourite flags come from the activity's favoritesData,
 * which must be non-null. SplashNavigator is invoked only after the list is built, on the main
 * dispatcher.
 */
package app.listeners

import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.model.PdfFileModel
import app.render.FileListHolder
import app.utils.FileSizeUtils
import com.cc.pdfreader.pdfviewer.activities.ui.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FileScanCoroutine(activity: SplashActivity, files: MutableSet<File>) {
    val foundFiles = LinkedHashSet<File>()
    listOf(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
    ).forEach {
        SplashActivity.collectPdfFiles(foundFiles, it)
    }
    ContextCompat.getExternalFilesDirs(activity, null).filterNotNull().forEach {
        SplashActivity.collectPdfFiles(foundFiles, it)
    }

    // Also pick up PDFs indexed by MediaStore that still exist on disk
    val contentUri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf("_data", "mime_type", "_size")
    val selectionArgs = arrayOf("application/pdf")
    activity.contentResolver.query(contentUri, projection, "mime_type=?", selectionArgs, null)?.use { cursor ->
        while (cursor.moveToNext()) {
            // A row whose stored path is null names no file to look for.
            if (cursor.isNull(cursor.getColumnIndex("_data"))) continue
            val file = File(cursor.getString(cursor.getColumnIndex("_data")))
            // Index rows can outlive their files, so only paths that still exist on disk are kept.
            if (file.exists()) {
                foundFiles.add(file)
            }
        }
    }

    for (file in foundFiles) {
        if (!files.contains(file)) {
            files.add(file)
        }
    }

    for (file in files) {
        val path = file.path
        // A path found in favoritesData.paths marks the file as a favourite and is removed there,
        // so afterwards that set holds only favourite paths that no scanned file matched.
        val exists = if (!activity.favoritesData!!.paths.contains(path)) {
            false
        } else {
            activity.favoritesData!!.paths.remove(path)
            true
        }
        val document = PdfFileModel(
            id = file.path.hashCode(),
            title = FileSizeUtils.getFileName(file),
            size = file.length(),
            dateAdded = file.lastModified(),
            path = path,
            isFavourite = exists,
            sortingNumber = 0,
            isLocked = false,
        )
        FileListHolder.items.add(document)
    }
    withContext(Dispatchers.Main) {
        SplashNavigator(activity, null).invokeSuspend(Unit)
    }
}
