/*
 * Hides the NSFW timeline banner when clicked, then tells the profile view's presenter which
 * banner was dismissed by passing its key.
 */
package com.cyvovel.component.profile

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class NsfwBannerDismissListener(private val fragment: UserProfileView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The banner is looked up from the fragment; the clicked view v is not used.
        val nsfwBannerContainer = fragment.findViewById<View>(ViewIds.nSFWTimeline) as LinearLayout
        nsfwBannerContainer.visibility = View.GONE
        fragment.presenter.handleAction(ProfileActions.ActionIds.nsfwTimeline(), ProfileBanners.NsfwTimeline.key())
    }
}
