/*
 * A custom layout that inflates the select-message-action layout into itself through data binding
 * and binds one view model to it. Each of the three constructors does the same inflation, so the
 * view works whether it is created in code or from XML.
 */
package com.cyvovel.component.chat.chatMessageActions

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.cyvovel.common.android.getWindowSize
import com.cyvovel.component.chat.chatMessageActions.viewModel.SelectMessageActionViewModel
import com.cyvovel.pro.R
import unnamed.ViewSelectMessageActionBinding

class SelectMessageActionView : RelativeLayout {

  /**
   * This is set up after the super constructor has run, so context already exists when
   * minItemWidth reads the window size.
   */
  val viewModel = SelectMessageActionViewModel(minItemWidth())

  constructor(context: Context) : super(context) {
    val binding = DataBindingUtil.inflate<ViewSelectMessageActionBinding>(LayoutInflater.from(context),
        R.layout.view_select_message_action, this, true)
    binding.viewModel = viewModel
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    val binding = DataBindingUtil.inflate<ViewSelectMessageActionBinding>(LayoutInflater.from(context),
        R.layout.view_select_message_action, this, true)
    binding.viewModel = viewModel
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    val binding = DataBindingUtil.inflate<ViewSelectMessageActionBinding>(LayoutInflater.from(context),
        R.layout.view_select_message_action, this, true)
    binding.viewModel = viewModel
  }

  private fun minItemWidth(): Int {
    val x = context.getWindowSize().x

    // This is a quarter of the shorter window side; for example, 1080 by 1920 gives 270.
    return Math.min(x, context.getWindowSize().y) / 4
  }
}
