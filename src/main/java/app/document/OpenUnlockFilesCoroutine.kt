/*
 * Fills ViewerState.logs through collectLockedFiles on the IO dispatcher. Then, back on the
 * caller's context, it closes the loading dialog and opens SelectUnlockFilesActivity.
 */
package app.document

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.cc.pdfreader.pdfviewer.activities.unlock.SelectUnlockFilesActivity

suspend fun openUnlockFiles(
    fragment: ToolsFragment
) {
    withContext(
        Dispatchers.IO,
        block = {
        collectLockedFiles(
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
            SelectUnlockFilesActivity::class.java
        )
    )
}
