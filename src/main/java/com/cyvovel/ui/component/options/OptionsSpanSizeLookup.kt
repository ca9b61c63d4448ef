/*
 * Asks the OptionsProvider how many of the grid's 3 columns each item fills; any item that is not
 * an OptionItem fails the cast.
 */
package com.cyvovel.ui.component.options

import android.support.v7.widget.GridLayoutManager

class OptionsSpanSizeLookup(private val fragment: GroupOptionsFragment) : GridLayoutManager.SpanSizeLookup() {

  override fun getSpanSize(position: Int): Int {
    val item = fragment.optionsAdapter.getItems()[position]
    return fragment.optionsModule.getSpanSize((item as OptionItem).actionId, 3)
  }
}
