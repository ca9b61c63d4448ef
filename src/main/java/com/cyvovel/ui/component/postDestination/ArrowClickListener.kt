/*
 * Forwards taps on the right-arrow image to the view's OnPostClickListener, doing nothing when
 * none is set.
 */
package com.cyvovel.ui.component.postDestination

import android.view.View

internal class ArrowClickListener(private val postDestinationView: PostDestinationView) : View.OnClickListener {
    override fun onClick(view: View?) {
        val listener = PostDestinationView.getListener(postDestinationView)
        listener?.onPostSelected()
    }
}
