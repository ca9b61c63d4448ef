/*
 * Prepares MainActivity's transition overlay when the reveal animation starts. It shows the reveal
 * view, the alert avatar and the group alert bubble. The page avatar placeholder appears only when
 * the wrapper's profile avatar is not blank. On a light theme it also sets the status bar to the
 * color in the shared IntRef and turns off light status bar icons.
 */
package com.cyvovel.ui.activity

import android.animation.Animator
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.cyvovel.ViewIds
import com.cyvovel.sqlite.model.Wrapper
import android.animation.AnimatorListenerAdapter

import kotlin.jvm.internal.Ref

import unnamed.ScreenUtils
import unnamed.ThemeManager

class TransitionAnimatorListener(val activity: MainActivity, val wrapper: Wrapper, val statusBarColor: Ref.IntRef) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        activity.findViewById<View>(ViewIds.openActivityRevealView).visibility = View.VISIBLE

        activity.findViewById<ImageView>(ViewIds.transitionAnimationAlertAvatar).visibility = View.VISIBLE
        if (!wrapper.profileAvatar().isBlank()) {
            activity.findViewById<FrameLayout>(ViewIds.pageAvatarContainerTransitionPlaceHolder).visibility = View.VISIBLE
        }
        activity.findViewById<View>(ViewIds.layoutGroupAlertBubble).visibility = View.VISIBLE

        if (!ThemeManager.isDarkTheme) {
            // The IntRef is read when the animation starts, so its value at that moment is used,
            // not its value at construction.
            activity.window.statusBarColor = statusBarColor.element
            // The light status bar call is made only on API 23 (M) and above.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ScreenUtils.setLightStatusBar(activity, false)
            }
        }
    }
}
