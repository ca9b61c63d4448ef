package unnamed

internal class PlayerStateListener(val owner: ApplyGroupClickListener) : ApplyStateListener {
    override fun onPlayerStateChanged(stateUpdated: Boolean, i: Int) {
        // Checks both that the list still reaches position and that state changed.
        if (owner.adapter.getDataCount() > owner.position && stateUpdated) {
            owner.adapter.notifyDataItemChanged(i)
        }
    }
}
