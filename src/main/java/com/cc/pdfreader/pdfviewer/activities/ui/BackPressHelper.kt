/*
 * Registers a lambda as an always-enabled back callback tied to the activity's lifecycle, so it is
 * removed when the activity is destroyed.
 */
package com.cc.pdfreader.pdfviewer.activities.ui

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** Joins a screen's back action to its back dispatcher. */
object BackPressHelper {
    fun register(activity: ComponentActivity, onBack: () -> Unit) {
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }
}
