/*
 * Receives the loaded list on the main thread and rebuilds the host's InvitationView:
 * removeAllViews drops the placeholder and progress bar, then one icon view is added per pair, so
 * an empty list leaves the view empty.
 */
package com.cyvovel.ui.component.invitationView

import android.graphics.drawable.Drawable
import android.util.Pair
import io.reactivex.functions.Consumer

internal class PackageIconsConsumer(private val host: LoadPackagesTask) : Consumer<ArrayList<Pair<String, Drawable>>> {
    override fun accept(value: ArrayList<Pair<String, Drawable>>) {
        val view = host.view
        view.removeAllViews()
        for (packageWithIcon in value) {
            val context = view.context
            val iconView = InvitationIconView(context, packageWithIcon.first, packageWithIcon.second)
            view.addView(iconView)
        }
    }
}
