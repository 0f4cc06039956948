package app.document

import android.content.Intent
import app.builders.CoroutineBuilders
import app.coroutine.DispatcherHolder
import com.cc.pdfreader.pdfviewer.activities.lock.SelectLockFilesActivity

suspend fun openLockFiles(
    fragment: ToolsFragment
) {
    // Fills ViewerState.tasks on the background dispatcher. This waits for it before the dialog
    // closes and the next screen opens.
    CoroutineBuilders.runWithContext(
        DispatcherHolder.background,
        block = {
        collectUnlockedFiles(
            this,
            fragment
        )
    }
    )
    fragment.loadingPagesDialog.dismiss()
    fragment.U(
        Intent(
            fragment.P(),
            SelectLockFilesActivity::class.java
        )
    )
}
