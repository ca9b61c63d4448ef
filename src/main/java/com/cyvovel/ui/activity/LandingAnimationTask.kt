/*
 * Plays the landing entrance animation: the create-team button and the log-in text run the same
 * appearing animation, the text after a start offset, each with a listener tied to its own view.
 * It then sets landingAnimated so LandingActivity does not post it again.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import com.cyvovel.ViewIds
import com.cyvovel.pro.R

import unnamed.DpConverter
import unnamed.ViewLayerAnimationListener

internal class LandingAnimationTask(private val activity: LandingActivity) : Runnable {
    override fun run() {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.bounds_appearing)
        animation.setAnimationListener(ViewLayerAnimationListener(activity.findViewById<Button>(ViewIds.btnCreateTeam)))
        activity.findViewById<Button>(ViewIds.btnCreateTeam).startAnimation(animation)

        // A second Animation instance is loaded so the start offset delays only the log-in text,
        // not the button.
        val animationSecond = AnimationUtils.loadAnimation(activity, R.anim.bounds_appearing)
        animationSecond.startOffset = DpConverter.startOffset
        animationSecond.setAnimationListener(ViewLayerAnimationListener(activity.findViewById<View>(ViewIds.logIn)))
        activity.findViewById<TextView>(ViewIds.logIn).startAnimation(animationSecond)

        LandingActivity.landingAnimated = true
    }
}
