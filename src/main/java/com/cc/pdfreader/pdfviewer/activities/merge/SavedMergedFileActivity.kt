/*
 * Fills the shared result screen with SavedFileActionListener kinds by position: open 0, share 1,
 * third button 3, rename 2, info 4, home 5. Kinds 2 and 3 are therefore swapped relative to button
 * order. System back goes to BackPressCallback kind 3.
 */
package com.cc.pdfreader.pdfviewer.activities.merge

import android.os.Bundle
import android.view.View
import app.dispatch.BackPressCallback
import app.pdf.listeners.SavedFileActionListener
import com.cc.pdfreader.pdfviewer.activities.SavedFileActivity

/** The Merge tool's result screen: the merged file. */
class SavedMergedFileActivity : SavedFileActivity() {
    override fun listeners(): List<View.OnClickListener> =
        listOf(0, 1, 3, 2, 4, 5).map { SavedFileActionListener(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(3, this))
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
