/*
 * Sends the new team name and the activity's teamIdText to the account API. On valid data it
 * copies them into the cached UserInfo and then notifies the activity.
 */
package com.cyvovel.ui.activity

import android.graphics.Color

import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.entity.session.UserInfoCache

import java.util.concurrent.Callable

import unnamed.AccountApi3
import unnamed.ApiResponse

internal class TeamSettingsUpdateCallable(private val activity: TeamEditingActivity, private val teamName: String) : Callable<ApiResponse<UserInfo>> {
  override fun call(): ApiResponse<UserInfo> {
    val response = AccountApi3.updateTeamSettings(teamName, activity.teamIdText)
    // The cache and the activity change only on a response with valid data, and the response is
    // returned either way.
    if (response.hasValidData()) {
      UserInfoCache.getUserInfo()?.also { ui ->
        ui.team.teamColor = Color.parseColor(activity.teamIdText)
        ui.team.color = activity.teamIdText
        ui.team.name = teamName
        UserInfoCache.getInstance().store(ui)
      }
      // This runs even when no UserInfo is cached.
      activity.onTeamUpdated()
    }
    return response
  }
}
