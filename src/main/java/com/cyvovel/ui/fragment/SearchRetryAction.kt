/*
 * Retry action that runs the search again and then hides the loader's progress.
 */
package com.cyvovel.ui.fragment

internal class SearchRetryAction(private val owner: SmartSearchFragment) : () -> Unit {

	override fun invoke() {
		this.owner.performSearch()
		this.owner.loader?.hideProgress()
	}

}
