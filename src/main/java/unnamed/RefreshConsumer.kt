package unnamed

internal class RefreshConsumer<T>(private val owner: PostViewBinder) : ValueConsumer<Jfa> {

    /**
     * Shows progress on subscription and leaves the disposable unused.
     */
    override fun accept(disposable: Jfa) {
        PostViewBinder.activityOf(owner).showProgress()
    }
}
