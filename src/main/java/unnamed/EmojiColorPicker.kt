/*
 * Shows a popup just above a pressed emoji cell that offers the base emoji and its tone variants.
 * The constructor records the cell's screen position and then builds and shows the layout. The
 * inner layout takes over touches from the cell's parent. Move events highlight the key under the
 * finger, using key x positions captured on the first draw. Release or cancel reports the selected
 * variant, stores it in coloredEmojis, refreshes that adapter item, persists all chosen tones to
 * shared preferences and dismisses the popup.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import mewe.emoji.EmojiManager
import com.cyvovel.ViewIds
import mewe.emoji.LayoutRes
import mewe.emoji.StyleIds
import mewe.emoji.ui.EmojiSelectionListener
import mewe.emoji.ui.widget.EmojiDrawable

class EmojiColorPicker(
    activity: Activity,
    private val emojiDataStore: EmojiCache2,
    private val emojiParser: EmojiParser,
    key: EmojiKey,
    emojiCell: View,
    private val listener: EmojiSelectionListener?,
    private val adapter: EmojiPickerAdapter,
    private val position: Int,
    private val anchorView: View?
) : PopupWindow(activity) {
    /**
     * Screen geometry of the pressed cell is set in init before showPicker runs, because
     * showPicker places the popup using cellX and cellY.
     */
    private val cellWidth: Int
    private val cellX: Int
    private val cellY: Int

    init {
        val tempLoc = IntArray(2)
        emojiCell.getLocationOnScreen(tempLoc)
        // Keeps the cell's parent from intercepting the ongoing gesture, so dragging across the
        // tone keys stays with the touch listener set in attachTo.
        emojiCell.parent.requestDisallowInterceptTouchEvent(true)

        cellWidth = emojiCell.width
        cellX = tempLoc[0]
        cellY = tempLoc[1]
        showPicker(activity, key, emojiCell)
    }

    private fun showPicker(activity: Activity, key: EmojiKey, emojiCell: View) {
        // Strip a skin tone suffix so the picker starts from the base emoji
        val matcher = EmojiManager.tonePattern.matcher(key.shortName)
        // Everything before the tone match is looked up as the base name; if that base is not in
        // emojis, the original key is used unchanged.
        val realKey: EmojiKey = if (matcher.find()) {
            val realName = key.shortName.substring(0, matcher.start())
            emojiDataStore.emojis[realName] ?: key
        } else {
            key
        }

        // Key size is the cell's inner width; for example, a 48 px cell with 4 px padding on each
        // side gives 40.
        val contentView = ColorPickerLayout(activity, emojiDataStore, realKey, (emojiCell.width - emojiCell.paddingRight - emojiCell.paddingLeft), emojiCell)
        // Zero specs mean unspecified, so the layout reports its natural size, which sizes the
        // popup and lifts it above the cell.
        contentView.measure(0, 0)

        setBackgroundDrawable(ColorDrawable(0))
        width = contentView.measuredWidth
        height = contentView.measuredHeight
        setContentView(contentView)
        setAnimationStyle(StyleIds.PopupAnimation)
        isOutsideTouchable = true
        isClippingEnabled = true

        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED

        contentView.isFocusableInTouchMode = true
        contentView.setOnKeyListener(MenuKeyDismissListener(this))
        // Show the picker directly above the emoji cell
        val parentView = anchorView ?: activity.findViewById<View>(android.R.id.content)
        // The y offset puts the popup's bottom edge at the cell's top; for example, a cell at y
        // 600 with a 120 px picker gives 480.
        showAtLocation(parentView, Gravity.NO_GRAVITY, cellX, (cellY - contentView.measuredHeight))
    }

    private inner class ColorPickerLayout(
        context: Context,
        private val emojiDataStore: EmojiCache2,
        private val key: EmojiKey,
        private val keySize: Int,
        emojiCell: View
    ) : FrameLayout(context), View.OnTouchListener {

        private var keyMargin = 0
        private var selectedIndex = 0
        private var boundsCaptured = false
        private var locationCaptured = false

        /**
         * Six slots for tone index 0 (base) through 5; keyX holds each key's left screen x and
         * stays all zeros until the first draw.
         */
        private val keyViews = arrayOfNulls<ImageView>(6)
        private val keyX = IntArray(6)

        init {
            initViews(context)
            attachTo(key, emojiCell)
        }

        private fun initViews(context: Context) {
            View.inflate(context, LayoutRes.emoji_color_picker, this)
            setWillNotDraw(false)

            val bubble = findViewById<LinearLayout>(ViewIds.emoji_color_picker_bubble)
            keyMargin = context.resources.getDimensionPixelSize(com.cyvovel.pro.R.dimen.emoji_color_picker_key_margin)

            for (i in 0 until bubble.childCount) {
                keyViews[i] = bubble.getChildAt(i) as ImageView
            }

            for (view in keyViews) {
                val params = view?.layoutParams as LinearLayout.LayoutParams
                // Each key is square: the key size plus a margin on both sides, for example 40 + 2
                // × 4 = 48.
                params.width = keyMargin * 2 + keySize
                params.height = keyMargin * 2 + keySize

                view?.layoutParams = params
            }

            requestLayout()
        }

        /**
         * Exactly one key gets the selected background, and every other key has its background
         * cleared.
         */
        private fun highlightKey(index: Int) {
            for (i in keyViews.indices) {
                if (i == index) {
                    keyViews[i]?.setBackgroundResource(com.cyvovel.pro.R.drawable.emoji_color_picker_selected_emoji_bg)
                } else {
                    keyViews[i]?.background = null
                }
            }
        }

        override fun onDraw(canvas: Canvas) {
            if (!locationCaptured) {
                getLocationOnScreen(IntArray(2))
                locationCaptured = true
            }
            // Key positions are read once, on the first draw, when the popup is laid out and on
            // screen, so their screen x values are final.
            if (!boundsCaptured) {
                val loc = IntArray(2)
                for (i in keyViews.indices) {
                    keyViews[i]?.getLocationOnScreen(loc)
                    keyX[i] = loc[0]
                }
                boundsCaptured = true
            }

            super.onDraw(canvas)
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The chosen name is the base name plus the suffix for selectedIndex, so index 3 looks
            // up key.shortName + "_tone3". If the finger never moved over a key, index 0 selects
            // the base emoji.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (listener != null) {
                    val shortName = key.shortName + toneSuffix(selectedIndex)
                    val selectedEmoji = emojiDataStore.emojis[shortName]!!
                    listener.onEmojiSelected(selectedEmoji)
                    saveColoredEmoji(selectedEmoji)
                }
                // Removes this listener from the cell's parent, so touches after dismissal no
                // longer reach the picker.
                v.setOnTouchListener(null)
                dismiss()
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // Hit test on raw screen x: key i matches when x lies in keyX[i]..keyX[i]+keySize,
                // and the first match wins. For example, keyX[2] = 300 with keySize 40 selects 2
                // for x 300 to 340. With no match, the selection stays unchanged.
                val x = event.rawX.toInt()
                for (i in keyX.indices) {
                    if (x < keyX[i] || x > keyX[i] + keySize) continue
                    highlightKey(i)
                    selectedIndex = i
                    break
                }
            }

            return super.onTouchEvent(event)
        }

        private fun attachTo(key: EmojiKey, emojiCell: View) {
            (emojiCell.parent as View).setOnTouchListener(this)

            // Starts with index 0 highlighted to match the initial selectedIndex of 0.
            highlightKey(0)
            for (i in keyViews.indices) {
                keyViews[i]?.setImageDrawable(loadToneDrawable(key, i))
            }
        }

        /**
         * Index 0 maps to the base name; for example, index 2 gives "_tone2".
         */
        private fun toneSuffix(index: Int): String
                = if (index == 0) "" else "_tone$index"

        private fun loadToneDrawable(key: EmojiKey, toneIndex: Int): Drawable {
            val toneKey = emojiDataStore.findEmoji(key.shortName + toneSuffix(toneIndex))!!
            return EmojiDrawable(emojiDataStore, toneKey.atlasName, toneKey.atlasPosition[0], toneKey.atlasPosition[1])
        }

        private fun saveColoredEmoji(selectedEmoji: EmojiKey) {
            // Keyed by the base short name, so a new tone for the same emoji replaces the earlier
            // choice; notifyItemChanged redraws the cell at position.
            emojiDataStore.coloredEmojis.put(key.shortName, selectedEmoji)
            adapter.notifyItemChanged(position)

            // Persist the short names of the chosen tones, separated by "~"
            val prefs: SharedPreferences = context.getSharedPreferences("custom_emoji", Context.MODE_PRIVATE)
            val sb = StringBuilder()
            // For example, a and b_tone2 chosen give "a~b_tone2".
            for ((_, colored) in emojiDataStore.coloredEmojis) {
                sb.append(colored.shortName)
                sb.append("~")
            }
            // Drops the trailing separator left by the loop.
            if (sb.length > 1) {
                sb.deleteCharAt(sb.length - 1)
            }

            // The whole map is rewritten into one string each time, replacing the stored value;
            // apply writes it in the background.
            prefs.edit()
                .putString("colored_emojis", sb.toString())
                .apply()
        }
    }
}
