package unnamed

import android.app.Activity

/** Dark icons on the light system bars of the light theme. */
object SystemBarStyler {

    /** Dark status-bar icons (API 23+), for a light primary colour behind them. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity) = ScreenUtils.setLightStatusBar(activity)

    /** Dark navigation-bar icons too (API 26+), once that bar takes the light primary colour. */
    @JvmStatic
    fun setLightNavigationBar(activity: Activity) = ScreenUtils.setLightNavigationBar(activity)
}
