/*
 * RecyclerView adapter, built on HeaderFooterAdapter, listing users with the emojis they added for
 * a group. Its init block injects the lateinit collaborators from the application component, so
 * they are set before any view is bound. The set, add and remove methods mutate the one backing
 * list and notify the adapter. Binding shows one emoji per icon slot and builds a page action from
 * the item's pageAdminContext for the options button. addSubscription ties disposables to the
 * hosting fragment.
 */
package unnamed

import android.content.Context
import io.reactivex.disposables.Disposable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.application.App
import com.cyvovel.component.userEmojiList.ui.EmojiContext
import com.cyvovel.model.entity.UserWithEmojiListItem
import com.cyvovel.model.entity.group.Group
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

class UserEmojiListAdapter(private val context: Context, private val baseFragment: DisposableFragment, private val group: Group) : HeaderFooterAdapter() {

    /**
     * Created on first use, which is the first createDataViewHolder call.
     */
    val layoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val items = arrayListOf<UserWithEmojiListItem>()

    lateinit var profileNavigator: GroupUserActions
    lateinit var emojiLoader: EmojiImageBinder
    lateinit var removeUserEmojiUseCase: PageActionHandler
    lateinit var removeUserEmojiAndBanUserUseCase: RemoveEmojiAndBanUseCase
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * notifyItemClick calls whatever function is assigned here at click time.
     */
    var onItemClick: (UserWithEmojiListItem) -> Unit = EmptyEmojiItemAction

    override fun getDataItemCount(): Int = items.size

    init {
        (App.component as ApplicationComponent).inject(this)
    }

    /**
     * Null when the context does not unwrap to a BaseActivity.
     */
    val baseActivity: BaseActivity?
        get() = ScreenUtils.unwrapActivity(context) as? BaseActivity

    fun getContext(): Context = context

    fun getGroup(): Group {
        return group
    }

    /**
     * Returns the backing list itself. Changes made through it are not notified.
     */
    fun getItems(): ArrayList<UserWithEmojiListItem> {
        return items
    }

    fun setItems(items: List<UserWithEmojiListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<UserWithEmojiListItem>) {
        // The start index is taken before adding. For example, 5 existing items plus 3 new ones
        // notify the range that starts at 5 with count 3.
        val positionStart = getDataItemCount()
        this.items.addAll(items)
        notifyDataRangeInserted(positionStart, items.size)
    }

    fun removeItem(item: UserWithEmojiListItem) {
        // Removes the first equal item only, and notifies only if one was found.
        if (items.remove(item)){
            notifyDataSetChanged()
        }
    }

    /**
     * With exactly one emoji, the stored item is found by id and that emoji is dropped by
     * identity. For example, stored [a, b] minus b gives [a] and the row stays, while stored [b]
     * minus b removes the row. If the id is not found, nothing changes except the final notify.
     */
    fun removeEmojiFromItem(newItem: UserWithEmojiListItem) {
        if (newItem.emojis.size == 1) {
            items.indexOfFirst { it.id == newItem.id }.apply {
                if (this >= 0) {
                    val finalItem = items[this].let {
                        it.copy(emojis = it.emojis.filter { emoji -> emoji !== newItem.emojis.first() })
                    }
                    if (finalItem.emojis.isNotEmpty()) {
                        items[this] = finalItem
                        notifyDataSetChanged()
                        // Returns early so the shared notifyDataSetChanged() at the end does not run a second time.
                        return
                    } else {
                        items.removeAt(this)
                    }
                }
            }
        } else {
            // removeItem matches by equals, not id, and notifies itself; this one then runs again
            // below.
            removeItem(newItem)
        }
        notifyDataSetChanged()
    }

    fun notifyItemClick(item: UserWithEmojiListItem) {
        this.onItemClick(item)
    }

    override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = UserViewHolder2(layoutInflater.inflate(R.layout.itm_user_added_emoji, parent, false)).apply {
            itemView.setOnClickListener(UserClickListener(this, this@UserEmojiListAdapter))
        }
        return view
    }

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder as UserViewHolder2
        val item = items[position]
        ImageLoader.loadAvatar(baseFragment, item.avatarUrl, holder.avatar)
        holder.userName.text = item.name

        // Slots beyond the emoji count are hidden, and emojis beyond the slot count are not shown.
        // For example, 3 slots and 2 emojis leave slot 2 GONE.
        holder.icContainer.forEachIndexed { index, view ->
            if (index < item.emojis.size) {
                view.visibility = View.VISIBLE
                emojiLoader.bind(view, item.emojis[index])
            } else {
                view.visibility = View.GONE
            }
        }

        val context = items[position].pageAdminContext
        // Only the comment, reply and post contexts produce an action. Any other context hides the
        // options button. Emojis are passed as their unicode or short-name strings.
        val action = when (context) {
            is EmojiContext.CommentContext -> PageActionHandler.PageAction.Comment(userId = items[position].id,
                                                                                         pageId = context.pageId,
                                                                                         emojis = items[position].emojis.map { it.getUnicodeOrShortName() },
                                                                                         commentId = context.commentId)
            is EmojiContext.ReplyContext -> PageActionHandler.PageAction.Reply(userId = items[position].id,
                                                                                     pageId = context.pageId,
                                                                                     emojis = items[position].emojis.map { it.getUnicodeOrShortName() },
                                                                                     replyId = context.replyId)
            is EmojiContext.PostContext -> PageActionHandler.PageAction.Post(userId = items[position].id,
                                                                                   pageId = context.pageId,
                                                                                   emojis = items[position].emojis.map { it.getUnicodeOrShortName() },
                                                                                   postId = context.postId)
            else -> null
        }
        if (action == null) {
            holder.options.visibility = View.GONE
        } else {
            holder.options.visibility = View.VISIBLE
            // The listener keeps the position from bind time.
            holder.options.setOnClickListener(EmojiMenuClickListener(action, this, holder, position))
        }
    }

    internal fun addSubscription(disposable: Disposable) {
        // The fragment's disposables collection holds each subscription, so it lives as long as
        // the fragment keeps it.
        baseFragment.disposables.add(disposable)
    }
}
