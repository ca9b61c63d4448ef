package unnamed

internal class ErrorLogConsumer3<T>(private val owner: PostViewBinder) : ValueConsumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        // The throwable is not inspected; any error shows the activity's generic error.
        owner.activity.showGenericError()
    }
}
