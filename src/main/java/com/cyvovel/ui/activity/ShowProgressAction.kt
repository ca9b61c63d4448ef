package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

/**
 * Shows the progress view and starts loading the permissions.
 */
internal class ShowProgressAction internal constructor(private val activity: MyPermissionsActivity) : Function0<Unit> {
    override fun invoke() {
        (activity.findCachedViewById(ViewIds.progressView) as LinearLayout).visibility = View.VISIBLE
        // The progressView is made visible before loading starts. PermissionsSettingsObserver
        // hides the same view once a settings response arrives.
        MyPermissionsActivity.callLoadPermissions(activity)
    }
}
