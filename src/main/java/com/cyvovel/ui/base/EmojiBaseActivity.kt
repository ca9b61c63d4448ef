package com.cyvovel.ui.base

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.cyvovel.pro.R
import mewe.emoji.picker.EmojiPickerPopup
import unnamed.ScreenUtils

/**
 * Base for screens with a text input and an emoji board (the chat feed). Subclasses create the
 * picker and hand the emoji button and text field to setupEmojiButton.
 */
abstract class EmojiBaseActivity : LegacyBaseActivity() {
    protected var emojiPicker: EmojiPickerPopup? = null
    private var emojiButton: ImageView? = null
    private var textField: EditText? = null
    // Delayed keyboard requests; cleared with clearPendingTasks.
    private val tasks = Handler(Looper.getMainLooper())

    fun setupEmojiButton(button: ImageView, input: EditText) {
        emojiButton = button
        textField = input
        input.setOnClickListener { hideEmojiPicker() }
        button.setOnClickListener {
            if (emojiPicker?.isOpen() == true) {
                hideEmojiPicker()
                setKeyboardShown(true)
            } else {
                setEmojiBoardShown(true)
            }
        }
    }

    fun setEmojiBoardShown(shown: Boolean) {
        if (shown) showEmojiPicker() else hideEmojiPicker()
    }

    /** The keyboard closes first, so the board takes its place. */
    fun showEmojiPicker() {
        val picker = emojiPicker ?: return
        setKeyboardShown(false)
        picker.show()
        emojiButton?.setImageResource(R.drawable.ic_keyboard)
        onInputPanelOpened()
    }

    fun hideEmojiPicker() {
        val picker = emojiPicker ?: return
        if (picker.isOpen()) {
            picker.dismiss()
            onInputPanelClosed()
        }
        emojiButton?.setImageResource(R.drawable.ic_emoji)
    }

    /** Showing waits one layout pass so a closing board does not swallow the request. */
    fun setKeyboardShown(shown: Boolean) {
        val field = textField
        tasks.removeCallbacksAndMessages(null)
        if (!shown) {
            if (isKeyboardVisible) hideKeyboard2()
        } else if (field != null) {
            tasks.post { ScreenUtils.showKeyboard(field) }
        }
    }

    fun isKeyboardOpen(): Boolean = isKeyboardVisible

    fun screenHeight(): Int = displayHeight

    fun showProgress() = showProgressSafely()

    open fun dismissPopups() {
        hideEmojiPicker()
    }

    open fun clearPendingTasks() {
        tasks.removeCallbacksAndMessages(null)
    }

    open fun onInputPanelOpened() {}

    open fun onInputPanelClosed() {}

    /** Offline shows the same message as the connectivity receiver. */
    open fun onNetworkStateChanged(isConnected: Boolean) {
        if (!isConnected) showOfflineError()
    }

    override fun onDestroy() {
        tasks.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
