package com.cyvovel.ui.mw

import android.view.MotionEvent
import android.view.View

/**
 * Watches the share option that opened the popup: lifting the finger that held it continues the
 * capture (video records, photos count down). Touches are not consumed.
 */
internal class AnchorTouchListener(private val popup: CameraPopup) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (popup.viewPressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            popup.viewPressed = false
            popup.handleRelease()
        }
        return false
    }
}
