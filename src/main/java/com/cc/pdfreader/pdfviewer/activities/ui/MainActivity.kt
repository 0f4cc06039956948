/*
 * Swaps one fragment into main_container for each bottom-bar tab, creating a new fragment on every
 * selection, and shows Documents on a first start; back is handled by BackPressCallback with code
 * 9.
 */
package com.cc.pdfreader.pdfviewer.activities.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dispatch.BackPressCallback
import app.document.DocumentFragment
import app.document.RecentFragment
import app.document.SettingsFragment
import app.document.ToolsFragment
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen: the Documents, Recent, Tools and Settings tabs, switched by a bottom bar; back
 * asks whether to leave the app.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomBar.inflateMenu(R.menu.main_tabs)
        // Any item id not listed, including the Documents tab, falls to DocumentFragment;
        // returning true marks the tapped item as selected.
        bottomBar.setOnItemSelectedListener { item ->
            showTab(
                when (item.itemId) {
                    R.id.tab_recent -> RecentFragment()
                    R.id.tab_tools -> ToolsFragment()
                    R.id.tab_settings -> SettingsFragment()
                    else -> DocumentFragment()
                },
            )
            true
        }
        // Skipped after recreation, because the fragment manager restores the last tab itself.
        if (savedInstanceState == null) {
            showTab(DocumentFragment())
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(9, this))
    }

    private fun showTab(fragment: Fragment) {
        // replace drops the previous tab's fragment, so a tab's state is lost when the user
        // switches away and back.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
