package com.cyvovel.component.pollCreation.view

import android.view.View

internal class OptionRemoveClickListener(private val pollItemView: PollOptionItemView) : View.OnClickListener {

    /**
     * Clearing with a pair of nulls makes setImage hide the image and show the pick button again.
     */
    override fun onClick(clicked: View) {
        // notify listener about image removal
        pollItemView.listener.onImageRemoveClicked()
        // remove image from view
        pollItemView.setImage(Pair(null, null))
    }
}
