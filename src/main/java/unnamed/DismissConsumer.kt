/*
 * On any value, hides the owner's progress indicator, or does nothing when the owner has no
 * activity.
 */
package unnamed

internal class DismissConsumer<T>(val owner: UserEmojiListAdapter) : ValueConsumer<T> {
    override fun accept(t: T) {
        owner.baseActivity?.hideProgressSafely()
    }
}
