/*
 * Sizes a PollProgressView's bar once, after layout, then unregisters itself so later layout
 * passes leave the bar alone.
 */
package com.cyvovel.ui.component.poll

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.cyvovel.ViewIds

import unnamed.ScreenUtils

class ProgressLayoutListener internal constructor(private val progressView: PollProgressView, private val progressFraction: Float) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // For example, a width of 600 px, a fraction of 0.5 and 50 dp as 100 px give 300 - 100 =
        // 200 px; the bar keeps its current height.
        val width = (progressView.width * progressFraction).toInt() - ScreenUtils.instance.dpToPx(50.0f)
        val progressLine = progressView.findViewById<View>(ViewIds.progressLine)
        val layoutParams = LinearLayout.LayoutParams(width, progressView.findViewById<View>(ViewIds.progressLine).height)
        progressLine.layoutParams = layoutParams
        progressView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
