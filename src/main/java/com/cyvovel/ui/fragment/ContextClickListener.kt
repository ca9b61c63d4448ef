package com.cyvovel.ui.fragment

import android.view.View

import com.cyvovel.application.DataManager
import com.cyvovel.component.postCreation.PostCreationNavigatorImpl

/**
 * context!! throws if the fragment is not attached when the click arrives.
 */
internal class ContextClickListener(private val fragment: NotificationsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Opens post creation with nothing preset (DataManager delegates there too).
        PostCreationNavigatorImpl(fragment.context!!).openDefault()
    }
}
