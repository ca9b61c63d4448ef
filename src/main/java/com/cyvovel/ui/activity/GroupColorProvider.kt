/*
 * Returns the group color of the voters activity's group, read again on each invoke.
 */
package com.cyvovel.ui.activity

internal class GroupColorProvider(private val activity: PollVotersActivity) : Function0<Int> {

  override fun invoke(): Int = activity.group.groupColor()
}
