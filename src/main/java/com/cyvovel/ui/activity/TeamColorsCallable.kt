/*
 * Builds the color picker's item list. If the cached user has a team, its color name and team
 * color are first stored on the activity, and an item read back from them goes first, marked
 * checked. Then comes one item for each color string in the dark or light color array, chosen by
 * the current theme.
 */
package com.cyvovel.ui.activity

import android.graphics.Color
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.ui.component.colorPicker.ColorItem
import java.util.concurrent.Callable
import unnamed.ThemeManager

internal class TeamColorsCallable(private val activity: TeamEditingActivity) : Callable<ArrayList<Checkable<ColorItem>>> {

	override fun call(): ArrayList<Checkable<ColorItem>> {
		val colorsArrayId = if (ThemeManager.isDarkTheme) R.array.colors_dark else R.array.colors
		val colorsArray = activity.resources.getStringArray(colorsArrayId)
		// Copies the resource array into a mutable list.
		val colors = arrayListOf(*colorsArray)
		val colorsList = ArrayList<Checkable<ColorItem>>()

		val userInfo = UserInfoCache.getUserInfo()
		// With no cached user or no team, no preselected item is added.
		if (userInfo?.team != null) {
			val team = userInfo.team
			TeamEditingActivity.setColorName(activity, team.color)
			TeamEditingActivity.setTeamColor(activity, team.teamColor)
			colorsList.add(Checkable(
					ColorItem(
							TeamEditingActivity.getColorName(activity),
							TeamEditingActivity.getColorValue(activity)), true))
		}

		for (colorString in colors) {
			// Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
			// would fail the whole call.
			colorsList.add(Checkable(ColorItem(colorString, Color.parseColor(colorString))))
		}

		return colorsList
	}

}
