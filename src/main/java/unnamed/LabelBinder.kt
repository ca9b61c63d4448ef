/*
 * Writes a fixed header string into a holder's text; the holder must be a LabelViewHolder, or the
 * cast throws.
 */
package unnamed

import android.support.v7.widget.RecyclerView

import com.cyvovel.ui.adapter.holder.LabelViewHolder

class LabelBinder(private val header: String) : ViewHolderBinder {
    override fun bindHolder(viewHolder: RecyclerView.ViewHolder, glideContext: Any, key: String) {
        with(viewHolder as LabelViewHolder) {
            text.text = header
        }
    }
}
