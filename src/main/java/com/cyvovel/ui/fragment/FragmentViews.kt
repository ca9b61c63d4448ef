package com.cyvovel.ui.fragment

import android.support.v4.app.Fragment
import android.view.View

/** The fragment's view; support 28's Fragment has no requireView of its own. */
fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this has no view: called before onCreateView or after onDestroyView")

/** The view with this id in the fragment's view, or null. */
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)
