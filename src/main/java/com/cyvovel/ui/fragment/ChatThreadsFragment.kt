package com.cyvovel.ui.fragment

/** The chat threads list is FtueFragment (BaseChatThreadsFragment's concrete list). */
typealias ChatThreadsFragment = FtueFragment
