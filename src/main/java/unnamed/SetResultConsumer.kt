package unnamed

import io.reactivex.functions.Consumer

/**
 * Forwards each Result3 to the presenter's result source through setResult.
 */
internal class SetResultConsumer<T>(private val postPublishPresenter: PostPublishPresenter) : Consumer<Result3> {
	override fun accept(result: Result3) {
		PostPublishPresenter.getResultSource(postPublishPresenter).setResult(result)
	}
}
