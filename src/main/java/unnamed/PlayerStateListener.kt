/*
 * After an apply result, refreshes item i only when the state changed and the list still extends
 * past the clicked position.
 */
package unnamed

internal class PlayerStateListener(val owner: ApplyGroupClickListener) : ActionResultListener {
    override fun onResult(stateUpdated: Boolean, i: Int) {
        if (owner.adapter.getDataItemCount() > owner.position && stateUpdated) {
            owner.adapter.notifyDataItemChanged(i)
        }
    }
}
