/*
 * Supplies a LayoutInflater built from the adapter's current context on each call.
 */
package unnamed

import android.view.LayoutInflater

private class LayoutInflaterProvider3(private val owner: UserEmojiListAdapter) :
    () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(owner.getContext())
    }
}
