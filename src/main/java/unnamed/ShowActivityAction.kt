/*
 * Binds the fragment's activity to the emoji store resolver and skips this when activity is null.
 */
package unnamed

internal class ShowActivityAction(private val owner: EmojiPickerFragment) : () -> Unit {
    override fun invoke() {
        val act = owner.activity ?: return
        owner.emojiStoreResolver.bindActivity(act)
    }
}
