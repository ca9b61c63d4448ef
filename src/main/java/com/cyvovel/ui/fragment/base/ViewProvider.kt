/*
 * Header provider that returns the same view it was given on each call.
 */
package com.cyvovel.ui.fragment.base

import android.view.View
import unnamed.HeaderFooterAdapter

internal class ViewProvider(private val view: View) : HeaderFooterAdapter.HeaderProvider {
  override fun createView(): View? {
    return view
  }
}
