/*
 * Serves a list of ViewHolderBinders as the data rows of a header/footer adapter. Holders are
 * created by a lazily built EventViewHolderFactory keyed by view type, and each binder binds its
 * own holder with the Glide context and the current source id.
 */
package unnamed

import android.view.LayoutInflater

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class ItemAdapter(
    context: Context,
    private val glideContext: Any,
    internal val presenter: ListPresenter,
    private var sourceId: String?
) : HeaderFooterAdapter() {

    private val items = ArrayList<ViewHolderBinder>()

    /**
     * Because this is lazy, the inflater is taken from the context only at the first holder
     * creation.
     */
    private val bindingRegistry by lazy { EventViewHolderFactory(LayoutInflater.from(context), presenter) }

    fun appendItems(newItems: List<ViewHolderBinder>) {
        val previousSize = items.size
        items.addAll(newItems)
        // Only the appended range is announced, starting at the old size: 5 items plus 3 new ones
        // report an insert at 5 of count 3.
        notifyDataRangeInserted(previousSize, newItems.size)
    }

    fun replaceItems(newItems: List<ViewHolderBinder>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getDataItemCount(): Int {
        return items.size
    }

    override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return bindingRegistry.createViewHolder(viewType, parent!!)
    }

    // The view type is derived from the binder's class name
    override fun getDataItemViewType(position: Int): Int {
        // All binders of one class share a view type, and the factory receives this same hash
        // value in createViewHolder.
        return items[position].javaClass.simpleName.hashCode()
    }

    override fun bindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A null sourceId reaches the binders as an empty string.
        items[position].bindHolder(viewHolder, glideContext, sourceId ?: "")
    }

    fun setSourceId(sourceId: String?) {
        // Sends no change notification, so the new id reaches only rows bound after this call.
        this.sourceId = sourceId
    }
}
