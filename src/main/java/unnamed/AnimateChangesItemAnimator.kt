package unnamed

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView

open class AnimateChangesItemAnimator : DefaultItemAnimator() {
    /**
     * Defaults to true. When false, animateAdd skips super, finishes the add at once and returns
     * true.
     */
    private var animateChanges = true

    fun setAnimateChanges(animateChanges: Boolean) {
        this.animateChanges = animateChanges
    }

    /**
     * Always returns true after finishing the removal at once, whatever the layout info.
     */
    override fun animateDisappearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?): Boolean {
        dispatchRemoveFinished(viewHolder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        return if (animateChanges) {
            super.animateAdd(holder)
        } else {
            dispatchAddFinished(holder)
            true
        }
    }

    /**
     * Finishes the change at once for the old holder and the new one.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        dispatchChangeFinished(oldHolder, true)
        dispatchChangeFinished(newHolder, false)
        return true
    }
}
