package unnamed

internal class ViewTitleTask(private val key: String, private val owner: RecurrenceEditorPresenter, private val index: Int, private val count: Int) : Runnable {

    /**
     * Each run shows key on the owner's view.
     */
    override fun run() = owner.view.showCoverImage(key)
}
