/*
 * Forwards a tapped grid position to the OptionsProvider, which decides the menu action.
 */
package com.cyvovel.ui.component.options

class OptionClickDelegate(private val fragment: GroupOptionsFragment): OptionsAdapter.OnOptionClickListener {

  override fun onOptionClick(position: Int) {
    fragment.optionsModule.onMenuAction(position)
  }
}
