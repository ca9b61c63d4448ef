/*
 * When the input view's layout height changes, sets the jump-to-new-messages layout's translationY
 * to the reported height, so its offset follows the input.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.inputView.BaseInputView

internal class InputHeightListener(private val activity: ChatMessagesActivity) : BaseInputView.OnLayoutHeightChangeListener {

    override fun onHeightChanged(i: Int) {
        (activity.findViewById<View>(ViewIds.layoutJumpToNewMessages) as LinearLayout).translationY = i.toFloat()
    }
}
