package app.document

import android.content.Intent
import app.builders.CoroutineBuilders
import app.coroutine.DispatcherHolder
import com.cc.pdfreader.pdfviewer.activities.unlock.SelectUnlockFilesActivity

suspend fun openUnlockFiles(
    fragment: ToolsFragment
) {
    // Fills ViewerState.logs on the background dispatcher. This waits for it before the dialog
    // closes and the next screen opens.
    CoroutineBuilders.runWithContext(
        DispatcherHolder.background,
        block = {
        collectLockedFiles(
            this,
            fragment
        )
    }
    )
    fragment.loadingPagesDialog.dismiss()
    fragment.U(
        Intent(
            fragment.P(),
            SelectUnlockFilesActivity::class.java
        )
    )
}
