/*
 * Search box listener for GroupFolderFragment. Submits are left unhandled by returning false, and
 * each text change only shows the search view's progress bar when a search view exists.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.SearchView

class SearchQueryListener(private val owner: GroupFolderFragment) : SearchView.OnQueryTextListener {

	override fun onQueryTextSubmit(query: String): Boolean {
		return false
	}

	override fun onQueryTextChange(newText: String): Boolean {
		if (this.owner.searchView != null) {
			this.owner.searchView!!.showProgressBar()
		}

		return true
	}

}
