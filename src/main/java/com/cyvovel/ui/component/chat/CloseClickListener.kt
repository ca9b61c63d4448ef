/*
 * Click listener that forwards every click to the popup's dismissOrShowNext, whichever view was
 * clicked.
 */
package com.cyvovel.ui.component.chat

import android.view.View

internal class CloseClickListener(private val popup: PhotoPreviewPopup) : View.OnClickListener {

    override fun onClick(view: View) {
        popup.dismissOrShowNext()
    }
}
