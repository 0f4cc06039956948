/*
 * Uses the SavedFileActivity screen for the Unlock result, supplying six ValroLixActionListener
 * instances whose codes run 2, 1, 4, 3, 5, 0 in list order, and sending back through
 * BackPressCallback with code 11.
 */
package com.cc.pdfreader.pdfviewer.activities.unlock

import android.os.Bundle
import android.view.View
import app.dispatch.BackPressCallback
import app.valrolix.ValroLixActionListener
import com.cc.pdfreader.pdfviewer.activities.SavedFileActivity

/** The Unlock tool's result screen: the file written without its password. */
class ValroLixFileActivity : SavedFileActivity() {
    override fun listeners(): List<View.OnClickListener> =
        listOf(2, 1, 4, 3, 5, 0).map { ValroLixActionListener(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(11, this))
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
