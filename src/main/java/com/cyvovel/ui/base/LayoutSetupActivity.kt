package com.cyvovel.ui.base

import android.os.Bundle

abstract class LayoutSetupActivity : LegacyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called right after super.onCreate on every creation, including recreation.
        injectDependencies()
    }

    abstract fun injectDependencies()
}
