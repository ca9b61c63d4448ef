/*
 * Returns the Group parcelable stored in the voters activity's intent under the key "group", or
 * null when none is there.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.group.Group

internal class PollVotersGroupProvider(private val activity: PollVotersActivity) : Function0<Group?> {

  override fun invoke(): Group? = activity.intent.getParcelableExtra<Group>("group")
}
