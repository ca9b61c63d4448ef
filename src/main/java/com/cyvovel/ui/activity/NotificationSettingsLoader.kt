/*
 * Fetches notification settings and, when the data is valid, prepares the group list in place. The
 * team entry is filled from the ContactsGroup instance and put first. Each setting whose id
 * matches a local group takes that group's name, color and group object. Ids with no local match
 * are fetched together, and settings that still have no name are then dropped, except the team.
 * The response is returned in every case.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.App
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.notifications.NotificationSettings
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupActions
import unnamed.GroupLocalDataSource
import unnamed.PushNotifications

internal class NotificationSettingsLoader constructor(private val activity: NotificationSettingsActivity) : Callable<ApiResponse<NotificationSettings>> {
	@Throws(Exception::class)
	override fun call(): ApiResponse<NotificationSettings> {
		val bo = PushNotifications.getNotificationSettings()

		if (bo.hasValidData()) {
			NotificationSettingsActivity.setSettings(this.activity, bo.data)
			val groups = NotificationSettingsActivity.getSettings(this.activity)!!.groups

			// add team
			val team = ContactsGroup.getInstance()
			NotificationSettingsActivity.getSettings(this.activity)!!.team.id = team._id()
			NotificationSettingsActivity.getSettings(this.activity)!!.team.name = team.name()
			NotificationSettingsActivity.getSettings(this.activity)!!.team.groupColor = team.groupColor()
			NotificationSettingsActivity.getSettings(this.activity)!!.team.groupChat = NotificationSettingsActivity.getSettings(this.activity)!!.team.chat
			// The team entry goes in at index 0, and the groups[0] lines below rely on that
			// position.
			groups.add(0, NotificationSettingsActivity.getSettings(this.activity)!!.team)

			// set loaded team
			groups[0].group = team
			groups[0].name = team.name()

			// load local information
			val component = App.component
			val database = component.database
			val loader = GroupLocalDataSource(database)
			val localGroups = loader.allGroups

			val remaining = ArrayList<String>()

			// The team entry also goes through this lookup, so its id is added to remaining when
			// it is not stored locally.
			for (setting in groups) {
				var local = false

				for (group in localGroups) {
					if (setting.id == group._id()) {
						setting.name = group.name()
						setting.groupColor = group.groupColor()
						setting.group = group

						local = true
						break
					}
				}

				if (!local) {
					remaining.add(setting.id)
				}
			}

			// load the remaining groups
			if (!remaining.isEmpty()) {
				val loadedGroups = GroupActions.loadGroups(remaining)

				for (group in loadedGroups) {
					for (setting in groups) {
						if (setting.id == group._id()) {
							setting.name = group.name()
							setting.group = group
							setting.groupColor = group.groupColor()
							break
						}
					}
				}

				// Pruning runs only after a remote fetch. A setting whose id the fetch did not
				// return keeps a blank name and is removed through the iterator. The team is kept
				// even without a name.
				val settingsIterator = groups.iterator()

				while (settingsIterator.hasNext()) {
					val setting = settingsIterator.next()

					if (setting.name.isNullOrBlank() && setting.id != team._id()) {
						settingsIterator.remove()
					}
				}
			}
		}

		return bo
	}
}
