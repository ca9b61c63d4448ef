/*
 * Runs after the placeholder's fade ends and sets it to GONE, so the transparent view no longer
 * takes up layout space.
 */
package com.cyvovel.ui.media

import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds

internal class HidePlaceholderTask(private val owner: FadePlaceholderTask) : Runnable {

    override fun run() {
        val placeholder: FrameLayout = owner.owner.host.findViewById<RoundedPercentFrameLayout>(ViewIds.thumbnail_placeholder)
        placeholder.visibility = View.GONE
    }
}
