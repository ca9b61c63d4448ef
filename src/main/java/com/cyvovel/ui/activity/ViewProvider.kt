/*
 * Header provider that returns the view given at construction, so each createView call gives back
 * that same instance.
 */
package com.cyvovel.ui.activity

import android.view.View
import unnamed.HeaderFooterAdapter

class ViewProvider : HeaderFooterAdapter.HeaderProvider {
    private val view: View

    constructor(view: View) {
        this.view = view
    }

    override fun createView(): View {
        return view
    }
}
