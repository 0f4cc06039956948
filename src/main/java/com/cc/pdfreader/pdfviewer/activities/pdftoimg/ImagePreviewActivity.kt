/*
 * Shows the image file named by the "path" extra full-size, with its file name as the title; the
 * back icon goes through ActionListener with code 1.
 */
package com.cc.pdfreader.pdfviewer.activities.pdftoimg

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.clicks.ActionListener
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import java.io.File

/** One saved image (extra "path") shown whole. */
class ImagePreviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        val path = intent.getStringExtra("path") ?: ""
        findViewById<TextView>(R.id.txt_title).text = File(path).name
        // decodeFile returns null for a file it can't decode, which leaves the ImageView empty.
        findViewById<ImageView>(R.id.img_preview).setImageBitmap(BitmapFactory.decodeFile(path))
        findViewById<ImageView>(R.id.ic_back).setOnClickListener(ActionListener(1, this))
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
