/*
 * Builds one picker at construction, either floating or bottom, and routes calls from the host
 * screen to it through PickerControl. The manager is the picker's selection listener and forwards
 * each chosen emoji to a listener that can be swapped at any time. When the picker dismisses,
 * every registered callback runs in the order it was added.
 */
package mewe.emoji.picker

import android.support.v7.app.AppCompatActivity
import android.view.View

import mewe.emoji.ui.EmojiSelectionListener
import mewe.emoji.ui.widget.EmojiEditText

import unnamed.EmojiKey

class EmojiPickerManager(
        private val activity: AppCompatActivity,
        text: EmojiEditText? = null,
        private val floating: Boolean,
        private val showKeyboard: Boolean,
        private val touchable: Boolean,
        listener: EmojiSelectionListener? = null
) : EmojiSelectionListener {

    interface PickerControl {
        fun setText(text: EmojiEditText?)
        fun showAt(anchor: View, anchorY: Int)
        fun setKeyboardVisible(visible: Boolean)
        fun setSizeListener(listener: ((height: Int) -> Unit)?)
        fun isShowing(): Boolean
        fun dismissAnimated(force: Boolean)
        fun setHeight(height: Int)
    }

    private var listener: EmojiSelectionListener? = listener

    private val actions = mutableListOf<() -> Unit>()

    var text: EmojiEditText? = text
        set(value) {
            field = value
            picker.setText(value)
        }

    private val picker: PickerControl = if (floating) {
        // The floating picker gets null text here; it receives an edit text only when the text
        // property is set later.
        EmojiFloatingPicker(activity, touchable, null, this).apply {
            backspaceVisible = showKeyboard
            // notifier, declared below, is read only when the picker calls this lambda, not when
            // the lambda is created.
            dismissAction = { notifier() }
        }
    } else {
        EmojiBottomPicker(activity, touchable, text, this).apply {
            backspaceVisible = showKeyboard
            dismissAction = { notifier() }
        }
    }

    private val notifier = { actions.forEach { it() } }

    val isShowing: Boolean
        get() = picker.isShowing()

    override fun onEmojiSelected(key: EmojiKey) {
        listener?.onEmojiSelected(key)
    }

    fun addCallback(action: () -> Unit) {
        actions.add(action)
    }

    fun addAction(action: () -> Unit) = addCallback(action)

    fun removeAction(action: () -> Unit) {
        // Removes by equality, which for a lambda means the same instance that was passed to
        // addCallback or addAction.
        actions.remove(action)
    }

    fun setListener(listener: EmojiSelectionListener?) {
        this.listener = listener
    }

    fun setKeyboardVisible(visible: Boolean) {
        picker.setKeyboardVisible(visible)
    }

    fun setHeight(height: Int) {
        picker.setHeight(height)
    }

    fun setSizeListener(action: (height: Int) -> Unit) {
        picker.setSizeListener(action)
    }

    fun showAt(anchor: View, refY: Int) {
        picker.showAt(anchor, refY)
    }

    fun dismiss() {
        dismissAnimated(false)
    }

    fun dismissAnimated(force: Boolean) {
        // A picker that is not showing is left alone, so dismissing twice does nothing.
        if (!picker.isShowing()) {
            return
        }
        picker.dismissAnimated(force)
    }
}
