/*
 * Reports the emoji picker's size as a pair and its height alone.
 */
package mewe.emoji.picker

import android.util.Pair

interface EmojiPickerSizeResolver {

    fun getPickerSize(): Pair<Int, Int>

    fun getPickerHeight(): Int
}
