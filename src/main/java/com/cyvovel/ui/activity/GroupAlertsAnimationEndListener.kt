/*
 * When an animation ends, opens the group alerts screen for the chosen group, without a
 * transition, passing its position, color and two avatars as extras.
 */
package com.cyvovel.ui.activity

import android.animation.Animator
import android.content.Intent
import com.cyvovel.component.wrappers.view.GroupAlertsActivity
import com.cyvovel.sqlite.model.Wrapper
import android.animation.AnimatorListenerAdapter
class GroupAlertsAnimationEndListener(private val activity: MainActivity,
									  private val groupPosition: Int,
									  private val wrapper: Wrapper) : AnimatorListenerAdapter() {

	override fun onAnimationEnd(animation: Animator) {
		val intent = Intent(activity, GroupAlertsActivity::class.java)
		intent.putExtra("selected_position", groupPosition)
		intent.putExtra("color", wrapper.color())
		intent.putExtra("avatar", wrapper.coverAvatar())
		intent.putExtra("pageAvatar", wrapper.profileAvatar())
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
		// The screen is started from the fragment tagged with the COMMUNITIES section name, so
		// that fragment receives result code 554. If no fragment has that tag, nothing is opened.
		val fragment = activity.supportFragmentManager.findFragmentByTag(MainActivity.Section.COMMUNITIES.name)
		fragment?.startActivityForResult(intent, 554)
	}
}
