/*
 * Puts a new SmartSearchFragment in the container, built from the activity's query, scope, search
 * type and main tab.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.SmartSearchFragment

internal class SearchQueryRunnable(private val activity: SmartSearchActivity) : Runnable {

    override fun run() {
        val query = activity.searchView?.query
        val fragmentManager = activity.supportFragmentManager
        // The inclusive flag 1 with a null name clears the whole back stack before the replace.
        fragmentManager.popBackStack(null, 1)
        val ft = fragmentManager.beginTransaction()
        ft.replace(R.id.container, SmartSearchFragment.newInstance(query.toString(), activity.getSearchScope(), activity.searchType, activity.getMainTab()))
        ft.commit()
    }

}
