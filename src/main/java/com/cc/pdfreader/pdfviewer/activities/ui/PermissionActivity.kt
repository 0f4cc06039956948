/*
 * Both launchers are registered in property initializers, which run while the activity is
 * constructed and so before it starts, as the Activity Result API requires. Each sends its result
 * to PermissionResultHandler, with code 0 for the settings page and 1 for the runtime permissions;
 * the allow button goes through ActionListener with code 5.
 */
package com.cc.pdfreader.pdfviewer.activities.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import app.clicks.ActionListener
import app.listeners.PermissionResultHandler
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R

/**
 * Asks for storage access: on API 30 and above through the all-files-access settings page
 * ([settingsLauncher]), below it through the runtime permissions ([permissionLauncher]).
 */
class PermissionActivity : BaseActivity() {
    @JvmField
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        @Suppress("UNCHECKED_CAST") (PermissionResultHandler(this, 0) as ActivityResultCallback<ActivityResult>),
    )

    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        @Suppress("UNCHECKED_CAST") (PermissionResultHandler(this, 1) as ActivityResultCallback<Map<String, Boolean>>),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        findViewById<View>(R.id.allow_permission).setOnClickListener(ActionListener(5, this))
    }

    companion object {
        /**
         * The two permissions SplashActivity checks below API 30; every one of them must be
         * granted there to count as storage access.
         */
        @JvmField
        val PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }
}
