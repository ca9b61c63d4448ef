/*
 * Fills an option row with its stored text, hint and image once it runs on the view's message
 * queue.
 */
package com.cyvovel.component.pollCreation.view

import android.annotation.SuppressLint
import android.content.Context
import com.cyvovel.model.entity.NewPollOption
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.view_poll_creation_option_item.view.*

/**
 * Binds the option's text and image to the {@link pollItemView}
 */
@SuppressLint("SetTextI18n")
internal class OptionBindRunnable(
        private val pollItemView: PollOptionItemView,
        private val context: Context,
        private val option: NewPollOption) : Runnable {

    override fun run() {
        pollItemView.etAnswerText.apply {
            // Positions are zero-based, so position 0 shows the label followed by 1.
            hint = "${context.getString(R.string.polls_creation_label_poll_option)} ${option.position + 1}" // 1, 2, 3, ...
            setText(option.text)
            // Puts the cursor after the last character.
            setSelection(option.text.length)
            // The watcher is added only after setText, so loading the stored text does not trigger
            // a debounced submit.
            addTextChangedListener(pollItemView.etAnswerListener)
        }

        pollItemView.setImage(Pair(option.imagePath, option.imageSize))
    }
}
