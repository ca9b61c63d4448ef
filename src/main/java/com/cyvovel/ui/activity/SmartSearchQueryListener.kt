/*
 * Switches the search screen between results and placeholder as the query text changes. Returning
 * false on submit leaves submission to the SearchView's default handling.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SearchView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.SmartSearchFragment

class SmartSearchQueryListener(private val activity: SmartSearchActivity) : SearchView.OnQueryTextListener {

	override fun onQueryTextChange(newText: String): Boolean {
		// Non-empty text fires the debounced search and shows the results container, hiding the
		// header and the placeholder.
		if (newText.isNotEmpty()) {
			SmartSearchActivity.getSearchHelper(activity).debounce()
			activity.findViewById<ScrollView>(ViewIds.communitySearchHeader).visibility = View.GONE
			activity.findViewById<FrameLayout>(ViewIds.container).visibility = View.VISIBLE
			activity.findViewById<LinearLayout>(ViewIds.placeHolder).visibility = View.GONE
		} else {
			// Cleared text shows the placeholder and clears the results of the fragment in the
			// container. The header's visibility is not changed here.
			activity.findViewById<LinearLayout>(ViewIds.placeHolder).visibility = View.VISIBLE
			activity.findViewById<FrameLayout>(ViewIds.container).visibility = View.GONE
			(activity.supportFragmentManager.findFragmentById(R.id.container) as SmartSearchFragment?)?.clearResults()
		}
		return true
	}

	override fun onQueryTextSubmit(query: String) = false

}
