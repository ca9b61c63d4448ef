package unnamed

import android.graphics.Point
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.component.group.repository.GroupRepository
import com.cyvovel.component.pages.PagesRepository
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.client.TimelinePostVisibilityClient
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.dataSource.ChatMessageDataSource
import com.cyvovel.sqlite.dataSource.CommentDataSource
import com.cyvovel.sqlite.dataSource.PostDataSource
import com.cyvovel.sqlite.dataSource.ReplyDataSource
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.postDestination.PostVisibility
import com.cyvovel.ui.dialog.VisibilityDialog
import com.cyvovel.util.TeamColorHelper

class PostViewBinder(activity: BaseActivity, var mode: NavigationSource) {
    private var isCompactMode = false
    private var expanded: Boolean = false
    private var enabled: Boolean
    private var imageContext: Any

    private var compact = false
    private var hidden = false
    private val activity: BaseActivity

    private val disabledColor: Int
    private val appliedButtonColor: Int
    private val defaultMapTitleColor: Int
    private var textSelectable = false
    private var selectionMode: Boolean = false

    private var availableWidth: Int = 0
    private var maxBubbleWidth: Int = 0

    private var maxBubbleHeight: Int = 0
    private var collapsedImageWidth: Int = 0

    private var mediaHeightScaled: Int = 0
    private var maxMediaHeight: Int = 0

    private var collapsedAlbumHeight: Int = 0
    private var expandedImageWidth: Int = 0

    private var bubbleMargin: Int = 0
    private val backgroundPadding: Int

    private val avatarMarginStart: Int

    private var contentSpacing: Int = 0
    private var contentWidth: Int = 0

    private var chatMarginStart: Int = 0
    private var expandedAlbumHeight: Int = 0

    private var innerHalfPreview: Int = 0
    private var halfPreviewGap: Int = 0

    private var primaryHeight: Int = 0
    private var endOffset: Int = 0

    private var defaultButtonColor: Int = 0
    private val meBarColor: Int

    private var recyclerView: RecyclerView? = null
    private var pendingRequestCount = 0

    private val defaultBubbleColor: Int
    private var textColor: Int = 0

    private var currentUser: UserInfo? = null
    private val rippleBackground: Int

    private val bubbleInset: Int
    private val weBarColor: Int

    private val avatarSize: Int
    private var loadMoreAnswersListener: LoadMoreAnswersListener? = null
    private var chatCallbacks: ChatCallbacks? = null
    private var searchTypeListener: SearchTypeListener? = null
    lateinit var appSettings: AccountTypeProvider

    lateinit var removeCommentUseCase: PageCommentUseCase

    lateinit var removeCommentAndBanUserUseCase: RemoveCommentAndBanUseCase

    lateinit var userEmojiRouter: EmojiReactionController

    private var chatActions: PostListCallback? = null
    lateinit var chatRouter: EmojiCache2
    private var chatMessageActions: ChatMessageActionsPresenter? = null

    lateinit var chatActions2: SchedulerProvider

    lateinit var linkHandler: EmojiParser

    private val sharedPostMediaContainerOffset: Int by lazy(Dp38Provider.instance)
    private val groupRepository: GroupRepository by lazy(FiveDpProvider.instance)
    private val sharedPostStartPadding: Int by lazy(DpToPixelsLambda.INSTANCE)
    private val sharedPostEndPadding: Int by lazy(DatabaseProvider.INSTANCE)
    private val pageRepository: PagesRepository by lazy(PageRepositoryProvider.INSTANCE)
    private val timelinePostVisibilityClient: TimelinePostVisibilityClient by lazy(ContextComponentLambda.INSTANCE)

    private val postDataSource: PostDataSource by lazy(AppComponentProvider2.INSTANCE)
    private val commentDataSource: CommentDataSource by
        lazy(CommentDataSourceProvider.instance)

    private val replyDataSource: ReplyDataSource by lazy(AppComponentProvider3.INSTANCE)

    private val chatMessageDataSource: ChatMessageDataSource by
        lazy(ComponentProvider.INSTANCE)

    init {
        this.activity = activity
        bubbleInset =
            App.getInjector().resources.getDimensionPixelSize(R.dimen.dimen_mini)
        backgroundPadding =
            App.getInjector().resources.getDimensionPixelSize(R.dimen.dimen_normal)
        avatarMarginStart =
            App.getInjector().resources.getDimensionPixelSize(R.dimen.chat_bubble_avatar_margin_start)
        defaultButtonColor = TeamColorHelper.getTeamColor()
        enabled = true
        imageContext = activity
        currentUser = UserInfoCache.getUserInfo()
        textColor = ViewStyler.getColor(activity, android.R.attr.textColor)
        meBarColor = ContextCompat.getColor(activity, R.color.color_me)
        weBarColor = ContextCompat.getColor(activity, R.color.color_we)
        disabledColor = ContextCompat.getColor(activity, R.color.app_gray)
        appliedButtonColor = ContextCompat.getColor(activity, R.color.app_green)
        defaultMapTitleColor = ContextCompat.getColor(activity, R.color.app_red)
        defaultButtonColor = TeamColorHelper.getTeamColor()
        defaultBubbleColor = ViewStyler.getColor(activity, R.attr.plateColor)
        // This resolves the theme's selectableItemBackground to a resource id, so it can later be
        // set as a background.
        run {
            val typedValue = TypedValue()
            App.getInjector().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            rippleBackground = typedValue.resourceId
        }
        // This must run after activity is assigned above, since computeSizes reads the display
        // size and content top from it.
        computeSizes()


        avatarSize = activity.resources.getDimensionPixelSize(R.dimen.avatar_normal)
        App.getKodein2().inject(this)
    }

    // Derives the media and bubble sizes from the current screen size and orientation
    private fun computeSizes() {
        this.updateFeatureFlag()
        val pt = ScreenUtils.isPortrait()
        val size: Point = ScreenUtils.getDisplaySize(activity)
        availableWidth = size.x

        // Chat screens cap media at half the display height. Other modes get the height left under
        // the action bar and the activity's content top.
        val availableHeight = if (mode == NavigationSource.CHAT
            || mode == NavigationSource.SECRET_CHAT
        ) {
            size.y / 2
        } else {
            size.y - ScreenUtils.getActionBarSize() -
                    activity.getContentTop()
        }

        val r = App.getInjector().resources
        val horizontalInset = r.getDimensionPixelSize(R.dimen.comment_photo_padding)
        val maxCap = r.getDimensionPixelSize(R.dimen.mediaContainerSize)


        // In portrait the width is capped at mediaContainerSize and the height is left uncapped.
        // In landscape the height is capped first and the width is derived from it.
        if (pt) {
            collapsedImageWidth = if (availableWidth > maxCap) maxCap else availableWidth
            maxMediaHeight = availableHeight
        }
        else {
            maxMediaHeight =
                if (availableHeight > maxCap * ScreenUtils.getRatio34()) (maxCap * ScreenUtils.getRatio34()).toInt() else availableHeight
            collapsedImageWidth = (maxMediaHeight * ScreenUtils.getRatio43()).toInt()
        }


        val avatarSize = r.getDimensionPixelSize(R.dimen.item_group_avatar)
        val inset = r.getDimensionPixelSize(R.dimen.dimen_normal)
        maxBubbleWidth = maxMediaHeight
        // Width minus two avatars and four insets, for example 1080 - 2 * 48 - 4 * 16 = 920.
        maxBubbleHeight = availableWidth - 2 * avatarSize - 4 * inset


        // This is the smaller of the inset screen width and collapsedImageWidth. With a 1080
        // width, a 40 inset and a 900 image, it is 900.
        contentWidth = if (availableWidth - horizontalInset <= collapsedImageWidth)
            availableWidth - horizontalInset
        else
            collapsedImageWidth
        mediaHeightScaled = (collapsedImageWidth * ScreenUtils.getRatio169()).toInt()


        val avatarOffset = r.getDimensionPixelSize(R.dimen.dimen_smaller)
        chatMarginStart = (collapsedImageWidth - avatarOffset) / 2
        collapsedAlbumHeight = (collapsedImageWidth * ScreenUtils.getRatio169()).toInt()
        // Integer division runs before the multiply. With collapsedImageWidth 900 and avatarOffset
        // 10, 890 / 3 = 296 and 296 * 2 = 592, so primaryHeight below is 900 - 592 - 10 = 298.
        pendingRequestCount = (collapsedImageWidth - avatarOffset) / 3 * 2
        halfPreviewGap = (collapsedAlbumHeight - avatarOffset) / 2
        primaryHeight = collapsedImageWidth - pendingRequestCount - avatarOffset


        // Shared posts are narrower by the media container offset
        expandedImageWidth = collapsedImageWidth - sharedPostMediaContainerOffset
        bubbleMargin = (expandedImageWidth - avatarOffset) / 2
        expandedAlbumHeight = (expandedImageWidth * ScreenUtils.getRatio169()).toInt()


        // Same two-thirds split as the collapsed values, taken from expandedImageWidth instead of
        // collapsedImageWidth.
        endOffset = (expandedImageWidth - avatarOffset) / 3 * 2
        innerHalfPreview = (expandedAlbumHeight - avatarOffset) / 2
        contentSpacing = expandedImageWidth - endOffset - avatarOffset


    }

    private fun bindHolderClicks(holder: ChatMessageBaseViewHolder, post: ViewPost) {
        holder.clickTarget.setOnClickListener(ChatMessageActionListener(this, holder, post))
        // Long-click is enabled explicitly so the long-click listener below receives events on the
        // root.
        holder.root.isLongClickable = true
        holder.root.setOnLongClickListener(ChatMessageLongClickListener3(this, post, holder))
    }

    val recycler: RecyclerView?
        get() = recyclerView



    var isSelectionMode: Boolean
        get() = selectionMode
        set(value) {
            selectionMode = value
        }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Sizes are cached when the binder is built. Call this after the screen size or orientation
     * changes, or the bound media keeps the old dimensions.
     */
    fun refreshSizes() {
        computeSizes()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    private fun fetchPostDetailsRx(post: ViewPost) {
        addSubscription(
            Single.fromCallable(PollVoteTask(this, post))
                .b(Lia.b())
                .a(Gfa.a())
                .a(PollErrorHandler(this, post), ErrorLogConsumer2.instance))
    }

    private fun showPostDestinationDialog(post: Post) {
        val dialog = VisibilityDialog(
            activity,
            PostPublishListener(this, post),
            if (post.publicPost()) PostVisibility.PUBLIC else PostVisibility.PRIVATE
        ).dialog

        dialog.show()
    }

    private fun bindChatMessageSelection(
        post: ViewPost,
        holder: ChatMessageBaseViewHolder,
        message: ChatMessage
    ) {
        val isMenu = post.getBoolean(5)
        val selected: Boolean

        if (chatMessageActions?.isSelectionMode == true) {
            // The avatar is hidden or shown only for the current user's messages, and only when
            // isMenu is false. Other messages keep their avatar in both modes.
            if (message.currentUserMessage() && !isMenu) {

                holder.avatar.visibility = View.GONE
            }
            // Messages that are not selectable get no checkbox and are never highlighted, even in
            // selection mode.
            if (message.isSelectable) {
                holder.checkBox?.visibility = View.VISIBLE

                // Clear the listener before setting isChecked, because setting it fires any
                // attached listener and a recycled holder would report a selection change for the
                // wrong message.
                holder.checkBox?.setOnCheckedChangeListener(null)
                holder.checkBox?.isChecked = chatMessageActions?.isMessageSelected(message) == true

                selected = chatMessageActions?.isMessageSelected(message) == true
                holder.checkBox?.setOnCheckedChangeListener(ChatMessageCheckListener(this, holder, message))
            } else {
                selected = false
            }
        } else {
            if (message.currentUserMessage() && !isMenu) {

                holder.avatar.visibility = View.VISIBLE
            }
            holder.checkBox?.visibility = View.GONE
            selected = false
        }
        // This always runs, so a recycled holder loses a highlight left over from an earlier
        // message.
        holder.setRootHighlighted(selected)
    }

    private fun bindPollOption3(
        holder: PollOptionViewHolder,
        post: ViewPost,
        showExpandedOptions: Boolean
    ) {
        // The ViewPost must carry both a poll option and a post, otherwise these assertions throw.
        val pollOption = post.getPollOption()!!
        val pResource = post.getPost()!!
        // The container follows the whole poll, while the photo follows only this option. An
        // option without an image still keeps the container when other options have images.
        if (pResource.pollContainsImageOptions()) {
            holder.imageContainer.visibility = View.VISIBLE
        } else {
            holder.imageContainer.visibility = View.GONE
        }
        if (pollOption.imageUrl() != null) {
            holder.ivPhoto.visibility = View.VISIBLE
            // The height is set before loading, so the view reserves the preview height while the
            // image loads at the fixed DISPLAY_WIDTH.
            holder.ivPhoto.layoutParams.height = pollOption.imagePreviewHeight()
            ImageLoader.loadConditional(
                imageContext,
                pResource.attachmentHasLocalUrls(),
                pollOption.imageUrl(),
                holder.ivPhoto,
                PollOption.DISPLAY_WIDTH.toInt(),
                pollOption.imagePreviewHeight()
            )
            // Debounced, so rapid repeated taps on the photo do not trigger the action several
            // times.
            clickWithDebounce(holder.ivPhoto,
                PollVoteAction(this, showExpandedOptions, pResource, pollOption, holder))
        } else
            holder.ivPhoto.visibility = View.GONE

        if (!TextUtils.isEmpty(post.getPollOption()?.text())) {
            holder.tvOption.visibility = View.VISIBLE
            holder.tvOption.text = post.getPollOption()?.text()
        } else {
            holder.tvOption.visibility = View.GONE
        }
    }

    private fun reloadPost(post: ViewPost, postSubscribed: Boolean) {
        // Nothing is subscribed when there is no connection. The subscription is held by the
        // activity's subscriptions.
        if (NetworkUtils.ensureConnected(activity)) {
            activity.subscriptions.b(
                ffa.b(
                    FollowToggleTask(this, post, postSubscribed))

                    .b(Lia.b())
                    .c())
        }
    }

    fun setTextSelectable(textSelectable: Boolean) {
        this.textSelectable = textSelectable
    }

}
