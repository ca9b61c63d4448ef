/*
 * Supplies a prebuilt layout as a header, returning the same instance on every createView call.
 */
package com.cyvovel.ui.fragment

import android.widget.LinearLayout
import unnamed.HeaderFooterAdapter.HeaderProvider

internal class LinearLayoutProvider internal constructor(private val layout:LinearLayout) : HeaderProvider {

    override fun createView():LinearLayout{
        return this.layout
    }
}
