/*
 * A shared result screen. onCreate reads the written file's path and name from the intent, shows
 * the name, builds a DocModelViewModel over the app database, and binds six buttons to the
 * subclass's listeners by position. The back icon reuses the home listener. The dialog helpers set
 * full-screen layout flags and play 250 ms fade or grow animations.
 */
package com.cc.pdfreader.pdfviewer.activities

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.document.dao.DocModelStore
import app.document.dao.DocModelViewModel
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.database.AppDatabase
import java.io.File

/**
 * The result screen of a tool that wrote one file (lock, unlock, merge): its name, and buttons to
 * open, share, send to WhatsApp, rename, show its details and go home. Started with the extras
 * "path" and "title"; each subclass joins the buttons to its own click listener.
 */
abstract class SavedFileActivity : BaseActivity() {
    @JvmField var filePath: String = ""
    @JvmField var fileName: String = ""
    @JvmField var isRenamed: Boolean = false
    // A rename (PdfDialogClickListener) moves filePath and fileName to the new name, which is what
    // the listeners read under these names once isRenamed is set.
    val filePathAfterRename: String get() = filePath
    val fileNameAfterRename: String get() = fileName
    /**
     * Both are set in onCreate; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DocModelViewModel
    lateinit var binding: Binding

    /** The views that the listeners update. */
    class Binding(@JvmField val fileNameText: TextView)

    /** The listener of each button, in the order open, share, WhatsApp, rename, info, home. */
    abstract fun listeners(): List<View.OnClickListener>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_file)
        filePath = intent.getStringExtra("path") ?: ""
        /**
         * Without a title extra, the name is the last segment of filePath: /docs/a.pdf gives
         * a.pdf.
         */
        fileName = intent.getStringExtra("title") ?: File(filePath).name
        /**
         * Built directly from the database DAO rather than through a ViewModel provider, so a new
         * one is made each time onCreate runs.
         */
        viewModel = DocModelViewModel(DocModelStore(AppDatabase.getDatabase(this).docModelDao()))
        binding = Binding(findViewById(R.id.txt_file_name))
        binding.fileNameText.text = fileName
        val buttons = listOf(R.id.lin_open, R.id.lin_share, R.id.lin_whatsapp, R.id.lin_rename, R.id.lin_info, R.id.lin_home)
        /**
         * Needs at least six listeners, because the i-th listener goes to the i-th id in buttons;
         * the order of listeners() therefore fixes each button's action.
         */
        val listeners = listeners()
        buttons.forEachIndexed { i, id -> findViewById<View>(id).setOnClickListener(listeners[i]) }
        /**
         * The back icon runs the same listener as the home button.
         */
        findViewById<View>(R.id.ic_back).setOnClickListener(listeners[5])
    }

    /** Lets a dialog's window draw behind the system bars. */
    fun hideSystemUi(view: View) {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar while
        // keeping insets steady; these flags are deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * hideSystemBars, setTransparentStatus and applyFullscreenFlags are other names for
     * hideSystemUi.
     */
    fun hideSystemBars(view: View) = hideSystemUi(view)

    fun setTransparentStatus(view: View) = hideSystemUi(view)

    fun applyFullscreenFlags(view: View) = hideSystemUi(view)

    /** Fades a dialog in over 250 ms. */
    fun fadeIn(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).setDuration(250).start()
    }

    /** Grows a dialog from half size over 250 ms. */
    fun scaleIn(view: View) {
        // Both axes grow from 0.5 to 1 together, around the view's pivot.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f),
        ).setDuration(250).start()
    }
}
