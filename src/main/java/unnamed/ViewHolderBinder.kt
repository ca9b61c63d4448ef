/*
 * Binds arbitrary data into a RecyclerView holder, given a token string.
 */
package unnamed

import android.support.v7.widget.RecyclerView

interface ViewHolderBinder {
    fun bindHolder(holder: RecyclerView.ViewHolder, data: Any, reuseToken: String)
}
