/*
 * Builds the list of split output files from the serialized "extraBitmap" extra and gives each of
 * six buttons a SaveSplitFileClickListener with its own action code; the back icon shares code 0
 * with home. The chosen file lives in selectedFilePath and selectedFileName. The other path and
 * name properties are aliases over those two fields and isRenamed, so every listener sees the same
 * state whichever name it reads. viewModel wraps the document table of AppDatabase.
 */
package com.cc.pdfreader.pdfviewer.activities.split

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SplitFileAdapter
import app.dispatch.BackPressCallback
import app.document.dao.DocModelStore
import app.document.dao.DocModelViewModel
import app.listeners.ItemClickSplitListener
import app.split.SaveSplitFileClickListener
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.database.AppDatabase
import java.io.File

/**
 * The Split tool's result screen: the files written (extra "extraBitmap", pairs of path and name),
 * one of them chosen (the first at start), and buttons to open, share, send to WhatsApp, rename,
 * show details and go home for the chosen file.
 */
class SaveSplitFileActivity : BaseActivity(), ItemClickSplitListener {
    /** The chosen file; the listeners read it under several names. */
    @JvmField var selectedFilePath: String = ""
    /**
     * Starts empty, like the path, until it is set through this field or the fileName alias.
     */
    @JvmField var selectedFileName: String = ""
    /**
     * Read back through the renamed alias.
     */
    @JvmField var isRenamed: Boolean = false
    /**
     * Read-write alias: writing filePath changes selectedFilePath, which every single... getter
     * below then returns.
     */
    var filePath: String get() = selectedFilePath; set(value) { selectedFilePath = value }
    var fileName: String get() = selectedFileName; set(value) { selectedFileName = value }
    val singleFilePath: String get() = selectedFilePath
    val singleFileName: String get() = selectedFileName
    /**
     * The AfterRename getters return the same fields as the plain ones, so a rename must write the
     * new path and name into these fields for them to show it.
     */
    val singleFilePathAfterRename: String get() = selectedFilePath
    val singleFileNameAfterRename: String get() = selectedFileName
    val renamed: Boolean get() = isRenamed
    lateinit var viewModel: DocModelViewModel
    lateinit var binding: Binding

    class Binding(@JvmField val fileNameText: TextView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_split_file)
        viewModel = DocModelViewModel(DocModelStore(AppDatabase.getDatabase(this).docModelDao()))
        binding = Binding(findViewById(R.id.txt_file_name))
        @Suppress("UNCHECKED_CAST")
        val files = (intent.getSerializableExtra("extraBitmap") as ArrayList<Pair<String, String>>?) ?: ArrayList()
        val recyclerView = findViewById<RecyclerView>(R.id.recViewSplitFiles)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SplitFileAdapter(this, files, this)
        /**
         * Action codes are home 0, open 1, share 2, rename 3, the fifth button 4 and info 5; what
         * each code does is decided in SaveSplitFileClickListener.
         */
        val buttons = listOf(R.id.lin_home to 0, R.id.lin_open to 1, R.id.lin_share to 2, R.id.lin_rename to 3, R.id.lin_whatsapp to 4, R.id.lin_info to 5)
        buttons.forEach { (id, action) -> findViewById<View>(id).setOnClickListener(SaveSplitFileClickListener(this, action)) }
        findViewById<View>(R.id.ic_back).setOnClickListener(SaveSplitFileClickListener(this, 0))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(6, this))
    }

    /** Shares [path] as a PDF. */
    fun shareFile(path: String) {
        // The authority must match a FileProvider declared for this app and the file must lie
        // under a path that provider exposes, otherwise getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "com.cc.pdfreader.pdfviewer.provider", File(path))
        val intent = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read-permission flag lets the app picked in the chooser open the content URI without
        // its own storage access.
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    /** Lets a dialog's window draw behind the system bars. */
    fun hideSystemUi(view: View) {
        // These are layout flags only: content is laid out as if the bars were hidden, but the
        // bars themselves stay visible.
        @Suppress("DEPRECATION")
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun applyFullscreenFlags(view: View) = hideSystemUi(view)

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
