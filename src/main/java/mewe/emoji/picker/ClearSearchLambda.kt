/*
 * On invoke, calls bindActivity on the base's store resolver with the base's activity.
 */
package mewe.emoji.picker

internal class ClearSearchLambda(private val base: EmojiPickerBase) : () -> Unit {
    override fun invoke() {
        base.emojiStoreResolver.bindActivity(base.activity)
    }
}
