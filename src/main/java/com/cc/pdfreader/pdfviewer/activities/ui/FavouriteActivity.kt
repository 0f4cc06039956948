/*
 * Hosts FavouriteFragment in main_container of a generic fragment-host layout.
 */
package com.cc.pdfreader.pdfviewer.activities.ui

import android.os.Bundle
import app.document.FavouriteFragment
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R

/** The Favourites screen (opened from the Settings tab): hosts FavouriteFragment. */
class FavouriteActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        // Only on a first start: after recreation the fragment manager restores the existing
        // fragment, and replacing it here would make a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.main_container, FavouriteFragment()).commit()
        }
    }
}
