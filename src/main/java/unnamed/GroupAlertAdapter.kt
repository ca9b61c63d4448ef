/*
 * Recycler adapter that shows group wrappers between the header and footer rows handled by
 * HeaderFooterAdapter. The data lives in wrappers and is either replaced as a whole or pruned by
 * id, and each change is reported so the matching rows rebind. Each holder gets its click and
 * long-click listeners once, when it is created, and these listeners receive both the holder and
 * this adapter. Binding tints the row background with the wrapper's color, then sets the badge
 * count and the name, loads the cover avatar, and shows a second page avatar only when a usable
 * URL is present.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.cyvovel.ViewIds
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Wrapper

class GroupAlertAdapter(
        private val glideContext: Any,
        private val context: Context,
        internal val presenter: Sentinels.CacheStore
) : HeaderFooterAdapter() {

    /**
     * A wrapper's index in this list is its data position in getDataItemCount, binding and
     * removal.
     */
    internal val wrappers = mutableListOf<Wrapper>()

    private val layoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * A full refresh: the old contents are cleared, the new ones are copied in, and every row
     * rebinds.
     */
    fun replaceWrappers(wrappers: List<Wrapper>) {
        this.wrappers.apply {
            clear()
            addAll(wrappers)
        }

        notifyDataSetChanged()
    }

    override fun getDataItemCount(): Int = wrappers.size

    override fun createDataViewHolder(parent: ViewGroup?, position: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_group_alert, parent, false)
        val holder = UserViewHolder3(view)

        // The listeners are given the holder and not a position, so a recycled holder keeps
        // working listeners without being rebound.
        holder.itemView.findViewById<RelativeLayout>(ViewIds.clickContainer).setOnClickListener(GroupAlertClickListener(holder, this))
        holder.itemView.findViewById<RelativeLayout>(ViewIds.clickContainer).setOnLongClickListener(WrapperLongClickListener(holder, this))

        // The badge tint is set once per holder because it does not depend on the row; MULTIPLY
        // blends the red with the badge drawable's own colors.
        holder.badgeView.background.setColorFilter(ContextCompat.getColor(context, R.color.app_red), PorterDuff.Mode.MULTIPLY)

        return holder
    }

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast holds because createDataViewHolder only ever creates UserViewHolder3.
        holder as UserViewHolder3

        val wrapper = wrappers[position]

        // mutate() means setting this row's color does not change a drawable shared with other
        // rows.
        val background = holder.itemView.background.mutate() as GradientDrawable
        background.setColor(ColorStateList.valueOf(wrapper.color()))

        holder.badgeView.setCount(wrapper.postsCount())
        holder.nameView.text = wrapper.name()

        ImageLoader.loadWithPlaceholderResource(
                glideContext,
                wrapper.coverAvatar(),
                holder.avatar,
                R.drawable.ic_group_placeholder_small
        )

        val profileAvatar = wrapper.profileAvatar()

        // The page avatar is hidden when the URL is empty or equals that fixed string, and
        // returning here skips its image load.
        if (profileAvatar.isEmpty() || profileAvatar == "?k=wrappersKey") {
            holder.pageAvatarContainer.visibility = View.GONE
            return
        }

        holder.pageAvatarContainer.visibility = View.VISIBLE

        ImageLoader.loadWithPlaceholderResource(
                glideContext,
                wrapper.profileAvatar(),
                holder.pageAvatar,
                0
        )
    }

    /**
     * Only the first wrapper with the id is removed, so any later duplicates stay; if no wrapper
     * matches, nothing changes and nothing is notified.
     */
    fun removeGroupById(id: String) {
        wrappers.firstOrNull { it.id() == id }?.let { wrapper ->
            wrappers.indexOf(wrapper).also { index ->
                if (index != -1) {
                    wrappers.removeAt(index)
                    // Notifying one removed row lets the other rows keep their views and animate
                    // the change.
                    notifyDataItemRemoved(index)
                } else {
                    wrappers.remove(wrapper)
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun removeGroups(ids: List<String>) {
        // Every wrapper that ContainsIdPredicate accepts is removed, and then all rows rebind.
        wrappers.removeAll(ContainsIdPredicate(ids))
        notifyDataSetChanged()
    }

}
