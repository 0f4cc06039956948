/*
 * Checks storage access first and, without it, replaces itself with PermissionActivity. Otherwise
 * it loads the favourites into favoritesData, with an empty FavoritesData when none load, and
 * starts FileScanCoroutine on an IO coroutine with a new LinkedHashSet. collectPdfFiles is a
 * static helper that walks a directory tree into a set.
 */
package com.cc.pdfreader.pdfviewer.activities.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.listeners.FileScanCoroutine
import app.model.FavoritesData
import app.render.FavoritesStore
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The launcher screen: without storage access it opens PermissionActivity; with it, it loads the
 * favourites and scans the storage for PDFs (FileScanCoroutine), which then opens MainActivity.
 */
class SplashActivity : BaseActivity() {
    @JvmField
    var favoritesData: FavoritesData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish removes the splash from the back stack, so pressing back on the permission screen
        // doesn't return here.
        if (!hasStorageAccess()) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
            return
        }
        favoritesData = FavoritesStore.instance.loadFavorites(this) ?: FavoritesData()
        lifecycleScope.launch(Dispatchers.IO) {
            FileScanCoroutine(this@SplashActivity, LinkedHashSet())
        }
    }

    /**
     * From API 30 only the all-files-access grant counts; below it, every runtime permission in
     * PERMISSIONS must be granted.
     */
    private fun hasStorageAccess(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            PermissionActivity.PERMISSIONS.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
        }

    companion object {
        /** Adds every PDF under [dir], at any depth, to [files]. */
        @JvmStatic
        fun collectPdfFiles(files: MutableSet<File>, dir: File?) {
            // A null dir, or one whose listFiles returns null because it can't be listed, simply
            // returns.
            val children = dir?.listFiles() ?: return
            for (child in children) {
                if (child.isDirectory) {
                    collectPdfFiles(files, child)
                } else if (child.name.endsWith(".pdf", ignoreCase = true)) {
                    // The name is matched case-insensitively, so X.PDF counts, and adding a file
                    // that is already in the set has no effect.
                    files.add(child)
                }
            }
        }
    }
}
