/*
 * Each click finds the emoji picker button inside the given info view and binds the captured post
 * to it. A missing button makes the cast throw.
 */
package com.cyvovel.component.photostream.gallery

import android.view.View
import com.cyvovel.sqlite.model.Post
import mewe.emoji.ui.widget.PostEmojiPickerButton
import com.cyvovel.ViewIds

class EmojiPickerClickListener(private val view: PhotoStreamInfoView, private val post: Post) : View.OnClickListener {

    override fun onClick(v: View) {
        val picker = view.findViewById<View>(ViewIds.emoji_picker_open_button) as PostEmojiPickerButton
        picker.bindEmojiable(post)
    }
}
