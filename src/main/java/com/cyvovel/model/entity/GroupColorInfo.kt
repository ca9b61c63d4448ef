/*
 * Turns a group's stored color key into an Android color int that follows the current theme.
 */
package com.cyvovel.model.entity

import android.graphics.Color
import com.cyvovel.util.TeamColorHelper
import unnamed.ColorPalette
import unnamed.ThemeManager
import java.io.Serializable

class GroupColorInfo : Serializable {
    private var defaultColor: String? = null
    private var dark: String? = null

    /**
     * Looks up a palette pair for defaultColor, taking first in light theme and second in dark;
     * with no pair found, it returns the team color instead.
     */
    fun getColor(): Int {
        val colorPair = ColorPalette.findPair(defaultColor)
        if (colorPair != null) {
            return if (ThemeManager.isDarkTheme)
                Color.parseColor(colorPair.second)
            else
                Color.parseColor(colorPair.first)
        }
        return TeamColorHelper.getTeamColor()
    }
}
