/*
 * On each click, moves the activity's event-image pager back one page by calling previousPage on
 * the pager found by id.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.infinityscroll.InfinityScrollViewPager

internal class NextImageClickListener(private val activity: EventCreationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<InfinityScrollViewPager>(ViewIds.eventImagesViewPager).previousPage()
    }
}
