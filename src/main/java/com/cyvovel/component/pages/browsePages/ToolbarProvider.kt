/*
 * Supplies the activity's listProgress view as a HeaderFooterAdapter header, so each createView
 * call returns that same instance.
 */
package com.cyvovel.component.pages.browsePages

import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class ToolbarProvider internal constructor(private val activity: PublicPagesActivity) : HeaderFooterAdapter.HeaderProvider {
    override fun createView(): ListProgressView {
        return activity.listProgress
    }
}
