/*
 * Callable run on the io scheduler; it asks the host's InvitationView, through its companion
 * accessor, for the package and icon pairs.
 */
package com.cyvovel.ui.component.invitationView

import android.graphics.drawable.Drawable
import android.util.Pair
import java.util.concurrent.Callable

internal class PackagesLoader(private val host: LoadPackagesTask) : Callable<java.util.ArrayList<Pair<String, Drawable>>> {
    override fun call(): java.util.ArrayList<Pair<String, Drawable>> {
        return InvitationView.fetchPackagesWithIcons(host.view)
    }
}
