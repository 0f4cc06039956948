/*
 * A template picker screen. onCreate lays out the shared file-list layout, then asks the subclass
 * for its title, its back action number and its adapter. The empty-state view shows when the
 * adapter has no items.
 */
package com.cc.pdfreader.pdfviewer.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ActionListener
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R

/**
 * A tool's first screen: the files the tool can work on, one of which the user picks. Each tool
 * gives its list adapter, its title and its back action (an ActionListener kind).
 */
abstract class FilePickerActivity : BaseActivity() {
    lateinit var recyclerView: RecyclerView

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    abstract val titleRes: Int

    abstract val backAction: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_files)
        // titleRes and backAction are read here, after the subclass constructor has set them.
        findViewById<TextView>(R.id.txt_title).setText(titleRes)
        findViewById<View>(R.id.ic_back).setOnClickListener(ActionListener(backAction, this))
        recyclerView = findViewById(R.id.recViewFiles)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = createAdapter()
        recyclerView.adapter = adapter
        // Checked only once, so later changes to the adapter's items do not toggle the empty view.
        findViewById<View>(R.id.lin_noFiles).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
