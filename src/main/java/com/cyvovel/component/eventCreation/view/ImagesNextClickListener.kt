/*
 * On each click, looks up the event images pager in the activity's current layout and advances it
 * by one page. The lookup is repeated on every click rather than cached.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.infinityscroll.InfinityScrollViewPager

class ImagesNextClickListener constructor(private val activity: EventCreationActivity): View.OnClickListener {

    override fun onClick(e: View) {
        activity.findViewById<InfinityScrollViewPager>(ViewIds.eventImagesViewPager).nextPage()
    }
}
