/*
 * Picks a theme style for each ThemeFeature from the shared isDarkTheme flag, sets it on the
 * activity, then colours the status and navigation bars to match. The flag is read from
 * AppPreferences when the companion is first used. The colour helpers read it too, so reassigning
 * it affects only later calls.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import com.cyvovel.pro.R
import unnamed.ThemeManager.ThemeFeature.*

class ThemeManager(private val activity: Activity) {
    enum class ThemeFeature {
        LOGIN, SIGN_UP, DEFAULT, FULL_SCREEN, NO_BARS, TRANSPARENT, TRANSPARENT_CONTENT
    }

    companion object {
        /**
         * Mutable and shared: assigning it changes the style and colours chosen by every later
         * applyTheme call and colour lookup.
         */
        var isDarkTheme = AppPreferences.isDarkThemeActivated()

        fun getWindowBackgroundColor(context: Context) = ContextCompat.getColor(context, if (isDarkTheme) R.color.window_background_dark else R.color.window_background)

        fun getPageColor(context: Context) = ContextCompat.getColor(context, if (isDarkTheme) R.color.page_color_dark else R.color.page_color)
    }

    // DEFAULT and NO_BARS share the app style, and TRANSPARENT and TRANSPARENT_CONTENT share the
    // transparent style. Within each pair, only the bar handling in applyTheme differs. LOGIN and
    // SIGN_UP ignore the dark flag.
    private fun ThemeFeature.themeResFor() = when (this) {
        DEFAULT,
        NO_BARS -> if (isDarkTheme) R.style.Theme_App_Dark else R.style.Theme_App
        LOGIN -> R.style.Theme_Login
        SIGN_UP -> R.style.Theme_SignUp
        FULL_SCREEN -> if (isDarkTheme) R.style.Theme_App_Dark_FullScreen else R.style.Theme_App_FullScreen
        TRANSPARENT,
        TRANSPARENT_CONTENT -> if (isDarkTheme) R.style.Theme_App_Dark_Transparent else R.style.Theme_App_Transparent
    }

    // setTheme only takes effect for views inflated afterwards, so this must run before the
    // activity sets its content view.
    fun applyTheme(feature: ThemeFeature) {
        activity.setTheme(feature.themeResFor())

        // FULL_SCREEN leaves the bar colours as its theme sets them.
        when (feature) {
            LOGIN, SIGN_UP, DEFAULT, TRANSPARENT_CONTENT -> {
                // Read after setTheme, so the bars get the colorPrimary of the style just applied,
                // for example the dark theme's primary when isDarkTheme is true.
                val primaryColor: Int = ButtonColorizer.resolveAttrColor(activity, android.R.attr.colorPrimary)
                activity.window.statusBarColor = primaryColor

                // A light status bar is requested only for the light theme.
                if (!isDarkTheme) {
                    SystemBarStyler.setLightStatusBar(activity)
                }
                // The navigation bar colour and light style are applied only on API 26 and above;
                // older versions keep the theme's navigation bar.
                if (Build.VERSION.SDK_INT >= 26) {
                    activity.window.navigationBarColor = primaryColor
                    if (!isDarkTheme) {
                        SystemBarStyler.setLightNavigationBar(activity)
                    }
                }
            }
            NO_BARS, TRANSPARENT -> {
                // Colour 0 is fully transparent ARGB, so content shows behind both bars.
                activity.window.statusBarColor = 0
                activity.window.navigationBarColor = 0
            }
            FULL_SCREEN -> {
            }
        }
    }
}
