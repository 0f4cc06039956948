/*
 * Fills ViewerState.tasks through collectUnlockedFiles on the IO dispatcher. Then, back on the
 * caller's context, it closes the loading dialog and opens SelectLockFilesActivity.
 */
package app.document

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.cc.pdfreader.pdfviewer.activities.lock.SelectLockFilesActivity

suspend fun openLockFiles(
    fragment: ToolsFragment
) {
    withContext(
        Dispatchers.IO,
        block = {
        collectUnlockedFiles(
            this,
            fragment
        )
    }
    )
    // Reached only after collection has finished.
    fragment.loadingPagesDialog.dismiss()
    fragment.startActivity(
        Intent(
            fragment.requireActivity(),
            SelectLockFilesActivity::class.java
        )
    )
}
