package unnamed

import android.app.Activity
import android.os.Build
import android.view.View

/** Dark icons on the light system bars of the light theme. */
object SystemBarStyler {

    /** Dark status-bar icons (API 23+), for a light primary colour behind them. */
    @JvmStatic
    fun setLightNavigationBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 23) addFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    /** Dark navigation-bar icons too (API 26+), once that bar takes the light primary colour. */
    @JvmStatic
    fun setFullscreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 26) addFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }

    private fun addFlags(activity: Activity, flags: Int) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or flags
    }
}
