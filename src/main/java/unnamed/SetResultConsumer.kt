package unnamed

/**
 * Forwards each Result3 to the presenter's result source, looked up on every call.
 */
internal class SetResultConsumer<T>(private val postPublishPresenter: PostPublishPresenter) : Sfa<Result3> {
	override fun accept(result: Result3) {
		PostPublishPresenter.getResultSource(postPublishPresenter).setResult(result)
	}
}
