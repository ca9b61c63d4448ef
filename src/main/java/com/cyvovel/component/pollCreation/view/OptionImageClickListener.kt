package com.cyvovel.component.pollCreation.view

import android.view.View

/**
 * Forwards image pick clicks to the item view's listener.
 */
internal class OptionImageClickListener(private val pollItemView: PollOptionItemView) : View.OnClickListener {

    /**
     * Looks up the item view's listener at click time and forwards the image pick.
     */
    override fun onClick(clicked: View) { pollItemView.listener.onImagePickClicked() }
}
