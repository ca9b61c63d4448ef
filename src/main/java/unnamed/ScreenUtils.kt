/*
 * Gathers screen, keyboard, system-bar and list helpers in one singleton object. Its init block
 * reads density, the platform navigation-bar height and the tablet, RTL and small-dimension
 * resources once from the application context, so the first access needs that context and later
 * resource changes are not seen by those cached fields. Orientation, display sizes and the
 * keyboard locale are read fresh on each call instead. Keyboard heights persist through
 * AppPreferences: each save method writes under one key per orientation, and the matching getter
 * reads it back with the minimum keyboard height as fallback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Build
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.TextView
import com.cyvovel.application.BaseApplication
import com.cyvovel.common.android.getStatusBarHeight
import com.cyvovel.pro.R
import java.util.Locale
import kotlin.math.ceil

object ScreenUtils {

    /**
     * Preference keys under which the save methods store, and the getters read, the keyboard
     * height for each orientation.
     */
    private val portraitKeyboardHeightKey = "keyboard_height_portrait"
    private val landscapeKeyboardHeightKey = "keyboard_height_landscape"

    /**
     * Fractions of a size kept by getScaledSizeForOrientation: 0.9 in portrait, 0.75 in any other
     * orientation.
     */
    private val landscapeRatio = 0.75f
    private val portraitRatio = 0.9f
    private val minSize = 100
    private val width200 = 200
    private val width250 = 250
    private val width400 = 400
    private val width600 = 600
    /**
     * Returned by the getters below; ratio169 holds 9/16, which is 0.5625.
     */
    private val ratio43 = 4f / 3f
    private val ratio34 = 3f / 4f
    private val ratio169 = 9f / 16f

    /**
     * Upper limit on the snackbar message lines set by makeSnackbar.
     */
    private val maxTitleLines = 5

    /**
     * Pixel size of the small dimension, read once in init; only this object can change it.
     */
    @JvmStatic
    var smallDimen = 0
        private set

    /**
     * Cached in init; navigationBarHeight stays 0 when the platform exposes no
     * navigation_bar_height dimen.
     */
    private var navigationBarHeight = 0
    private var densityDpi = 0
    private var density = 0f
    private var isTablet = false
    private var isRtl = false

    /**
     * Runs on first use of the object and needs the application context at that moment; none of
     * these values is refreshed afterwards, for example after a density or locale change.
     */
    init {
        val resources = getAppContext().resources
        val displayMetrics = resources.displayMetrics
        densityDpi = displayMetrics.densityDpi
        density = displayMetrics.density
        // The dimen is looked up by name in the android package; getIdentifier returns 0 when it
        // does not exist, hence the check.
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (identifier > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(identifier)
        }
        isTablet = resources.getBoolean(R.bool.is_tablet)
        isRtl = resources.getBoolean(R.bool.is_rtl)
        smallDimen = resources.getDimensionPixelSize(R.dimen.dimen_small)
    }

    @JvmStatic
    val isRtlLayout get() = isRtl

    @JvmStatic
    val isTabletDevice get() = isTablet

    /**
     * Reads the saved landscape height, or the min_keyboard_height dimen in pixels when none has
     * been saved yet.
     */
    @JvmStatic
    val landscapeKeyboardHeight: Int
        get() = AppPreferences.getPreferences().getInt(
            landscapeKeyboardHeightKey,
            BaseApplication.requireAppContext().resources.getDimensionPixelSize(R.dimen.min_keyboard_height)
        )

    @JvmStatic
    val portraitKeyboardHeight: Int
        get() = AppPreferences.getPreferences().getInt(
            portraitKeyboardHeightKey,
            BaseApplication.requireAppContext().resources.getDimensionPixelSize(R.dimen.min_keyboard_height)
        )

    val orientation: Int
        get() = getAppContext().resources.configuration.orientation

    private fun getAppContext() = BaseApplication.requireAppContext()
    fun getStatusBarHeight() = getAppContext().resources.getStatusBarHeight()
    fun getActionBarSize() = BaseApplication.requireAppContext().resources.getDimensionPixelSize(R.dimen.actionBarSize)
    fun getMinSize() = minSize
    fun getWidth400() = width400
    fun getWidth600() = width600
    fun getWidth250() = width250
    fun getWidth200() = width200
    fun getRatio43() = ratio43
    fun getRatio34() = ratio34
    fun getRatio169() = ratio169

    /**
     * Rounds up, so part of a pixel becomes a whole one: at density 2.625, 10 dp gives 26.25,
     * returned as 27.
     */
    fun dpToPx(dp: Float): Int {
        return ceil((dp * density).toDouble()).toInt()
    }

    /**
     * Also rounds up, then returns the whole number as a float: 100 px at density 3 gives 33.33,
     * returned as 34.0.
     */
    fun pxToDp(px: Float): Float = ceil((px / density).toDouble()).toInt().toFloat()

    // The usable display is shorter than the real one when a navigation bar takes space
    private fun hasNavigationBar(): Boolean {
        val wm = BaseApplication.requireAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        val realPoint = wm.defaultDisplay.run {
            getSize(point)
            val realSize = Point()
            getRealSize(realSize)
            realSize
        }
        // getSize reports the usable area and getRealSize the full display, but only heights are
        // compared, so a bar at the side in landscape leaves them equal and gives false.
        return point.y < realPoint.y
    }

    /**
     * Returns the height cached in init only while hasNavigationBar sees the gap, otherwise 0.
     */
    fun getNavigationBarHeight() = if (hasNavigationBar()) navigationBarHeight else 0

    fun setLightNavigationBar(activity: Activity, lightNavigationBar: Boolean = true) {
        // The light navigation bar flag needs API 26, and the light status bar below needs API 23;
        // on older versions the call does nothing. Other flags are kept: the bit is ORed in to set
        // it and masked out with its inverse to clear it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.window.decorView.systemUiVisibility = if (lightNavigationBar) {
                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    fun setLightStatusBar(activity: Activity, lightStatusBar: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.decorView.systemUiVisibility =
                if (lightStatusBar) activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        val decorView = activity.window.decorView
        // Assigns rather than merges flags, so entering or leaving full screen also drops any
        // light bar flag set by the methods above; leaving resets every flag to 0.
        if (fullScreen) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            decorView.systemUiVisibility = 0
        }
    }

    /**
     * Walks the chain of baseContext wrappers until an Activity turns up; a null context, or a
     * chain ending in a non-wrapper, yields null.
     */
    fun unwrapActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> unwrapActivity(context.baseContext)
        else -> null
    }

    private fun isAutoRotationEnabled(activity: Activity): Boolean {
        // Treats a missing auto-rotate setting as 0, meaning off.
        return (Settings.System.getInt(
            activity.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1)
    }

    /**
     * The sensor takes over orientation only when the user has auto-rotate on; otherwise the
     * requested orientation is left unchanged.
     */
    fun setSensorOrientation(activity: Activity) {
        if (!isAutoRotationEnabled(activity)) {
            return
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    fun setOrientationFromRotation(activity: Activity) {
        if (!isAutoRotationEnabled(activity)) {
            return
        }
        val display = activity.windowManager.defaultDisplay
        val rotation = display.rotation
        // Locks the orientation matching the current rotation: ROTATION_90 gives landscape and
        // ROTATION_270 reverse landscape, while ROTATION_0 falls to the else branch and locks
        // portrait.
        when (rotation) {
            Surface.ROTATION_270 -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

            Surface.ROTATION_90 -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            Surface.ROTATION_180 -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

            else -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Whether the current input method subtype uses a right-to-left locale
    fun isKeyboardRtl(): Boolean {
        val subtype = (BaseApplication.requireAppContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).currentInputMethodSubtype
        // No current subtype counts as left-to-right. The subtype's locale string becomes the
        // language of a new Locale, so a value such as ar gives RTL.
        return subtype != null &&
                TextUtils.getLayoutDirectionFromLocale(Locale(subtype.locale)) == View.LAYOUT_DIRECTION_RTL
    }

    fun isLandscape() = getAppContext().resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE

    fun isPortrait() = getAppContext().resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT

    fun getScaledSizeForOrientation(context: Context, originalSize: Int): Int {
        // Portrait keeps 90% and any other orientation 75%, truncated by toInt: 1000 becomes 900
        // or 750.
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (originalSize * portraitRatio).toInt()
        } else {
            (originalSize * landscapeRatio).toInt()
        }
    }

    fun getCenteredOffset(context: Context, originalSize: Int): Int {
        // Half of the removed part, which centres the scaled size inside the original: 1000 gives
        // 50 in portrait and 125 otherwise.
        return (originalSize - getScaledSizeForOrientation(context, originalSize)) / 2
    }

    @JvmStatic
    fun saveLandscapeKeyboardHeight(height: Int) {
        // Stored under the landscape key that landscapeKeyboardHeight reads; the portrait pair
        // below works the same way.
        AppPreferences.getPreferences().edit().run {
            putInt(landscapeKeyboardHeightKey, height)
            apply()
        }
    }

    @JvmStatic
    fun savePortraitKeyboardHeight(height: Int) {
        AppPreferences.getPreferences().edit().run {
            putInt(portraitKeyboardHeightKey, height)
            apply()
        }
    }

    /**
     * getSize fills the Point with the usable area, which can exclude a navigation bar that
     * getRealSize would include.
     */
    fun getDisplaySize(context: Context): Point {
        return context.getSystemService(Context.WINDOW_SERVICE).let {
            it as WindowManager
            Point().apply {
                it.defaultDisplay.getSize(
                    this
                )
            }
        }
    }

    fun showKeyboard(view: View?) {
        // A null view is ignored. Focus is requested first because the input method is shown for
        // the focused view.
        if (view != null) {
            val imm = BaseApplication.requireAppContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            view.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @JvmStatic
    fun showCopyMenu(view: View, text: String) =
        PopupMenu(view.context, view).run {
            menuInflater.inflate(R.menu.menu_copy, menu)
            setOnMenuItemClickListener(CopyMenuItemListener(view, text))

            show()
        }

    fun toggleSoftKeyboard(activity: Activity?) {
        val imm = BaseApplication.requireAppContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Does nothing when the activity or its focused view is null; otherwise it hides the soft
        // input for that window, then calls showSoftInputFromInputMethod with the same token.
        if (activity != null && activity.currentFocus != null) {
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            imm.showSoftInputFromInputMethod(activity.currentFocus!!.windowToken, 0)
        }
    }

    fun setupRecyclerView(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        // The position comes from the layoutManager argument, not from the recycler view. A list
        // past position 5 first jumps to 5: with first visible item 40 it jumps, with 3 it does
        // not. ScrollToTopRunnable is then posted to the view's queue and runs after this method
        // returns.
        if (layoutManager.findFirstVisibleItemPosition() > 5) {
            recyclerView.scrollToPosition(5)
        }
        recyclerView.post(ScrollToTopRunnable(recyclerView))
    }

    /**
     * Replaces the item's layout params with staggered-grid params that span every column, at full
     * width and wrapped height.
     */
    fun setFullWidthLayout(itemView: View) = itemView.setLayoutParams(
        StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isFullSpan = true
        }
    )

    /**
     * Returns null for a null toolbar and Unit otherwise; navigation and overflow icons are tinted
     * only when present.
     */
    fun tintToolbar(toolbar: Toolbar?, iconColor: Int): Unit? = toolbar?.run {
        navigationIcon?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

        setTitleTextColor(iconColor)
        setSubtitleTextColor(iconColor)

        overflowIcon?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

        // Below API 23 the status bar is also coloured, through the activity behind the toolbar's
        // context: black in dark theme, otherwise the icon colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            unwrapActivity(context)?.window?.statusBarColor =
                if (ThemeManager.isDarkTheme) Color.BLACK else iconColor
        }
    }

    fun tintMenuItems(color: Int, vararg items: MenuItem?) {
        // Null items are skipped. Each icon is mutated before tinting so the colour filter stays
        // on this item's drawable rather than on state it shares with other drawables.
        items.forEach { item ->
            item?.icon?.apply { mutate() }
            item?.icon?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            if (item != null) {
                val title = item.title
                if (title != null) {
                    // The colour is set as a span over the whole title, and the spanned copy
                    // replaces the title.
                    SpannableString(title).apply {
                        setSpan(ForegroundColorSpan(color), 0, title.length, 0)
                        item.setTitle(this)
                    }
                }
            }
        }
    }

    /**
     * Background and text colours come from the theme's colorPrimary and textColor attributes; the
     * Java overload without alignToStart centres the message.
     */
    @JvmStatic
    @JvmOverloads
    fun makeSnackbar(
        view: View,
        message: String,
        duration: Int,
        alignToStart: Boolean = false
    ): Snackbar {
        val snackbar = Snackbar.make(view, message, duration)
        snackbar.view.setBackgroundColor(
            ViewStyler.resolveAttrColor(view.context, android.R.attr.colorPrimary)
        )
        // Throws if the snackbar layout has no snackbar_text view.
        val tvMessage = snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!
        tvMessage.maxLines = maxTitleLines
        tvMessage.setTextColor(
            ViewStyler.resolveAttrColor(view.context, android.R.attr.textColor)
        )
        if (!alignToStart) {
            tvMessage.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        return snackbar
    }

    // Swaps the layout manager and scrolls the list back to the position read from the old one
    fun notifyOfChatAndUnreadChanges(layoutManager: RecyclerView.LayoutManager, recyclerView: RecyclerView) {
        // The position is read from the manager currently attached, by its own type.
        // GridLayoutManager must be tested before LinearLayoutManager, since it is a subclass.
        val current = recyclerView.layoutManager
        // A staggered grid reports one first position per span, and the first span's is used. A
        // null or custom manager reaches else and throws before anything is swapped.
        val pos = when (current) {
            is StaggeredGridLayoutManager ->
                current
                    .findFirstVisibleItemPositions(null)[0]

            is GridLayoutManager ->
                current
                    .findFirstVisibleItemPosition()

            is LinearLayoutManager ->
                current
                    .findFirstVisibleItemPosition()

            else -> throw IllegalArgumentException("You cant use custom layout manager here")
        }

        // The new manager is attached first, so it is the one that applies the saved position.
        recyclerView.layoutManager = layoutManager

        recyclerView.scrollToPosition(pos)
    }

    // Names other screens use for the values and helpers above.

    /** Java callers reach the object through this field. */
    @JvmField
    val instance = this

    /** Length of the short UI animations, in milliseconds. */
    const val SHORT_ANIM_TIME = 200

    /**
     * 250 ms, returned by each of the three getters below.
     */
    private const val ANIMATION_DURATION = 250L

    fun getAnimationDuration() = ANIMATION_DURATION

    fun getAnimDuration() = ANIMATION_DURATION

    fun animationDuration() = ANIMATION_DURATION

    /**
     * SHORT_ANIM_TIME, 200, as a Long; Durations.getShortDuration returns the same value.
     */
    fun getFadeInDuration() = SHORT_ANIM_TIME.toLong()

    @JvmField
    val durations = Durations

    object Durations {
        fun getShortDuration() = SHORT_ANIM_TIME.toLong()
    }

    /**
     * Defaults to entering full screen; Java callers also get a one-argument overload.
     */
    @JvmStatic
    @JvmOverloads
    fun setFullscreen(activity: Activity, fullScreen: Boolean = true) = setFullScreen(activity, fullScreen)

    fun setupLayoutManager(layoutManager: RecyclerView.LayoutManager, recyclerView: RecyclerView) =
        notifyOfChatAndUnreadChanges(layoutManager, recyclerView)

    /** Columns of the community grid: two on phones, three on tablets. */
    fun getColumnCount() = if (isTablet) 3 else 2

    /**
     * Masks the size bits out of screenLayout; the size constants rise with size, so large and
     * extra-large screens both pass.
     */
    fun isLargeScreen() = (getAppContext().resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Calls makeSnackbar with alignToStart false, so the message is centred.
     */
    @JvmStatic
    fun makeSnackbarDefault(view: View, message: String, duration: Int) = makeSnackbar(view, message, duration)

    fun isRtlInputMethod() = isKeyboardRtl()

    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view when nothing has focus, so a window token is still there
        // for hiding.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun getScreenSize(context: Context) = getDisplaySize(context)
}
