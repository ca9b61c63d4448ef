package com.cyvovel.component.group.groupInfo

/**
 * A group shown on the group info screen, whether it came in an intent or from a search result.
 */
typealias GroupInfoSource = GroupInfoManager
