package com.cyvovel.ui.adapter

/** The event creation screen names the group avatar pager so. */
typealias GroupEventAvatarPagerAdapter = CommunityAvatarPagerAdapter
