package com.cc.pdfreader.pdfviewer.activities.ui

import android.os.Bundle
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen: the Documents, Recent, Tools and Settings tabs, switched by a bottom bar.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<BottomNavigationView>(R.id.bottom_navigation).inflateMenu(R.menu.main_tabs)
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
