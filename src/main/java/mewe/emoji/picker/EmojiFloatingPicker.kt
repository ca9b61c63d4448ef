/*
 * Shows the emoji picker as a focusable popup anchored to a view, with search and bundle state
 * handled by listeners set up at construction. showAt sizes the window from the fixed plate size
 * when EmojiManager is enabled, or from the size resolver otherwise, and then places it above the
 * anchor. onPause puts the activity's soft input mode back except in search mode. dismissDialog
 * closes the picker only for its own activity.
 */
package mewe.emoji.picker

import android.arch.lifecycle.LifecycleObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View

import mewe.emoji.EmojiManager
import mewe.emoji.StyleIds
import mewe.emoji.picker.EmojiBottomPicker.Companion.computeXOffset
import mewe.emoji.picker.EmojiBottomPicker.Companion.computeYOffset
import mewe.emoji.ui.EmojiSelectionListener
import mewe.emoji.ui.widget.EmojiEditText

import unnamed.EmojiInjector
import unnamed.EmojiPickerBinding
import unnamed.PostEmojiPickerBinding

class EmojiFloatingPicker(
        activity: AppCompatActivity,
        touchable: Boolean,
        text: EmojiEditText?,
        listener: EmojiSelectionListener
) : EmojiPickerBase(activity, touchable, text, listener), EmojiPickerManager.PickerControl, LifecycleObserver {

    init {
        binding.emojiPickerView.keyboardForceUpdateEnabled = false
        isTouchable = true
        isOutsideTouchable = true
        // Unlike the bottom picker, focus is on from construction rather than toggled with the
        // keyboard.
        isFocusable = true
        animationStyle = StyleIds.PopupAnimation
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewModel.searchEnabledListener = FloatingDismissHandler(this, activity)
        binding.emojiPickerView.viewModel.setStateListener(FloatingBundleHandler(this, activity))
    }

    override fun showAt(anchor: View, anchorY: Int) {
        super.showAt(anchor, anchorY)
        val pickerSize = if (EmojiManager.enabled) {
            EmojiBottomPicker.fixedSize
        } else {
            emojiPickerSizeResolver.getPickerSize()
        }
        val width = pickerSize.first
        val height = pickerSize.second

        val direction = if (!EmojiManager.enabled) {
            Gravity.TOP
        } else {
            Gravity.TOP or Gravity.START
        }

        val yOffset = anchor.computeYOffset(height)
        val xOffset = if (!EmojiManager.enabled) {
            0
        } else {
            // Aligns the popup's right edge with the anchor's right edge: an anchor at x 600 that
            // is 100 px wide, with a 336 px popup, gives 364.
            anchor.computeXOffset() - width + anchor.measuredWidth
        }
        animationStyle = StyleIds.PopupAnimation

        this@EmojiFloatingPicker.width = width
        setHeight(height)

        super.showAtLocation(anchor, direction, xOffset, yOffset)
    }

    override fun initViews() {
        EmojiInjector.getInjector(activity).injectFloatingPicker(this)
    }

    override fun onPause() {
        super.onPause()

        if (viewModel.currentMode != EmojiPickerViewModel.Mode.SEARCH) {
            activity.window.setSoftInputMode(previousSoftInputMode)
        }
    }

    /**
     * Closes the picker whatever the mode; dismissAnimated gives the host window back its soft
     * input mode.
     */
    internal fun dismissDialog(host: AppCompatActivity) {
        // Identity check: any other activity instance leaves this picker showing.
        if (host === activity) dismissAnimated(true)
    }

    override fun createBinding(): EmojiPickerBinding {
        val postBinding = PostEmojiPickerBinding.inflate(activity.layoutInflater, null, false)
        postBinding.setViewModel(viewModel)
        // The nested popupEmoji binding is returned to the base, while the outer layout, bound to
        // the same view model, becomes the window content.
        val binding = postBinding.popupEmoji
        contentView = postBinding.root
        return binding
    }
}
