package unnamed

import io.reactivex.functions.Action

internal class PollExpandRunnable(private val listener: PollExpandClickListener) : Action {

	override fun run() {
		// Deletes the listener's post through the shared binder of its host.
		listener.host.postDataSource.deleteSinglePost(listener.post.id())
	}
}
