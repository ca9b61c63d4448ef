package unnamed

import io.reactivex.functions.Action

internal class PollExpandRunnable(private val listener: PollExpandClickListener) : Action {

	override fun run() {
		// Stores the listener's post as poll-expanded through the shared binder of its host.
		listener.host.postDataSource.setPollExpanded(listener.post.id())
	}
}
