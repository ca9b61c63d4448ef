package unnamed

internal class ErrorConsumer<T>(private val presenter: PostPresenter) : ValueConsumer<Throwable> {
    /**
     * The throwable is ignored; only the activity's handleError runs.
     */
    override fun accept(throwable: Throwable) {
        presenter.getActivity().handleError()
    }
}
