/*
 * Shows the emoji picker as a popup window that switches between a keyboard-free state and a
 * focusable state that takes text input. showAt either places a fixed-size plate just above the
 * anchor or stretches a full-width panel over the bottom of the screen. The emoji view's keyboard
 * callbacks then call resetState or expandPicker. Each of these updates the window flags and posts
 * a runnable to the emoji view. A top shadow fades in with the keyboard and is hidden again on
 * reset, on reshow or when the keyboard goes away.
 */
package mewe.emoji.picker

import mewe.emoji.R

import android.animation.ObjectAnimator
import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AppCompatActivity
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import mewe.emoji.EmojiManager
import mewe.emoji.StyleIds
import mewe.emoji.ui.EmojiSelectionListener
import mewe.emoji.ui.widget.EmojiEditText

import unnamed.EmojiInjector
import unnamed.EmojiPickerBinding

class EmojiBottomPicker(
        activity: AppCompatActivity,
        touchable: Boolean,
        text: EmojiEditText?,
        listener: EmojiSelectionListener
) : EmojiPickerBase(activity, touchable, text, listener), EmojiPickerManager.PickerControl, LifecycleObserver {

    /**
     * Height passed to the last showAt; it stays -1 until the first show.
     */
    internal var anchorY = -1

    companion object {

        // seven emoji cells wide, five cells plus the top panel high
        val fixedSize: Pair<Int, Int>
            get() {
                val context = EmojiManager.getAppContext()
                val resources = context.resources
                // Read from resources on each access; a 48 px click area and a 56 px top panel
                // give 336 × 296 px.
                val width = resources.getDimensionPixelSize(R.dimen.emoji_click_area) * 7
                val height = resources.getDimensionPixelSize(R.dimen.emoji_picker_top_panel_height) + resources.getDimensionPixelSize(R.dimen.emoji_click_area) * 5
                return Pair(width, height)
            }

        private val Context.systemWindowManager
            get(): WindowManager {
                return getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }

        val Activity.screenSize
            get(): Point {
                val size = Point()
                systemWindowManager.defaultDisplay.getRealSize(size)
                return size
            }

        fun View.computeXOffset(): Int {
            val screenCoords = intArrayOf(0, 0)
            getLocationOnScreen(screenCoords)
            return Math.max(0, screenCoords[0])
        }

        fun View.computeYOffset(popupHeight: Int): Int {
            val screenCoords = intArrayOf(0, 0)
            getLocationOnScreen(screenCoords)
            // Puts the popup's bottom edge on the anchor's top edge: an anchor at y 900 with a 400
            // px popup gives 500. If the anchor sits higher than the popup is tall, the result is
            // 0 and the popup overlaps the anchor.
            return Math.max(0, screenCoords[1] - popupHeight)
        }
    }

    internal fun resetState() {
        isFocusable = false
        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        // PopupWindow applies focus and input method changes only on update or on the next show,
        // so update() must run before the picker is re-anchored.
        update()
        updateAnchorPosition()
        hideTopShadow()
    }

    internal fun expandPicker() {
        // One and a half emoji rows plus the top panel, as a Double: 48 px and 56 px give 128.0.
        val minHeight = activity.resources.getDimensionPixelSize(R.dimen.emoji_click_area) * 1.5 + activity.resources.getDimensionPixelSize(R.dimen.emoji_picker_top_panel_height)
        val screenHeight = activity.screenSize.y
        isFocusable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        update()
        // Posted to the view's queue, so it runs after this call and the window update have
        // finished.
        binding.emojiPickerView.post(ScrollUpdateRunnable(this, screenHeight, minHeight))
        if (keyboardVisible) {
            showTopShadow()
        }
    }

    private fun hideTopShadow() {
        binding.emojiPickerTopShadow.visibility = View.GONE
    }

    private fun updateAnchorPosition() {
        val screenHeight = activity.screenSize.y
        binding.emojiPickerView.post(ScrollToCountRunnable(this, screenHeight))
    }

    init {
        viewModel.searchEnabled = false

        with(binding.emojiPickerView) {
            hideKeyboard = { resetState() }
            showKeyboard = { expandPicker() }
        }

        viewModel.searchEnabledListener = BottomPickerVisibilityHandler(this)

        binding.emojiPickerView.focusRequested = BottomPickerExpandAction(this)

        binding.emojiPickerView.viewModel.setStateListener(BundleSwitchHandler(this))
    }

    override fun initViews() {
        EmojiInjector.getInjector(activity).injectBottomPicker(this)
    }

    override fun createBinding(): EmojiPickerBinding {
        val binding = EmojiPickerBinding.inflate(activity.layoutInflater, null, false)
        contentView = binding.contentRoot
        return binding
    }

    override fun showAt(anchor: View, anchorY: Int) {
        super.showAt(anchor, anchorY)

        hideTopShadow()

        val decorView = activity.findViewById<View>(android.R.id.content)

        this.anchorY = anchorY

        if (EmojiManager.enabled) {
            contentView.setBackgroundResource(R.drawable.bg_plate)
            // Enabled: a fixed plate above the anchor at its screen x; anchorY is only stored
            // here, not used for the size.
            fixedSize.let { size ->
                width = size.first
                height = size.second
                isTouchable = true
                isOutsideTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                animationStyle = StyleIds.PopupAnimation
                showAtLocation(anchor, Gravity.TOP or Gravity.START, anchor.computeXOffset(), anchor.computeYOffset(size.second))
            }
        } else {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = false
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = anchorY
            val screenHeight = activity.screenSize.y
            // The panel is anchorY tall and its top sits anchorY above the screen's real bottom,
            // so it fills the bottom strip: on a 1920 px screen with anchorY 800 the top is at
            // 1120.
            showAtLocation(decorView, Gravity.TOP or Gravity.START, 0, screenHeight - this.anchorY)
        }
    }

    override fun setKeyboardVisible(visible: Boolean) {
        super.setKeyboardVisible(visible)
        if (!visible) {
            updateAnchorPosition()
            hideTopShadow()
        }
        if (visible && binding.emojiPickerTopShadow.visibility == View.GONE) {
            // Fades in only when the shadow is hidden, after a longer 200 ms delay than the
            // default.
            showTopShadow(200)
        }
    }

    private fun showTopShadow(delay: Long = 150) {
        // The early return keeps repeated calls from restarting the fade; otherwise the shadow
        // starts transparent and reaches full alpha 50 ms after the delay.
        if (binding.emojiPickerTopShadow.visibility == View.VISIBLE)
            return
        binding.emojiPickerTopShadow.alpha = 0f
        binding.emojiPickerTopShadow.visibility = View.VISIBLE
        val ani = ObjectAnimator.ofFloat(binding.emojiPickerTopShadow, "alpha", 1f)
        ani.startDelay = delay
        ani.duration = 50
        ani.start()
    }
}
