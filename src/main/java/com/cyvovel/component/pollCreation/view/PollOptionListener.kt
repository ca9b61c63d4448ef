/*
 * Sends a row's events to the presenter, keyed by the option's position as read from the option
 * when each event arrives.
 */
package com.cyvovel.component.pollCreation.view

import com.cyvovel.model.entity.NewPollOption

class PollOptionListener(
        private val activity: PollCreationActivity,
        private val option: NewPollOption
) : PollOptionItemView.OptionItemListener {

    override fun onImagePickClicked() {
        activity.presenter.pickOptionImage(option.position)
    }

    override fun onImageRemoveClicked() {
        activity.presenter.removeOptionImage(option.position)
    }

    override fun onAnswerTextSubmitted(text: String) {
        activity.presenter.setOptionText(option.position, text)
    }
}
