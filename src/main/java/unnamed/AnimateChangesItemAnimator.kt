package unnamed

import android.support.v7.widget.RecyclerView

open class AnimateChangesItemAnimator : android.support.v7.widget.ea() {
    /**
     * Defaults to true. When false, f skips super, calls h and returns true.
     */
    private var animateChanges = true

    fun setAnimateChanges(animateChanges: Boolean) {
        this.animateChanges = animateChanges
    }

    /**
     * Always returns true after calling l, whatever the layout info.
     */
    override fun b(viewHolder: RecyclerView.x, preLayoutInfo: RecyclerView.f.c, postLayoutInfo: RecyclerView.f.c?): Boolean {
        l(viewHolder)
        return true
    }

    override fun f(holder: RecyclerView.x?): Boolean {
        return if (animateChanges) {
            super.f(holder)
        } else {
            h(holder)
            true
        }
    }

    /**
     * Calls a with true on the old holder and false on the new one.
     */
    override fun a(oldHolder: RecyclerView.x, newHolder: RecyclerView.x, preInfo: RecyclerView.f.c, postInfo: RecyclerView.f.c): Boolean {
        a(oldHolder, true)
        a(newHolder, false)
        return true
    }
}
