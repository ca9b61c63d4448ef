/*
 * The second callback that MidFabClickListener passes to the audio permission request: it disables
 * midFab, then hangs up through the presenter.
 */
package com.cyvovel.component.calling

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.Callback3

internal class MidFabEndCallCallback(val parent: MidFabClickListener) : Callback3 {
    override fun call() {
        (parent.activity.findViewById<View>(ViewIds.midFab) as FloatingActionButton).isEnabled = false

        parent.activity.presenter.hangUp()
    }
}
