/*
 * On any error, hides the activity's progress indicator safely and then shows a generic error.
 */
package unnamed

internal class ErrorConsumer2(private val owner: PostViewBinder) : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        this.owner.activity.hideProgressSafely()
        this.owner.activity.showGenericError()
    }
}
