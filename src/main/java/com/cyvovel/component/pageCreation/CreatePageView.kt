/*
 * Screen operations the page-creation presenter calls: swapping step fragments and showing loading
 * or failure states.
 */
package com.cyvovel.component.pageCreation

import unnamed.BaseCreatePageFragment

interface CreatePageView {
    fun showLoading()
    fun showFragment(fragment: BaseCreatePageFragment, addToBackStack: Boolean)
    fun showCreationError()
    fun showNoInternet()
}
