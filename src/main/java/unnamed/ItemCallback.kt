package unnamed

/**
 * Single-method callback that receives a UserEmojiListFragment.
 */
interface ItemCallback {

    fun accept(item: UserEmojiListFragment)
}
