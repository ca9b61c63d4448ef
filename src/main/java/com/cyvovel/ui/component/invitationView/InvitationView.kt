/*
 * Shows a centered row of icons for the invitation packages installed on the device. It first lays
 * out an invisible placeholder icon and a progress bar. LoadPackagesTask then runs
 * getPackagesWithIcons off the main thread through the companion accessor, and
 * PackageIconsConsumer replaces these children with one InvitationIconView per package found.
 */
package com.cyvovel.ui.component.invitationView

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.cyvovel.pro.R

class InvitationView constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val maxIcons: Int = 5

    init {
        initViews()
    }

    fun initViews() {
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_normal)
        setPadding(padding, padding, padding, padding)
        val transparent = ContextCompat.getDrawable(context, android.R.color.transparent)!!
        // invisible zero-width icon view shown alongside the progress bar while loading
        val temp = InvitationIconView(context, "", transparent)
        temp.visibility = View.INVISIBLE
        (temp.layoutParams as LinearLayout.LayoutParams).width = 0
        (temp.layoutParams as LinearLayout.LayoutParams).weight = 0f
        addView(temp)
        val progressBar = ProgressBar(context)
        val defMargin = context.resources.getDimensionPixelSize(R.dimen.min_click_area)
        val params = FrameLayout.LayoutParams(defMargin, defMargin)
        params.apply { gravity = Gravity.CENTER }
        addView(progressBar, params)
        // View.post defers loading until the view is attached, so the package query starts only
        // once the view is in a window.
        post(LoadPackagesTask(this))
    }

    /**
     * Walks the option list in order and, for each name, pairs it with the icon of every enabled
     * installed app with that exact package name; the loop stops once the result holds exactly
     * maxIcons entries. Example: if seven listed apps are installed, the five that come first in
     * InvitationOptions are returned.
     */
    private fun getPackagesWithIcons(): ArrayList<Pair<String, Drawable>> {
        val packagesWithIcons = ArrayList<Pair<String, Drawable>>()
        val pm = context.packageManager
        val installedApps = pm.getInstalledApplications(0)
        for (str in InvitationOptions.getInvitationOptions()) {
            val arrayList = ArrayList<ApplicationInfo>()
            for (it in installedApps) {
                if (it.packageName == str && it.enabled) arrayList.add(it)
            }
            val drawables = ArrayList<Drawable>(arrayList.size)
            for (info in arrayList) {
                drawables.add(pm.getApplicationIcon(info))
            }
            for (drawable in drawables) {
                packagesWithIcons.add(Pair(str, drawable))
            }
            if (packagesWithIcons.size == maxIcons) break
        }
        return packagesWithIcons
    }

    companion object {
        @JvmStatic
        fun fetchPackagesWithIcons(view: InvitationView): ArrayList<Pair<String, Drawable>> {
            return view.getPackagesWithIcons()
        }
    }
}
