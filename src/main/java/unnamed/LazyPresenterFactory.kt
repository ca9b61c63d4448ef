/*
 * Each call creates a new ProgressPercentListener tied to this factory.
 */
package unnamed

internal class LazyPresenterFactory(internal val owner: FileUploadTask) : Function0<ProgressListener2> {
    override fun invoke(): ProgressListener2 = ProgressPercentListener(this)
}
