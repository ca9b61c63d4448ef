/*
 * Works out the team accent colour and caches it in a static field. A palette colour matching the
 * team's colour key and the theme is used first. Without a match, the team's own colour is used,
 * lightened in dark theme.
 */
package com.cyvovel.util;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.Team;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;

import kotlin.Pair;

import unnamed.ColorPalette;
import unnamed.ButtonColorizer;
import unnamed.ThemeManager;

public class TeamColorHelper extends ButtonColorizer {

    /**
     * Zero means the colour is not yet computed, and resetTeamColor sets it back to zero so the
     * next call recomputes.
     */
    private static int cachedColor = 0;

    public static int getTeamColor() {
        if (cachedColor == 0) {
            UserInfo userInfo = UserInfoCache.getUserInfo();
            if (userInfo == null) {
                // The app colour fallback is returned without caching, so later calls try again
                // once user info is present.
                return ContextCompat.getColor(BaseApplication.requireAppContext(), R.color.app_color);
            }
            Team team = userInfo.team;
            if (team == null) {
                return ContextCompat.getColor(BaseApplication.requireAppContext(), R.color.app_color);
            } else {
                cachedColor = team.teamColor;
                Pair<String, String> colorData = ColorPalette.Companion.findPair(team.color);
                if (colorData != null) {
                    // Each palette pair gives the first string for the light theme and the second
                    // for the dark theme; parseColor throws IllegalArgumentException on a string
                    // it cannot parse.
                    cachedColor = Color.parseColor(ThemeManager.Companion.isDarkTheme() ? colorData.getSecond() : colorData.getFirst());
                } else if (ThemeManager.Companion.isDarkTheme()) {
                    cachedColor = ButtonColorizer.ColorHelper.lighten(cachedColor);
                }
            }
        }
        return cachedColor;
    }

    public static void resetTeamColor() {
        cachedColor = 0;
    }

}
