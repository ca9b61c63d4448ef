/*
 * Activity base that makes an emoji picker work alongside the soft keyboard for one text field and
 * one toggle button. bindInputViews wires the clicks: the button opens or closes the picker, and
 * tapping the field closes it. setEmojiPicker supplies the picker, and every path does nothing
 * while it is null. showEmojiPicker also needs bindInputViews to have run first, because it
 * dereferences emojiButton. The emojiShown flag stops adjustContentHeight(true) from running twice
 * for one open picker; it is cleared by the picker's registered action or when refresh finds the
 * picker closed.
 */
package com.cyvovel.ui.base

import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import com.cyvovel.pro.R
import mewe.emoji.picker.EmojiPickerManager
import unnamed.ScreenUtils

abstract class EmojiInputActivity : LegacyBaseActivity() {
    private var emojiPicker: EmojiPickerManager? = null
    private var emojiButton: ImageView? = null
    private var textField: EditText? = null
    /**
     * True once the content height has been adjusted for the open picker; it is only ever set on
     * non-tablet devices.
     */
    private var emojiShown = false

    /**
     * The keyboard has hidden: an open picker stays open, so the isShowing check below sees it.
     */
    override fun refresh() {
        emojiPicker?.setKeyboardVisible(false)

        if (emojiPicker?.isShowing == true) {
            // Tablets skip the height change, and the flag stops it from repeating on later calls
            // while the picker stays open.
            if (!ScreenUtils.isTabletDevice && !emojiShown) {
                adjustContentHeight(true)
                emojiShown = true
            }
        } else {
            adjustContentHeight(false)
            emojiShown = false
        }
    }

    override fun reset() {
        emojiPicker?.setKeyboardVisible(true)
        emojiPicker?.setHeight(screenHeight)
    }

    override fun onBackPressed() {
        if (emojiPicker?.isShowing == true) {
            // Back closes an open picker and consumes the event, so only a later press reaches the
            // superclass.
            emojiPicker?.dismissAnimated(true)
            return
        }

        super.onBackPressed()
    }

    protected fun currentEmojiPicker(): EmojiPickerManager? = emojiPicker

    fun hideEmojiPicker() {
        emojiPicker?.dismissAnimated(false)
    }

    open fun onEmojiPanelShown() { }

    fun showEmojiPicker() {
        emojiPicker?.let {
            // The size listener is registered again on each show, so content shrinks to the height
            // the picker reports.
            it.setSizeListener { height -> shrinkContentHeight(height) }
            it.showAt(emojiButton!!, screenHeight)

            // While the keyboard is up the height is left alone here; refresh applies it once the
            // keyboard hides with the picker still showing.
            if (!isKeyboardVisible && !ScreenUtils.isTabletDevice && !emojiShown) {
                adjustContentHeight(true)
                emojiShown = true
            }

            if (!ScreenUtils.isTabletDevice)
                emojiButton?.setImageResource(R.drawable.ic_keyboard)

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            onEmojiPanelShown()
        }
    }

    protected fun setEmojiPicker(picker: EmojiPickerManager?) {
        emojiPicker = picker
        // The registered action undoes showEmojiPicker: it restores the emoji icon, resets the
        // content height and clears emojiShown so the next show can adjust again.
        emojiPicker?.addAction {
            emojiButton?.setImageResource(R.drawable.ic_emoji)
            adjustContentHeight(false)
            emojiShown = false
        }
    }

    protected fun bindInputViews(emojiButton: ImageView, textField: EditText) {
        this.textField = textField
        textField.setOnClickListener {
            hideEmojiPicker()
        }

        this.emojiButton = emojiButton
        emojiButton.setOnClickListener {
            currentEmojiPicker()?.let {
                if (it.isShowing) {
                    hideEmojiPicker()
                    // After closing the picker on phones, the keyboard is reopened on the text
                    // field so typing continues.
                    if (!ScreenUtils.isTabletDevice)
                        ScreenUtils.showKeyboard(textField)
                } else
                    showEmojiPicker()
            }
        }
    }
}
