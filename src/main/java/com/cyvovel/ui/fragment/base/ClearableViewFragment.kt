/*
 * Abstract base fragment that calls initViews after the activity is created and releaseViews after
 * the view is destroyed; the default releaseViews only empties viewCache when it is set.
 */
package com.cyvovel.ui.fragment.base

import android.os.Bundle

import unnamed.DisposableFragment

abstract class ClearableViewFragment : DisposableFragment() {

    private var viewCache: HashMap<*, *>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
    }

    abstract fun initViews()

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    open fun releaseViews() {
        viewCache?.clear()
    }

}
