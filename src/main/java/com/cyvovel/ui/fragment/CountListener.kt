/*
 * Reacts to infinite-scroll state changes on GroupFolderFragment's list by showing its list
 * progress view and then asking it to load items.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.ui.component.ListProgressView
import unnamed.InfiniteScrollListener

class CountListener(private val owner: GroupFolderFragment) : InfiniteScrollListener() {

	override fun onStateChanged(newState: Int) {
		ListProgressView.showProgress(this.owner.listProgressView)
		this.owner.loadItems()
	}

}
