package com.cyvovel.ui.fragment

/** An event's post feed is EventFragment. */
typealias EventFeedFragment = EventFragment
