package unnamed

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.graphics.Point
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.common.android.setVisible
import com.cyvovel.common.android.widget.ColorFilterLinearLayout
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMediaType
import com.cyvovel.sqlite.model.Reply
import com.cyvovel.ui.adapter.holder.AnswerActionsViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder
import com.cyvovel.ui.adapter.holder.PostHeaderViewHolder
import com.cyvovel.ui.base.BaseActivity

class PostViewBinder(private val context: BaseActivity) {

    lateinit var postActions: PostListActionUseCase
    lateinit var appSettings: AppSettings
    lateinit var commentActions: PageCommentUseCase
    lateinit var replyActions: RemoveCommentAndBanUseCase
    lateinit var chatActions: SchedulerProvider
    lateinit var postInteractor: PostInteractor
    lateinit var feedInteractor: FeedInteractor

    private var imageContext: Any? = null

    private var mode: PostContext? = null
    private var chatActionsHolder: ChatMessageActionsPresenter? = null

    private var postListCallback: PostListCallback? = null
    private var loadMoreAnswersListener: LoadMoreAnswersListener? = null
    private var searchTypeListener: SearchTypeListener? = null
    private var chatCallbacks: ChatCallbacks? = null

    private var compact: Boolean = false
    private var featureEnabled: Boolean = false

    // Sizes of the first (large) and the other (small) photos in the three-photo layout
    private var largeWidth = 0
    private var largeHeight = 0
    private var smallWidth = 0
    private var smallHeight = 0
    private var compactLargeWidth = 0
    private var compactLargeHeight = 0
    private var compactSmallWidth = 0
    private var compactSmallHeight = 0

    private val bubbleInset: Int
    private val avatarMarginStart: Int
    private val backgroundPadding: Int
    private val defaultBubbleColor: Int

    private var recyclerView: RecyclerView? = null

    /**
     * Callers must pass a post with at least three photo medias, since medias[0] to medias[2] are
     * read without a size check. Fewer photos throw IndexOutOfBoundsException.
     */
    fun bindMedia(post: Post, holder: MultiPhotoViewHolder, compact: Boolean) {
        applyHorizontalPadding(holder.root, compact)
        // Only photos are kept, so the indexes below refer to the filtered list and not to
        // post.medias.
        val medias = post.medias.filter { it.type() == PostMediaType.PHOTO }
        val width: Int
        val height: Int
        val thirdWidth: Int
        val thirdHeight: Int
        if (compact) {
            width = compactLargeWidth
            height = compactLargeHeight
            thirdWidth = compactSmallWidth
            thirdHeight = compactSmallHeight
        } else {
            width = largeWidth
            height = largeHeight
            thirdWidth = smallWidth
            thirdHeight = smallHeight
        }
        loadImageWithProgress(medias[0].imageUrl(), Point(width, height), holder.firstImage, holder.firstProgress, medias[0].localUrl())
        loadImageWithProgress(medias[1].imageUrl(), Point(thirdWidth, thirdHeight), holder.secondImage, holder.secondProgress, medias[1].localUrl())
        loadImageWithProgress(medias[2].imageUrl(), Point(thirdWidth, thirdHeight), holder.thirdImage, null, medias[2].localUrl())
        if (compact) {
            holder.photosContainer.setOnClickListener(PostClickListener(this, post))
        } else {
            holder.firstImage.clickWithDebounce(PostPhotoOpenAction(this, post, medias, holder))
            holder.secondImage.clickWithDebounce(SecondPhotoAction(this, post, medias, holder))
            holder.thirdImage.clickWithDebounce(ThirdPhotoBinder(this, post, medias, holder))
        }
        // The label counts medias beyond the three shown, for example mediasCount() of 5 shows 2
        // more.
        if (post.mediasCount() > 3) {
            holder.wrapperMore.visibility = View.VISIBLE
            holder.textMore.text = context.getString(R.string.feed_text_images_more, post.mediasCount() - 3)
        } else {
            holder.wrapperMore.visibility = View.GONE
        }
        // The background is sized from the first image's current layout height, for example 300 +
        // a backgroundPadding of 16 gives 316.
        holder.background?.layoutParams?.let { params -> params.height = holder.firstImage.layoutParams.height + backgroundPadding }
    }

    private fun bindChatBubble(holder: ChatMessageBaseViewHolder, post: ViewPost) {
        val consequent = post.getBoolean(5)
        val chatMessage = post.getChatMessage()!!
        val bubble = holder.messageBubble
        // Nothing is restyled unless the bubble is a ColorFilterLinearLayout. Padding changes only
        // when its params also carry margins.
        if (bubble is ColorFilterLinearLayout) {
            val params = bubble.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                var margin = avatarMarginStart
                // A consequent message is indented by an extra 7dp on top of the avatar margin.
                if (consequent) {
                    margin += ScreenUtils.dpToPx(7F)
                }
                // Own messages are offset from the end and other messages from the start. Only one
                // margin is set per bind.
                when (chatMessage.currentUserMessage()) {
                    true -> params.marginEnd = margin
                    false -> params.marginStart = margin
                }

                // A consequent bubble sits flush against the one above it. Others get twice the
                // inset on top, for example an inset of 4 gives 8.
                val top = if (consequent) 0 else bubbleInset * 2
                holder.root.setPadding(holder.root.paddingLeft, top, holder.root.paddingRight, 0)
            }

            val bubbleId =  if (consequent) {
                if (chatMessage.currentUserMessage()) R.drawable.chat_bubble_consequent else R.drawable
                        .chat_bubble_consequent_another
            } else {
                if (chatMessage.currentUserMessage()) R.drawable.chat_bubble_my else R.drawable.chat_bubble_another
            }
            // Only the current user's bubbles take the per-post color from getInteger(2).
            val color = if (chatMessage.currentUserMessage()) {
                post.getInteger(2)
            } else {
                defaultBubbleColor
            }
            // Expiring messages of the current user always use the default bubble color
            val finalColor = if (chatMessage.expiresIn() != 0L) {
                if (chatMessage.currentUserMessage()) {
                    defaultBubbleColor
                } else {
                    color
                }
            } else {
                color
            }
            (holder.messageBubble as ColorFilterLinearLayout).setBackgroundWithColor(bubbleId, finalColor)
        }
    }

    fun setFragment(fragment: Fragment) {
        imageContext = fragment
    }

    fun setChatActionsHolder(chatActionsHolder: ChatMessageActionsPresenter?) {
        this.chatActionsHolder = chatActionsHolder
    }

    fun setMode(mode: PostContext) {
        this.mode = mode
    }

    /**
     * The flag reflects network speed at call time and is not refreshed until this method runs
     * again.
     */
    fun updateFeatureFlag() {
        this.featureEnabled = NetworkUtils.isFastNetwork()
    }

    private fun bindReplyContainer(post: ViewPost, holder: AnswerActionsViewHolder) {
        if (post.getAnswer() is Reply) {
            holder.replyContainer.visibility = View.GONE
        } else {
            holder.replyContainer.visibility = View.VISIBLE
            // Any answer that is not a Reply is cast to Comment, and any other type throws
            // ClassCastException.
            val reply = post.getAnswer() as Comment
            if (mode ==PostContext.REPLY) {
                holder.replyContainer.visibility = View.GONE
            } else {
                // The replies counter is hidden when the count is zero.
                if (reply.repliesCount() != 0) {
                    holder.tvRepliesCount.visibility = View.VISIBLE
                    holder.tvRepliesCount.setCount(reply.repliesCount())
                } else {
                    holder.tvRepliesCount.visibility = View.GONE
                }
                holder.replyContainer.setOnClickListener(CommentClickListener(this, reply, post))
            }
        }
    }

    fun bindHeader(holder: PostHeaderViewHolder, viewPost: ViewPost, isNSFWEnabled: Boolean) {
        // A ViewPost without a Post throws here.
        val post = viewPost.getPost()!!

        // The movement method makes link spans in the owner name respond to taps.
        holder.ownerName.movementMethod = LinkMovementMethod()
        holder.ownerName.setOnTouchListener(LinkTouchListener())
        holder.ownerName.text = viewPost.getCharSequence(11)
        val resharedPost = post.resharedPost
        viewPost.setOnSpanClickListener(PostSpanClickListener(this, resharedPost, isNSFWEnabled, post))

        // Only posts that have a page id and are posted by the page use the page avatar loaders
        // and the page-name click.
        if (post.pageId() != null && post.postedByPage()) {
            // handle page post

            if (mode ==PostContext.HOME || !showAnswerImage(post.isNSFWAvatar(), post.currentUserPost())) {
                ImageLoader.loadSquareAvatar(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            } else {
                ImageLoader.loadAvatarRounded(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            }

            post.pageName()?.let {
                holder.ownerAvatar.clickWithDebounce(AvatarOpenAction(it, this, holder, post))
            }
        } else {
            if (mode ==PostContext.HOME || !showAnswerImage(post.isNSFWAvatar(), post.currentUserPost())) {
                ImageLoader.loadAvatar(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            } else {
                ImageLoader.loadAvatarFallback(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            }

            bindAvatar(holder.ownerAvatar, post.groupId(), post.ownerId(), post.ownerName())
        }

        // The trailing if-expression is the last operand of the && chain. In HOME the medal also
        // needs a consumer setting, and in other modes it needs only the featured flag.
        val showFeatured = mode !=PostContext.SEARCH && !isNSFWEnabled && post.isFeatured() && if (mode ==PostContext.HOME) {
            appSettings.isConsumer()
        } else {
            true
        }
        holder.postFeaturedMedal?.setVisible(showFeatured)

        // Non-page posts open the owner through bindAvatar. Page posts get click listeners only
        // with NSFW enabled or in SEARCH, COMMENT or REPLY mode.
        if (post.pageId() == null) {
            bindAvatar(holder.ownerName, post.groupId(), post.ownerId(), post.ownerName())
        } else if (isNSFWEnabled || mode ==PostContext.SEARCH || mode ==PostContext.COMMENT || mode ==PostContext.REPLY) {
            holder.ownerName.setOnClickListener(PageOpenClickListener(this, post))
            holder.ownerAvatar.setOnClickListener(PageClickListener(this, post))
        } else {
            // The click listener is cleared so a reused holder does not keep a listener from an
            // earlier post.
            holder.ownerName.setOnClickListener(null)
        }

        holder.postTime.text = viewPost.getCharSequence(5)

        // The label is reset first, so it stays hidden when there is no edited text.
        holder.edited.visibility = View.GONE
        viewPost.getCharSequence(6)?.let {
            holder.edited.visibility = View.VISIBLE
            holder.tvEdited.text = it
        }

        // Receivers show for chat-thread posts except inside CHAT mode itself.
        if (post.chatThreadId() != null && mode !=PostContext.CHAT) {
            holder.receivers.visibility = View.VISIBLE
            bindReceivers(holder, viewPost, context)
        } else {
            holder.receivers.visibility = View.GONE
        }

        if (appSettings.isPro()) {
            // The visibility icon applies only to "contacts" posts outside events that are not
            // page posts.
            if (post.groupId() == "contacts" && !post.inEvent() && post.pageId() == null) {
                holder.icPublicVisibility.visibility = View.VISIBLE
                holder.layoutTimeInfo.setOnClickListener(PostVisibilityClickListener(this, post))
                holder.icPublicVisibility.setImageResource(if (post.publicPost()) {
                    R.drawable.ic_globe
                } else {
                    R.drawable.ic_user
                })
            } else {
                holder.icPublicVisibility.visibility = View.GONE
                holder.layoutTimeInfo.setOnClickListener(null)
            }
        } else {
            holder.icPublicVisibility.visibility = View.GONE
        }

        if (isNSFWEnabled) {
            holder.options?.visibility = View.GONE
        } else {
            holder.options?.visibility = View.VISIBLE
            holder.options?.setOnClickListener(PostOptionsClickListener(this, post, viewPost))
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun setPostListCallback(postListCallback: PostListCallback?) {
        this.postListCallback = postListCallback
    }

    fun setLoadMoreAnswersListener(loadMoreAnswersListener: LoadMoreAnswersListener?) {
        this.loadMoreAnswersListener = loadMoreAnswersListener
    }

    fun setSearchTypeListener(searchTypeListener: SearchTypeListener?) {
        this.searchTypeListener = searchTypeListener
    }

    fun setChatCallbacks(chatCallbacks: ChatCallbacks?) {
        this.chatCallbacks = chatCallbacks
    }
}
