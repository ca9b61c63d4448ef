/*
 * Forwards taps on the post-to label to the view's OnPostClickListener, doing nothing when none is
 * set.
 */
package com.cyvovel.ui.component.postDestination

import android.view.View

internal class PostToClickListener(private val postDestinationView: PostDestinationView) : View.OnClickListener {
    override fun onClick(view: View?) {
        val listener = PostDestinationView.getListener(postDestinationView)
        listener?.onPostSelected()
    }
}
