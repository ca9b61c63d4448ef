package unnamed

internal class ItemSelectHandler(private val listener: OverflowMenuClickListener) : Function1<String, Unit> {

    override fun invoke(p: String) {
        EventViewHolder.bindAttendingStateFrom(listener.presenter, p, listener.holder)
    }
}
