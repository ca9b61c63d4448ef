/*
 * On a load failure, hides the owner activity's progress and shows its generic error.
 */
package unnamed

internal class LoadErrorConsumer(private val owner: PostViewBinder) : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        owner.activity.hideProgressSafely()
        owner.activity.showGenericError()
    }

}
