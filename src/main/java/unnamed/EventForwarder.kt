package unnamed

/**
 * A function object that takes an EmojiCategory and makes the fragment's emoji pager select that
 * category.
 */
internal class EventForwarder(private val owner: EmojiPickerFragment) : (EmojiCategory) -> Unit {

    override fun invoke(it: EmojiCategory) {
            forwardEvent(it)
    }

    fun forwardEvent(it: EmojiCategory) {
            owner.binding.emojiPager.selectCategory(it)
    }
}
