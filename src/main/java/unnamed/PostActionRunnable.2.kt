package unnamed

internal class PostActionRunnable(private val listener: PollExpandClickListener) : Nfa {

	override fun run() {
		// Deletes the listener's post through the shared binder of its host.
		PostViewBinder.getSharedPostBinder(listener.host).deleteSinglePost(listener.post.id())
	}
}
