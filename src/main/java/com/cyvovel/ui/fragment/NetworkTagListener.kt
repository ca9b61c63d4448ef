/*
 * Forwards each delayed text query, with its network tag, to GroupFolderFragment.searchItems.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.ui.component.DelayTextListeners

internal class NetworkTagListener(private val owner: GroupFolderFragment) : DelayTextListeners.DelayTextListener {

	override fun onDelayedQuery(query: String, networkTag: String) {
		this.owner.searchItems(query, networkTag)
	}

}
