package unnamed

import android.content.Context

/**
 * The app theme as the chat screen asks for it: its window background and how a screen's content
 * sits on it.
 */
object AppTheme {
    enum class Background {
        /** The content draws on a transparent window, as the chat does over its backdrop. */
        TRANSPARENT_CONTENT
    }

    @JvmStatic
    fun backgroundColor(context: Context): Int = ThemeManager.getWindowBackgroundColor(context)

    /** The app offers no custom chat background, so screens always use the theme's. */
    @JvmStatic
    fun isCustomBackground(): Boolean = false
}
