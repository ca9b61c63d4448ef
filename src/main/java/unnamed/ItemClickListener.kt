/*
 * On click, opens the event by the holder's itemData id; does nothing when owner or itemData is
 * null.
 */
package unnamed

import android.view.View

class ItemClickListener(private val owner: EventViewHolder?, private val callback: ListPresenter?) : View.OnClickListener {

    override fun onClick(v: View) {
        owner?.itemData?.let {
            callback!!.openEvent(it.id)
        }
    }

}
