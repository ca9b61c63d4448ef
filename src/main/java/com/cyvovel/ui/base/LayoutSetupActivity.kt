package com.cyvovel.ui.base

import android.os.Bundle

abstract class LayoutSetupActivity : LegacyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called right after super.onCreate on every creation, including recreation.
        showProgress3()
    }

    abstract fun showProgress3()
}
