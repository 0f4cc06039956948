/*
 * Fills the shared result screen with SaveLockFileActionListener. The kind numbers 0 to 5 equal
 * the button positions, so kind 5 serves both the home button and the back icon. System back goes
 * to BackPressCallback kind 1.
 */
package com.cc.pdfreader.pdfviewer.activities.lock

import android.os.Bundle
import android.view.View
import app.clicks.SaveLockFileActionListener
import app.dispatch.BackPressCallback
import com.cc.pdfreader.pdfviewer.activities.SavedFileActivity

/** The Lock tool's result screen: the file just protected with a password. */
class SaveLockFileActivity : SavedFileActivity() {
    override fun listeners(): List<View.OnClickListener> =
        listOf(0, 1, 2, 3, 4, 5).map { SaveLockFileActionListener(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(1, this))
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
