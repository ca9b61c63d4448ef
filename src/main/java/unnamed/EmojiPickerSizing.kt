/*
 * Gives the emoji picker its size. In portrait it fills the display width and is 1.4 times the
 * keyboard height. In landscape it takes 80% of the width and is just tall enough for four click
 * areas plus the top and bottom panels.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.cyvovel.pro.R
import mewe.emoji.picker.PickerSizeProvider

class EmojiPickerSizing internal constructor(private val context: Context): PickerSizeProvider {
    private val maxClickArea =  context.resources.getDimensionPixelSize(R.dimen.max_click_area_settings)
    private val heightRatio = 0.8f
    private val heightMultiply = 1.4f
    private val emojiPickerTopPanelHeight = context.resources.getDimensionPixelSize(R.dimen.emoji_picker_top_panel_height)
    private val emojiPickerBottomPanelHeight = context.resources.getDimensionPixelSize(R.dimen.emoji_picker_bottom_panel_height)

    /**
     * The height depends on the current orientation and is read from ScreenUtils on every call.
     */
    override fun getPickerHeight(): Int =  if (ScreenUtils.isPortrait()) ScreenUtils.portraitKeyboardHeight else ScreenUtils.landscapeKeyboardHeight

    override fun getPickerSize(): android.util.Pair<Int, Int> {
        val isPortrait = ScreenUtils.isPortrait()
        val toolkitHeight = (maxClickArea * 4f + emojiPickerBottomPanelHeight + emojiPickerTopPanelHeight).toInt()
        val displaySize = ScreenUtils.getDisplaySize(context)
        val width = if (isPortrait) displaySize.x else (displaySize.x * heightRatio).toInt()
        // Portrait example: a display 1080 wide with a 700-pixel keyboard gives 1080 × 980; in
        // landscape, a display 1920 wide gives a width of 1536.
        val height = if (isPortrait) (getPickerHeight() * heightMultiply).toInt() else toolkitHeight
        return Pair(width, height)
    }
}
