/*
 * Factory function that builds a new CommunityAvatarPagerAdapter, bound to the event-creation
 * activity, each time it is invoked.
 */
package com.cyvovel.component.eventCreation.view

import com.cyvovel.ui.adapter.CommunityAvatarPagerAdapter

class EventCreationAdapterProvider constructor(private val activity: EventCreationActivity): () -> CommunityAvatarPagerAdapter {
    override fun invoke(): CommunityAvatarPagerAdapter = CommunityAvatarPagerAdapter(activity)

}
