package unnamed

internal class PinnedFirstComparator<T>(private val outer: EmojiRepository) : Comparator<EmojiBundle> {
    /**
     * Pinned (allowed) bundles sort first. Bundles with the same pinned state compare equal, so a stable
     * sort keeps their order.
     */
    override fun compare(first: EmojiBundle, second: EmojiBundle): Int {
        val pinned = this.outer.emojiStoreResolver.isAllowed(first.name)
        return if (pinned == this.outer.emojiStoreResolver.isAllowed(second.name)) {
            0
        } else {
            if (pinned) {
                -1
            } else {
                1
            }
        }
    }
}
