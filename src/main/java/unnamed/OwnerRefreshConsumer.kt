/*
 * Ignores each emitted value and hides the owner activity's progress indicator.
 */
package unnamed

class OwnerRefreshConsumer<T>(private val owner: PostViewBinder) : ValueConsumer<T> {
    override fun accept(value: T) {
        val activity = owner.activity
        activity.hideProgressSafely()
    }
}
