/*
 * Fades the thumbnail placeholder to transparent, then runs HidePlaceholderTask as the animation's
 * end action.
 */
package com.cyvovel.ui.media

import com.cyvovel.ViewIds

internal class FadePlaceholderTask(val owner: CameraCaptureCallback) : Runnable {

    override fun run() {
        val placeholder: RoundedPercentFrameLayout = owner.host.findViewById(ViewIds.thumbnail_placeholder)
        placeholder.animate().alpha(0f).withEndAction(HidePlaceholderTask(this))
    }
}
