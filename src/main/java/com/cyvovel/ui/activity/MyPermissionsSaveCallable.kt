/*
 * Saves the user's member settings for the activity's group. It reads the post and birthday
 * checkboxes and sends them, with the chosen color in hex, to GroupApi2. On success it stores the
 * recolored group locally and broadcasts the update. The Boolean it returns is the response's
 * success flag.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.GroupRequestFactory
import com.cyvovel.model.entity.group.Group
import java.util.concurrent.Callable
import com.squareup.sqlbrite2.BriteDatabase
import unnamed.GroupApi2
import unnamed.GroupLocalDataSource

internal class MyPermissionsSaveCallable internal constructor(private val activity: MyPermissionsActivity) : Callable<Boolean> {
  override fun call(): Boolean {
    val g: Group = activity.group
    // Both checkboxes must exist: a missing post box throws at !!, and a missing birthday box
    // throws at the non-null cast.
    val allowPosts = (activity.findCachedViewById(ViewIds.chbMyPost) as AppCompatCheckBox?)!!.isChecked
    val allowBdays = (activity.findCachedViewById(ViewIds.chbMyBirthday) as AppCompatCheckBox).isChecked
    // The call returns its response directly, so it runs on whichever thread invokes this
    // Callable.
    val r = GroupApi2.updateMemberSettings(GroupRequestFactory.getUpdateSettings(
            g._id(), allowPosts, allowBdays, MyPermissionsActivity.getGroupColorHex(activity)))
    if (r.isSuccessful) {
      val database: BriteDatabase = App.component.provideDatabase()
      val tp = GroupLocalDataSource(database)
      // The group is rebuilt with the new color before it is saved, so the local store and the
      // broadcast both carry that color.
      activity.group = (activity.group.toBuilder().setGroupColor(MyPermissionsActivity.getGroupColor(activity)).build())
      tp.saveGroup(activity.group)
      Broadcasts.broadcastGroupUpdated((activity.group))
    }
    // If the request fails, the local group and the stored copy stay unchanged.
    return r.isSuccessful
  }
}
