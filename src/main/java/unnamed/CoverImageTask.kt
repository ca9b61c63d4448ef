package unnamed

internal class CoverImageTask(private val key: String, private val owner: RecurrenceEditorPresenter, private val index: Int, private val count: Int) : Runnable {

    /**
     * Each run shows the picked image file (key) as the cover on the owner's view.
     */
    override fun run() = owner.view.showCoverImage(key)
}
