package com.cyvovel.ui.activity.emojiPicker

import android.view.View
import android.view.WindowInsets

// The emoji screens draw under the status and navigation bars; their content is padded by the bars instead.

/** Pads the picker's container by the system bars. */
class EmojiInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
        return insets.consumeSystemWindowInsets()
    }

    companion object {
        @JvmField
        val instance = EmojiInsetsListener()
    }
}

/** Pads the message actions by the system bars. */
class ChatMessageInsetsListener(private val activity: ChatMessageActionsActivity) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets =
        EmojiInsetsListener.instance.onApplyWindowInsets(view, insets)
}
