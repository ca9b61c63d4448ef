package unnamed

internal class ItemSelectHandler(private val listener: OverflowMenuClickListener) : Function1<String, Unit> {

    override fun invoke(p: String) {
        listener.presenter.bindAttendingState(p, listener.holder)
    }
}
