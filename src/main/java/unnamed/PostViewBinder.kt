/*
 * Fills RecyclerView holders for feed posts, comments and replies, polls, events, chat messages
 * and search results from ViewPost models, and attaches listeners that call back into this
 * binder's navigation and network helpers. computeSizes turns the screen size and the current mode
 * into width and height fields that every photo, GIF, video and chat-bubble binder reads, so it
 * must run again through refreshSizes when the screen or mode changes. Shared state such as mode,
 * imageContext, enabled, expanded and the chat selection presenter decides which branch each bind
 * takes. Background work subscribes on the io scheduler and delivers results on the main thread,
 * and each subscription is added to the owning fragment's or activity's disposables.
 */
package unnamed

import io.reactivex.Completable
import mewe.emoji.ui.widget.PostEmojiPickerButton
import mewe.emoji.ui.widget.EmojiconsWidget
import kotlin.jvm.internal.Ref
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.graphics.Point
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.application.DataManager
import com.cyvovel.ui.dialog.AddContactDialog
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.component.group.repository.GroupRepository
import com.cyvovel.component.pages.PagesRepository
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.postDestination.PostVisibility
import com.cyvovel.ui.dialog.VisibilityDialog
import com.cyvovel.util.TeamColorHelper
import android.support.v4.app.Fragment
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import com.cyvovel.common.android.setVisible
import com.cyvovel.common.android.widget.ColorFilterLinearLayout
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.PostMediaType
import com.cyvovel.sqlite.model.Reply
import com.cyvovel.ui.adapter.holder.AnswerActionsViewHolder
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder
import com.cyvovel.ui.adapter.holder.PostHeaderViewHolder
import android.content.Context
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.type.ChatType
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.ChatMessageStickerViewHolder
import com.cyvovel.ui.adapter.holder.PostAlbumNameViewHolder
import com.cyvovel.ui.adapter.holder.PostAlbumPreviewViewHolder
import com.cyvovel.ui.adapter.holder.PostGifViewHolder
import com.cyvovel.ui.adapter.holder.PostPhotoViewHolder
import com.cyvovel.ui.adapter.holder.PostTextViewHolder
import com.cyvovel.ui.adapter.holder.PostVideoViewHolder
import com.cyvovel.util.helpers.text.TextHelper
import com.pnikosis.materialishprogress.ProgressWheel
import android.widget.LinearLayout
import com.cyvovel.model.entity.events.Event
import com.cyvovel.ui.adapter.holder.AnswerHeaderViewHolder
import com.cyvovel.ui.adapter.holder.AnswerLoadMoreViewHolder
import com.cyvovel.ui.adapter.holder.EventViewHolder
import com.cyvovel.ui.adapter.holder.PostActionsViewHolder
import com.cyvovel.ui.adapter.holder.PostAdminActionsViewHolder
import mewe.emoji.ui.widget.EmojiReactionView
import android.graphics.Color
import android.graphics.PorterDuff
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.ui.adapter.holder.AnswerGifViewHolder
import com.cyvovel.ui.adapter.holder.AnswerPhotoViewHolder
import com.cyvovel.ui.adapter.holder.AnswerTextViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageMapViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageTextViewHolder
import com.cyvovel.ui.adapter.holder.PostStickerViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionFooterViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollQuestionViewHolder
import com.cyvovel.ui.component.audio.AudioPlayerManager
import com.cyvovel.ui.component.audio.FeedAudioPlayerView
import android.widget.TextView
import com.cyvovel.model.type.AttachmentType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.adapter.holder.ChatMessageAudioViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingAnotherMeWeViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingAnotherViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingMeWeViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingSentViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDocumentViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageGifViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessagePhotoViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageVideoViewHolder
import com.cyvovel.ui.adapter.holder.PastCallViewHolder
import com.cyvovel.ui.media.AttachmentPreviewPresenter
import com.cyvovel.ui.media.ContentCache
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.ui.adapter.SearchAdapter
import com.cyvovel.ui.adapter.holder.ChatMessageTimestampViewHolder
import com.cyvovel.ui.adapter.holder.SearchGroupViewHolder
import com.cyvovel.ui.adapter.holder.SearchMemberViewHolder
import com.cyvovel.ui.adapter.holder.SearchPageViewHolder
import com.cyvovel.ui.adapter.holder.SearchPostHeaderViewHolder
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.ImageViewActivity
import com.cyvovel.ui.adapter.holder.SearchChatMessageViewHolder
import com.cyvovel.ui.adapter.holder.SearchChatThreadViewHolder
import com.cyvovel.ui.adapter.holder.SearchLabelViewHolder
import com.cyvovel.ui.component.robotchat.RobotChat
import com.cyvovel.ui.component.video.VideoViewActivity
import com.cyvovel.util.VideoResolutionPicker
import kotlin.Lazy


/**
 * The constructor reads theme colors and dimensions, runs computeSizes and only then injects its
 * dependencies through App.component, so the lateinit fields (appSettings, userEmojiRouter and the
 * rest) cannot be read until construction has finished.
 */
class PostViewBinder(activity: BaseActivity, var mode: NavigationSource) {
    /**
     * Read by bindMessageHeader: when true and the view post's flag at index 5 is false, the
     * sender's name is shown beside the bubble in place of the date.
     */
    var isCompactMode = false
    /**
     * Read by bindAnswerHeader, where the delete-and-ban menu option is offered only while this is
     * true.
     */
    var expanded: Boolean = false
    /**
     * Combined in isEnabledFor; while false, every isEnabledFor call returns false, so bindHeader
     * and bindAnswerHeader take their other avatar-loader branch.
     */
    var enabled: Boolean
    /**
     * Owner handed to ImageLoader, to startActivityForResult and, through the owner getter, to
     * addSubscription; it starts as the activity and setFragment replaces it with a fragment.
     */
    var imageContext: Any

    var compact = false
    var hidden = false
    val activity: BaseActivity

    val disabledColor: Int
    val appliedButtonColor: Int
    val defaultMapTitleColor: Int
    var textSelectable = false
    /**
     * Its only setter is the isSelectionMode property, so outside code reads and writes the flag
     * through that property.
     */
    var selectionMode: Boolean = false
        private set

    /**
     * Screen width in pixels as of the last computeSizes; applyHorizontalPadding centres narrower
     * content inside it.
     */
    var availableWidth: Int = 0
    /**
     * maxBubbleWidth and maxBubbleHeight bound computeScaledSize for chat attachments; the
     * disappearing-content binders use the smaller of the two as the side of a square bubble.
     */
    var maxBubbleWidth: Int = 0

    var maxBubbleHeight: Int = 0
    /**
     * Base media width for a collapsed feed post; computeSizes derives contentWidth,
     * chatMarginStart, collapsedAlbumHeight and most other collapsed sizes from it.
     */
    var collapsedImageWidth: Int = 0

    var mediaHeightScaled: Int = 0
    /**
     * Height limit for post and answer media; in portrait it equals the available height, in
     * landscape it is capped by the media container size.
     */
    var maxMediaHeight: Int = 0

    var collapsedAlbumHeight: Int = 0
    /**
     * Media width for a post bound as a whole item; the binders pick it over collapsedImageWidth
     * when wholeItem is true.
     */
    var expandedImageWidth: Int = 0

    var bubbleMargin: Int = 0
    /**
     * Added to a photo's height to size the holder's background view, so the background extends
     * past the photo by this amount.
     */
    val backgroundPadding: Int

    val avatarMarginStart: Int

    var contentSpacing: Int = 0
    var contentWidth: Int = 0

    var chatMarginStart: Int = 0
    var expandedAlbumHeight: Int = 0

    var innerHalfPreview: Int = 0
    var halfPreviewGap: Int = 0

    var primaryHeight: Int = 0
    var endOffset: Int = 0

    var defaultButtonColor: Int = 0
    val meBarColor: Int

    var recyclerView: RecyclerView? = null
    /**
     * Set by computeSizes to two thirds of (collapsedImageWidth minus the smaller dimension),
     * rounded down by integer division, and then subtracted when primaryHeight is computed.
     */
    var pendingRequestCount = 0

    val defaultBubbleColor: Int
    var textColor: Int = 0

    var currentUser: UserInfo? = null
    /**
     * Resource id of the theme's selectableItemBackground; bindPostActions applies it to emoji,
     * share and comment buttons only while they carry a click listener and clears the background
     * otherwise.
     */
    val rippleBackground: Int

    /**
     * Twice this value becomes the top padding of a chat row in bindChatBubble whenever the flag
     * at index 5 is false.
     */
    val bubbleInset: Int
    val weBarColor: Int

    val avatarSize: Int
    var loadMoreAnswersListener: LoadMoreAnswersListener? = null
    var chatCallbacks: ChatCallbacks? = null
    var searchTypeListener: SearchTypeListener? = null
    /**
     * Injected in the init block; its isPro and isConsumer flags gate the visibility icon,
     * featured medal, answer menu options, group buttons and call paywall.
     */
    lateinit var appSettings: AccountTypeProvider

    lateinit var removeCommentUseCase: PageCommentUseCase

    lateinit var removeCommentAndBanUserUseCase: RemoveCommentAndBanUseCase

    lateinit var userEmojiRouter: EmojiReactionController

    var chatActions: PostListCallback? = null
    lateinit var chatRouter: EmojiCache2
    var chatMessageActions: ChatMessageActionsPresenter? = null

    lateinit var chatActions2: SchedulerProvider

    lateinit var linkHandler: EmojiParser

    /**
     * Read for the first time inside computeSizes during init, so the lazy initialiser runs then;
     * expandedImageWidth is collapsedImageWidth minus this offset.
     */
    val sharedPostMediaContainerOffset: Int by lazy(Dp38Provider)
    val groupRepository: GroupRepository by lazy { App.component.provideGroupRepository() }
    val sharedPostStartPadding: Int by lazy(FiveDpProvider)
    val sharedPostEndPadding: Int by lazy(DpToPixelsLambda)
    val pageRepository: PagesRepository by lazy(PageRepositoryProvider)

    /**
     * Repositories and the publish API are resolved lazily from App.component, so nothing is
     * created until a listener or bind first touches them.
     */
    val postDataSource: PostDataSource by lazy { App.component.providePostDataSource() }
    val commentDataSource: CommentRepository by lazy { App.component.provideCommentRepository() }

    val replyDataSource: ReplyRepository by lazy(AppComponentProvider3)

    val chatMessageDataSource: ChatMessageStore by lazy(ComponentProvider)

    val postPublishService: PostPublishApi by lazy { App.component.retrofit.create(PostPublishApi::class.java) }

    /**
     * Property initialisers and init blocks run in declaration order, so every field computeSizes
     * writes here must be declared above this block or its later initialiser would overwrite it.
     */
    init {
        this.activity = activity
        bubbleInset =
            App.context.resources.getDimensionPixelSize(R.dimen.dimen_mini)
        backgroundPadding =
            App.context.resources.getDimensionPixelSize(R.dimen.dimen_normal)
        avatarMarginStart =
            App.context.resources.getDimensionPixelSize(R.dimen.chat_bubble_avatar_margin_start)
        defaultButtonColor = TeamColorHelper.getTeamColor()
        enabled = true
        imageContext = activity
        currentUser = UserInfoCache.getUserInfo()
        // Theme text color; it tints enabled action icons and labels, while disabledColor tints
        // the ones that cannot be used.
        textColor = ViewStyler.getColor(activity, android.R.attr.textColor)
        meBarColor = ContextCompat.getColor(activity, R.color.color_me)
        weBarColor = ContextCompat.getColor(activity, R.color.color_we)
        disabledColor = ContextCompat.getColor(activity, R.color.app_gray)
        appliedButtonColor = ContextCompat.getColor(activity, R.color.app_green)
        defaultMapTitleColor = ContextCompat.getColor(activity, R.color.app_red)
        defaultButtonColor = TeamColorHelper.getTeamColor()
        defaultBubbleColor = ViewStyler.getColor(activity, R.attr.plateColor)
        // resolveAttribute fills the TypedValue, and only its resourceId is kept so it can be
        // passed to setBackgroundResource later.
        rippleBackground = TypedValue().let {
            App.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
            it.resourceId
        }
        // Fills all derived size fields before any bind can run; it reads the lazy
        // sharedPostMediaContainerOffset but none of the injected fields, which are still unset
        // here.
        computeSizes()


        avatarSize = activity.resources.getDimensionPixelSize(R.dimen.avatar_normal)
        // Fills the lateinit fields; nothing above this line may use appSettings, userEmojiRouter
        // or the other injected members.
        App.component.inject(viewHolder = this)
    }

    // Derives the media and bubble sizes from the current screen size and orientation
    fun computeSizes() {
        // Re-reads the network flag so that each size refresh also refreshes the choice between
        // animated and still media loading.
        this.updateFeatureFlag()
        val pt = ScreenUtils.isPortrait()
        val size: Point = ScreenUtils.getDisplaySize(activity)
        availableWidth = size.x

        // Chat modes give media at most half the screen height; other modes subtract the action
        // bar and the content top from the full height.
        val availableHeight = if (mode == NavigationSource.CHAT
            || mode == NavigationSource.SECRET_CHAT
        ) {
            size.y / 2
        } else {
            size.y - ScreenUtils.getActionBarSize() -
                    activity.getContentTop()
        }

        val r = App.context.resources
        val horizontalInset = r.getDimensionPixelSize(R.dimen.comment_photo_padding)
        val maxCap = r.getDimensionPixelSize(R.dimen.mediaContainerSize)


        // In portrait the width is capped at the media container size; e.g. with a 1080 px screen
        // and a 960 px cap, collapsedImageWidth becomes 960 and maxMediaHeight keeps the whole
        // available height.
        if (pt) {
            collapsedImageWidth = if (availableWidth > maxCap) maxCap else availableWidth
            maxMediaHeight = availableHeight
        }
        else {
            // In landscape the height is capped first (container size times the getRatio34 factor)
            // and the width is then derived from that height with getRatio43, so media keeps one
            // fixed aspect.
            maxMediaHeight =
                if (availableHeight > maxCap * ScreenUtils.getRatio34()) (maxCap * ScreenUtils.getRatio34()).toInt() else availableHeight
            collapsedImageWidth = (maxMediaHeight * ScreenUtils.getRatio43()).toInt()
        }


        val avatarSize = r.getDimensionPixelSize(R.dimen.item_group_avatar)
        val inset = r.getDimensionPixelSize(R.dimen.dimen_normal)
        maxBubbleHeight = maxMediaHeight
        // Leaves room for an avatar on each side and four insets; e.g. 1080 − 2·40 − 4·16 = 936
        // px.
        maxBubbleWidth = availableWidth - 2 * avatarSize - 4 * inset


        // Equivalent to the smaller of (availableWidth − horizontalInset) and collapsedImageWidth;
        // when the two are equal the first one is used.
        contentWidth = if (availableWidth - horizontalInset <= collapsedImageWidth)
            availableWidth - horizontalInset
        else
            collapsedImageWidth
        mediaHeightScaled = (collapsedImageWidth * ScreenUtils.getRatio169()).toInt()


        val avatarOffset = r.getDimensionPixelSize(R.dimen.dimen_smaller)
        // Worked through with collapsedImageWidth 900 and avatarOffset 12: chatMarginStart = 888/2
        // = 444, pendingRequestCount = 888/3·2 = 592, primaryHeight = 900 − 592 − 12 = 296.
        chatMarginStart = (collapsedImageWidth - avatarOffset) / 2
        collapsedAlbumHeight = (collapsedImageWidth * ScreenUtils.getRatio169()).toInt()
        pendingRequestCount = (collapsedImageWidth - avatarOffset) / 3 * 2
        halfPreviewGap = (collapsedAlbumHeight - avatarOffset) / 2
        primaryHeight = collapsedImageWidth - pendingRequestCount - avatarOffset


        // Shared posts are narrower by the media container offset
        expandedImageWidth = collapsedImageWidth - sharedPostMediaContainerOffset
        // The same halving and two-thirds split as the collapsed fields, applied to the narrower
        // expanded width; bindMultiImage uses bubbleMargin as each photo's width in whole-item
        // mode.
        bubbleMargin = (expandedImageWidth - avatarOffset) / 2
        expandedAlbumHeight = (expandedImageWidth * ScreenUtils.getRatio169()).toInt()


        endOffset = (expandedImageWidth - avatarOffset) / 3 * 2
        innerHalfPreview = (expandedAlbumHeight - avatarOffset) / 2
        contentSpacing = expandedImageWidth - endOffset - avatarOffset


    }

    /**
     * A tap on the bubble and a long press on the whole row both go to listeners that capture this
     * binder, the holder and the post; long clicks are enabled explicitly so the row reports them.
     */
    fun bindHolderClicks(holder: ChatMessageBaseViewHolder, post: ViewPost) {
        holder.messageBubble.setOnClickListener(ChatMessageActionListener(this, holder, post))
        holder.root.isLongClickable = true
        holder.root.setOnLongClickListener(ChatMessageViewLongClickListener(this, post, holder))
    }

    val recycler: RecyclerView?
        get() = recyclerView



    /** Set while a link inside a post's text takes the tap, so the row's own click is skipped. */
    var isBusy = false

    /** True while the chat panel is shown over the feed; post rows then open nothing. */
    var isChatVisible = false

    var isClickEnabled = true

    fun setSpanClicked(clicked: Boolean) {
        isBusy = clicked
    }

    /**
     * Plain view onto selectionMode, the only route by which other code can change it.
     */
    var isSelectionMode: Boolean
        get() = selectionMode
        set(value) {
            selectionMode = value
        }

    fun isExpanded(): Boolean {
        return expanded
    }

    @JvmName("updateExpanded")
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun refreshSizes() {
        computeSizes()
    }

    @JvmName("updateEnabled")
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmName("updateCompact")
    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    /**
     * PollVoteTask runs on the io scheduler and PollErrorHandler receives its result on the main
     * thread; addSubscription ties the work to the fragment or activity that owns this binder.
     */
    fun votePoll(post: ViewPost) {
        addSubscription(
            Single.fromCallable(PollVoteTask(this, post))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PollErrorHandler(this, post), ErrorLogConsumer2))
    }

    /**
     * The dialog starts with PUBLIC selected when the post is public and PRIVATE otherwise;
     * PostPublishListener receives the choice.
     */
    fun showPostDestinationDialog(post: Post) {
        val dialog = VisibilityDialog(
            activity,
            PostPublishListener(this, post),
            if (post.publicPost()) PostVisibility.PUBLIC else PostVisibility.PRIVATE
        ).dialog

        dialog.show()
    }

    /**
     * Toggles the selection checkbox and row highlight depending on whether the chat presenter is
     * in selection mode; bindChatMessage calls it after bindAvatar so it can hide the avatar that
     * bindAvatar just showed.
     */
    fun bindChatMessageSelection(
        post: ViewPost,
        holder: ChatMessageBaseViewHolder,
        message: ChatMessage
    ) {
        val isMenu = post.getBoolean(5)
        val selected: Boolean

        // A null presenter counts as not selecting, because the comparison with true fails on
        // null.
        if (chatMessageActions?.isSelectionMode == true) {
            if (message.currentUserMessage() && !isMenu) {

                holder.avatar.visibility = View.GONE
            }
            if (message.isSelectable) {
                holder.checkBox?.visibility = View.VISIBLE

                // The old listener is detached before isChecked is set, so setting the state of a
                // recycled checkbox cannot fire the previous message's listener.
                holder.checkBox?.setOnCheckedChangeListener(null)
                holder.checkBox?.isChecked = chatMessageActions?.isMessageSelected(message) == true

                selected = chatMessageActions?.isMessageSelected(message) == true
                holder.checkBox?.setOnCheckedChangeListener(ChatMessageCheckListener(this, holder, message))
            } else {
                selected = false
            }
        } else {
            // Out of selection mode the avatar of the current user's message is shown again when
            // the index-5 flag is false, undoing what selection mode hid.
            if (message.currentUserMessage() && !isMenu) {

                holder.avatar.visibility = View.VISIBLE
            }
            holder.checkBox?.visibility = View.GONE
            selected = false
        }
        holder.setRootHighlighted(selected)
    }

    /**
     * Both pollOption and post must be set on the view post; the !! operators throw otherwise.
     */
    fun bindPollOption3(
        holder: PollOptionViewHolder,
        post: ViewPost,
        showExpandedOptions: Boolean
    ) {
        val pollOption = post.pollOption!!
        val pResource = post.post!!
        // Decided per poll rather than per option, so every option row of a poll that has any
        // image option reserves the image container, even one whose own option has no image.
        if (pResource.pollContainsImageOptions()) {
            holder.imageContainer.visibility = View.VISIBLE
        } else {
            holder.imageContainer.visibility = View.GONE
        }
        if (pollOption.imageUrl() != null) {
            holder.ivPhoto.visibility = View.VISIBLE
            // The view height is set before loading so the row reserves its final height; the
            // width passed to the loader is PollOption.DISPLAY_WIDTH.
            holder.ivPhoto.layoutParams.height = pollOption.imagePreviewHeight()
            ImageLoader.loadConditional(
                imageContext,
                pResource.attachmentHasLocalUrls(),
                pollOption.imageUrl(),
                holder.ivPhoto,
                PollOption.DISPLAY_WIDTH.toInt(),
                pollOption.imagePreviewHeight()
            )
            // The photo tap is debounced, and showExpandedOptions is passed through to
            // PollVoteAction together with the poll, the option and the holder.
            holder.ivPhoto.clickWithDebounce(PollVoteAction(this, showExpandedOptions, pResource, pollOption, holder))
        } else
            holder.ivPhoto.visibility = View.GONE

        if (!TextUtils.isEmpty(post.pollOption?.text())) {
            holder.tvOption.visibility = View.VISIBLE
            holder.tvOption.text = post.pollOption?.text()
        } else {
            holder.tvOption.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless NetworkUtils.ensureConnected passes; FollowToggleTask then runs on the
     * io scheduler and is added to the activity's disposables with no callbacks on the main
     * thread.
     */
    fun setPostFollowed(post: ViewPost, follows: Boolean) {
        if (NetworkUtils.ensureConnected(activity)) {
            activity.disposables.add(
                Completable.fromAction(
                    FollowToggleTask(this, post, follows))

                    .subscribeOn(Schedulers.io())
                    .subscribe())
        }
    }

    @JvmName("updateTextSelectable")
    fun setTextSelectable(textSelectable: Boolean) {
        this.textSelectable = textSelectable
    }

    // ---- from PostViewBinder.2.kt (class PostViewBinder(private val context: BaseActivity))



    var chatActionsHolder: ChatMessageActionsPresenter? = null

    var postListCallback: PostListCallback? = null
    /**
     * Declared below the init block, so this initialiser runs after init's computeSizes and stores
     * a fresh isFastNetwork reading; updateFeatureFlag refreshes it later.
     */
    var featureEnabled: Boolean = NetworkUtils.isFastNetwork()

    // Sizes of the first (large) and the other (small) photos in the three-photo layout
    var largeWidth = 0
    var largeHeight = 0
    var smallWidth = 0
    var smallHeight = 0
    var compactLargeWidth = 0
    var compactLargeHeight = 0
    var compactSmallWidth = 0
    var compactSmallHeight = 0

    /**
     * Needs at least three photo-type medias, since indices 0 to 2 are read unguarded; non-photo
     * medias are filtered out first.
     */
    fun bindMedia(post: Post, holder: MultiPhotoViewHolder, compact: Boolean) {
        applyHorizontalPadding(holder.root, compact)
        val medias = post.medias.filter { it.type() == PostMediaType.PHOTO }
        val width: Int
        val height: Int
        val thirdWidth: Int
        val thirdHeight: Int
        // compact picks the compact size set; the first photo gets the large size, the second and
        // third the small one.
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
        loadImageWithProgress(medias[0].imageUrl(), Point(width, height), holder.firstPhoto, holder.firstProgress, medias[0].localUrl())
        loadImageWithProgress(medias[1].imageUrl(), Point(thirdWidth, thirdHeight), holder.secondPhoto, holder.secondProgress, medias[1].localUrl())
        loadImageWithProgress(medias[2].imageUrl(), Point(thirdWidth, thirdHeight), holder.thirdPhoto, null, medias[2].localUrl())
        // In compact mode a single listener on the whole row opens the post; otherwise each of the
        // three photos gets its own debounced handler with the filtered media list.
        if (compact) {
            holder.root.setOnClickListener(PostClickListener(this, post))
        } else {
            holder.firstPhoto.clickWithDebounce(PostPhotoOpenAction(this, post, medias, holder))
            holder.secondPhoto.clickWithDebounce(SecondPhotoAction(this, post, medias, holder))
            holder.thirdPhoto.clickWithDebounce(ThirdPhotoBinder(this, post, medias, holder))
        }
        // Counts all medias of the post, not only photos; e.g. five medias show the "more" overlay
        // with 5 − 3 = 2.
        if (post.mediasCount() > 3) {
            holder.moreWrapper.visibility = View.VISIBLE
            holder.moreText.text = context.getString(R.string.feed_text_images_more, post.mediasCount() - 3)
        } else {
            holder.moreWrapper.visibility = View.GONE
        }
        // Reads the first photo's height that loadImageWithProgress set just above, so this line
        // has to stay after the loads.
        holder.background?.layoutParams?.let { params -> params.height = holder.firstPhoto.layoutParams.height + backgroundPadding }
    }

    /**
     * Only bubbles that are ColorFilterLinearLayout views are styled, and margins are changed only
     * when the layout params are MarginLayoutParams.
     */
    fun bindChatBubble(holder: ChatMessageBaseViewHolder, post: ViewPost) {
        val consequent = post.getBoolean(5)
        val chatMessage = post.chatMessage!!
        val bubble = holder.messageBubble
        if (bubble is ColorFilterLinearLayout) {
            val params = bubble.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                var margin = avatarMarginStart
                // The index-5 flag adds 7 dp to the margin and, below, drops the top padding to 0
                // and switches to the consequent bubble drawables.
                if (consequent) {
                    margin += ScreenUtils.dpToPx(7F)
                }
                // The current user's bubble gets its margin on the end side, other senders'
                // bubbles on the start side.
                when (chatMessage.currentUserMessage()) {
                    true -> params.marginEnd = margin
                    false -> params.marginStart = margin
                }

                val top = if (consequent) 0 else bubbleInset * 2
                holder.root.setPadding(holder.root.paddingLeft, top, holder.root.paddingRight, 0)
            }

            val bubbleId =  if (consequent) {
                if (chatMessage.currentUserMessage()) R.drawable.chat_bubble_consequent else R.drawable.chat_bubble_consequent_another
            } else {
                if (chatMessage.currentUserMessage()) R.drawable.chat_bubble_my else R.drawable.chat_bubble_another
            }
            // The current user's bubble color comes from the view post's integer at index 2; other
            // senders use the theme's plate color, and expiring messages (expiresIn non-zero)
            // override the current user's color below.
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

    @JvmName("updateChatActionsHolder")
    fun setChatActionsHolder(chatActionsHolder: ChatMessageActionsPresenter?) {
        this.chatMessageActions = chatActionsHolder
    }

    @JvmName("updateMode")
    fun setMode(mode: NavigationSource) {
        this.mode = mode
    }

    fun updateFeatureFlag() {
        this.featureEnabled = NetworkUtils.isFastNetwork()
    }

    /**
     * A Reply has no reply container; any other answer is cast to Comment, which throws if the
     * answer is null or of another type.
     */
    fun bindReplyContainer(post: ViewPost, holder: AnswerActionsViewHolder) {
        if (post.answer is Reply) {
            holder.replyContainer.visibility = View.GONE
        } else {
            holder.replyContainer.visibility = View.VISIBLE
            val reply = post.answer as Comment
            // In REPLY mode the container is hidden as well, so replies to replies are not
            // offered.
            if (mode ==NavigationSource.REPLY) {
                holder.replyContainer.visibility = View.GONE
            } else {
                // A count of zero hides the counter instead of showing 0.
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

    /**
     * The post must be set on the view post; each branch below both sets and clears listeners and
     * visibilities, because holders are recycled between posts.
     */
    fun bindHeader(holder: PostHeaderViewHolder, viewPost: ViewPost, isNSFWEnabled: Boolean) {
        val post = viewPost.post!!

        holder.ownerName.movementMethod = LinkMovementMethod()
        holder.ownerName.setOnTouchListener(LinkTouchListener())
        holder.ownerName.text = viewPost.getCharSequence(11)
        val resharedPost = post.resharedPost
        // The span listener is replaced on every bind so taps on the owner-name spans act on this
        // post and its reshared post.
        viewPost.onSpanClickListener = PostSpanClickListener(this, resharedPost, isNSFWEnabled, ref(post))
        if (post.pageId() != null && post.postedByPage()) {
            // handle page post

            if (mode ==NavigationSource.HOME || !isEnabledFor(post.isNSFWAvatar(), post.currentUserPost())) {
                ImageLoader.loadSquareAvatar(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            } else {
                ImageLoader.loadAvatarRounded(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            }

            post.pageName()?.let {
                holder.ownerAvatar.clickWithDebounce(AvatarOpenAction(it, this, holder, ref<Any?>(post)))
            }
        } else {
            if (mode ==NavigationSource.HOME || !isEnabledFor(post.isNSFWAvatar(), post.currentUserPost())) {
                ImageLoader.loadAvatar(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            } else {
                ImageLoader.loadAvatarFallback(imageContext, post.ownerAvatar(), holder.ownerAvatar)
            }

            bindAvatar(holder.ownerAvatar, post.groupId(), post.ownerId(), post.ownerName())
        }

        // Shown only outside SEARCH mode, when NSFW mode is off and the post is featured; in HOME
        // mode the account must also be a consumer account.
        val showFeatured = mode !=NavigationSource.SEARCH && !isNSFWEnabled && post.isFeatured() && if (mode ==NavigationSource.HOME) {
            appSettings.isConsumer
        } else {
            true
        }
        holder.postFeaturedMedal?.setVisible(showFeatured)

        // Person posts route the name tap through bindAvatar; page posts get page listeners only
        // in NSFW mode or in SEARCH, COMMENT or REPLY mode, and otherwise the name's listener is
        // cleared.
        if (post.pageId() == null) {
            bindAvatar(holder.ownerName, post.groupId(), post.ownerId(), post.ownerName())
        } else if (isNSFWEnabled || mode ==NavigationSource.SEARCH || mode ==NavigationSource.COMMENT || mode ==NavigationSource.REPLY) {
            holder.ownerName.setOnClickListener(PageOpenClickListener(this, ref(post)))
            holder.ownerAvatar.setOnClickListener(PageClickListener(this, ref(post)))
        } else {
            holder.ownerName.setOnClickListener(null)
        }

        holder.postTime.text = viewPost.getCharSequence(5)

        holder.edited.visibility = View.GONE
        viewPost.getCharSequence(6)?.let {
            holder.edited.visibility = View.VISIBLE
            holder.tvEdited.text = it
        }

        // Receivers are listed for posts that belong to a chat thread, except in CHAT mode.
        if (post.chatThreadId() != null && mode !=NavigationSource.CHAT) {
            holder.receivers.visibility = View.VISIBLE
            bindReceivers(holder, viewPost, context)
        } else {
            holder.receivers.visibility = View.GONE
        }

        // Pro accounts see the public or private icon, and can tap the time row to change
        // visibility, only on "contacts" posts outside events that were not posted by a page.
        if (appSettings.isPro) {
            if (post.groupId() == "contacts" && !post.inEvent() && post.pageId() == null) {
                holder.icPublicVisibility.visibility = View.VISIBLE
                holder.layoutTimeInfo.setOnClickListener(PostVisibilityClickListener(this, ref(post)))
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

        // NSFW mode hides the options button; otherwise its listener receives both the post and
        // the view post.
        if (isNSFWEnabled) {
            holder.options?.visibility = View.GONE
        } else {
            holder.options?.visibility = View.VISIBLE
            holder.options?.setOnClickListener(PostOptionsClickListener(this, ref(post), viewPost))
        }
    }

    @JvmName("updateRecyclerView")
    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    @JvmName("updatePostListCallback")
    fun setPostListCallback(postListCallback: PostListCallback?) {
        this.postListCallback = postListCallback
    }

    @JvmName("updateLoadMoreAnswersListener")
    fun setLoadMoreAnswersListener(loadMoreAnswersListener: LoadMoreAnswersListener?) {
        this.loadMoreAnswersListener = loadMoreAnswersListener
    }

    @JvmName("updateSearchTypeListener")
    fun setSearchTypeListener(searchTypeListener: SearchTypeListener?) {
        this.searchTypeListener = searchTypeListener
    }

    @JvmName("updateChatCallbacks")
    fun setChatCallbacks(chatCallbacks: ChatCallbacks?) {
        this.chatCallbacks = chatCallbacks
    }

    // ---- from PostViewBinder.3.kt (class PostViewBinder( private val activity: BaseActivity, private val backgroundPadding: Int, ))

    var maxChars: Int = 0


    /**
     * Binds content for chat message
     */
    fun bindStickerMessage(viewPost: ViewPost, holder: ChatMessageStickerViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        loadStickerImage(viewPost, holder.ivSticker)
    }

    /**
     * Runs the shared chat steps in a fixed order; bindChatMessageSelection must come after
     * bindAvatar because it may hide the avatar that bindAvatar made visible.
     */
    fun bindChatMessage(post: ViewPost, holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        bindChatBubble(holder, post)
        bindAvatar(holder, post)
        bindMessageHeader(post, holder, message)
        bindHolderClicks(holder, post)
        bindChatMessageSelection(post, holder, message)
        updateProgress(holder, message)
        bindEmojis(post, holder, message)
    }

    /**
     * When the index-5 flag is set the avatar is hidden and no loader or listener is attached.
     */
    fun bindAvatar(holder: ChatMessageBaseViewHolder, post: ViewPost) {
        val message = post.chatMessage!!
        val isDmChat = post.getBoolean(5)
        if (isDmChat) {
            holder.avatar.visibility = GONE
        } else {
            holder.avatar.visibility = VISIBLE
            ImageLoader.loadAvatar(imageContext, message.ownerAvatar(), holder.avatar)

            val chatThread = post.chatThread
            // Event and group chats use the thread's group id, which must be non-null there; every
            // other chat, including a missing thread, uses DM_GROUP_ID.
            val groupId = if (chatThread?.chatType() == ChatType.EVENTCHAT || chatThread?.chatType() == ChatType.GROUPCHAT) {
                chatThread!!.groupId()!!
            } else {
                DM_GROUP_ID
            }

            bindAvatar(holder.avatar, groupId, message.ownerId(), message.ownerName())
        }
    }

    /**
     * Decides between the date, the sender's name, or neither above the bubble, aligning whichever
     * is shown to the end side for the current user's messages and the start side for others.
     */
    fun bindMessageHeader(post: ViewPost, holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        val dateContainer = holder.dateContainer
        val participantName = holder.participantName


        // Holders whose layout lacks either view return here before any date or edited text is
        // set.
        if (dateContainer == null || participantName == null) {
            return
        }

        holder.tvPostDate?.transformationMethod = null
        holder.tvPostDate?.text = post.getCharSequence(5)

        holder.edited?.visibility = GONE
        val editedLabel = post.getCharSequence(6)
        if (editedLabel != null) {
            holder.edited?.visibility = VISIBLE
            holder.tvEdited?.text = editedLabel
        }

        participantName.text = message.ownerName()

        // The message equal to the presenter's currentMessage shows its date container and hides
        // the name.
        if (message == chatMessageActions?.currentMessage) {
            dateContainer.visibility = VISIBLE
            participantName.visibility = GONE

            val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            val gravity = if (message.currentUserMessage()) Gravity.END else Gravity.START
            params.gravity = gravity
            dateContainer.layoutParams = params
        } else {
            // Otherwise the name is shown only in compact mode for rows whose index-5 flag is
            // false; all other rows hide both views.
            if (isCompactMode && !post.getBoolean(5)) {
                participantName.visibility = VISIBLE
                dateContainer.visibility = GONE

                val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                val gravity = if (message.currentUserMessage()) Gravity.END else Gravity.START
                params.gravity = gravity
                participantName.layoutParams = params
            } else {
                dateContainer.visibility = GONE
                participantName.visibility = GONE
            }
        }
    }

    /**
     * Voting listeners are attached to the option text and the radio button unless the mode is
     * SHARING, which leaves the option display-only.
     */
    fun bindVotingPollOption(holder: PollOptionViewHolder, viewPost: ViewPost, isSearchContext: Boolean) {
        bindPollOption3(holder, viewPost, isSearchContext)

        if (this.mode == NavigationSource.SHARING) return

        holder.tvOption.setOnClickListener(PollOptionClickListener(this, isSearchContext, viewPost))
        holder.rbCheck?.setOnClickListener(PollOptionClickListener(this, isSearchContext, viewPost))
    }

    /**
     * Only posts that belong to a chat thread are looked up; when the store holds a chat message
     * for the post, its thread and message ids are broadcast.
     */
    fun broadcastPostChatMessageUpdated(post: ViewPost) {
        if (post.post!!.chatThreadId() != null) {
            val chatMessage = chatMessageDataSource.getPostMessage(post.post!!.id())
            if (chatMessage != null) {
                Broadcasts.broadcastChatMessageUpdated(chatMessage.threadId(), chatMessage.id())
            }
        }
    }

    /**
     * Returns silently when ensureConnected fails; AnswerFollowRunnable otherwise runs on the io
     * scheduler under the activity's disposables.
     */
    fun setAnswerFollowed(post: ViewPost, follows: Boolean) {
        if (!NetworkUtils.ensureConnected(activity)) return

        activity.disposables.add(
            Completable.fromAction(AnswerFollowRunnable(this, post, follows))
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    /**
     * The removal runs only through ConfirmDialogListener, after the user confirms.
     */
    fun confirmAlbumRemoval(post: ViewPost, context: Context) {
        DialogHelper.showConfirmDialog(
            context,
            context.getString(R.string.feed_text_confirm_album_removal),
            ConfirmDialogListener(this, post)
        )
    }

    /**
     * Local posts get the receivers label but no click listener.
     */
    fun bindReceivers(holder: PostHeaderViewHolder, post: ViewPost, context: Context) {
        val postModel = post.post!!
        holder.receivers.text = context.getString(R.string.new_post_label_receivers)

        if (postModel.local()) return

        holder.receivers.setOnClickListener(ChatReceiversClickListener(context, postModel))
    }

    /**
     * COMMENT mode and expanded posts show the char sequence at index 2, all other cases the one
     * at index 1; the span listener is replaced so span taps act on this post.
     */
    fun bindPostText(viewPost: ViewPost, holder: PostTextViewHolder) {
        val post = viewPost.post!!
        viewPost.onSpanClickListener = PostSpanClickListener2(this, holder, post)
        holder.postText.text = if (mode == NavigationSource.COMMENT || post.textExpanded())
            viewPost.getCharSequence(2)
        else
            viewPost.getCharSequence(1)

        holder.textParent.setOnLongClickListener(PostLongClickListener(holder, post))
        holder.textParent.setOnClickListener(PostTextClickListener(this, post))

        TextHelper.disableInteraction(holder.postText)
    }


    /**
     * clickOnName makes the whole item open the album; otherwise only the optional album container
     * gets a debounced listener.
     */
    fun bindAlbumName(viewPost: ViewPost, viewHolder: PostAlbumNameViewHolder, clickOnName: Boolean) {
        val post = viewPost.post!!

        viewHolder.albumName.text = post.albumName()

        if (clickOnName) {
            viewHolder.itemView.setOnClickListener(AlbumNameClickListener(this, post))
        } else {
            viewHolder.albumContainer?.clickWithDebounce(AlbumContainerClickListener(this, post))
        }
    }

    /**
     * The description is the view post's index-2 char sequence, and wholeItem is passed to the
     * debounced listener.
     */
    fun bindAlbumPreview(viewPost: ViewPost, holder: PostAlbumPreviewViewHolder, wholeItem: Boolean) {
        val post = viewPost.post!!
        holder.albumPreviewTitle.text = post.albumPreviewName()
        holder.albumPreviewDescription.text = viewPost.getCharSequence(2)
        ImageLoader.loadRoundedTopPhoto(activity, post.albumPreviewImage(), holder.albumPreviewImage)

        holder.itemView.clickWithDebounce(AlbumPreviewClickListener(this, wholeItem, post))
    }

    /**
     * The editor opens only after GroupActions has resolved the post's group, through
     * PostEditingLauncher.
     */
    fun openPostEditor(post: Post, context: Context) {
        GroupActions.openGroup(activity, post.groupId(), PostEditingLauncher(context, post))
    }

    fun openAlbum(post: Post) {
        GroupActions.openGroup(activity, post.groupId, PostGroupCallback(this, post))
    }

    /**
     * The target width is the expanded or collapsed width, and BitmapUtils fits the media's own
     * size into that width and maxMediaHeight before the view is sized.
     */
    fun bindPhoto(post: Post, postMedia: PostMedia, holder: PostPhotoViewHolder, wholeItem: Boolean) {
        val postPhotoWidth = if (wholeItem) expandedImageWidth else collapsedImageWidth
        val postPhotoSize = BitmapUtils.computeScaledSize(postMedia.imageWidth(), postMedia.imageHeight(), postPhotoWidth, maxMediaHeight)
        val url = postMedia.imageUrl()
        loadImageWithProgress(url, postPhotoSize, holder.photo, holder.progress, postMedia.localUrl())

        if (wholeItem) {
            holder.itemView.setOnClickListener(PhotoItemClickListener(this, post))
        } else {
            holder.photo.clickWithDebounce(PhotoClickListener(this, post, postMedia, holder))
        }

        // Runs after the load because the background height is the photo height that
        // loadImageWithProgress has just set plus backgroundPadding.
        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.photo.layoutParams.height + backgroundPadding
            }
        }
    }

    /**
     * Whole items open from any tap; otherwise only posts whose isRefpost is true get a debounced
     * tap on the GIF.
     */
    fun bindGif(post: Post, postMedia: PostMedia, holder: PostGifViewHolder, wholeItem: Boolean) {
        val postPhotoWidth = if (wholeItem) expandedImageWidth else collapsedImageWidth
        val gifSize = BitmapUtils.computeScaledSize(postMedia.imageWidth(), postMedia.imageHeight(), postPhotoWidth, maxMediaHeight)
        loadPhotoImage(postMedia.imageUrl(), gifSize, holder, postMedia.localUrl())

        if (wholeItem) {
            holder.itemView.setOnClickListener(GifItemClickListener(this, post))
        } else if (post.isRefpost) {
            holder.photo.clickWithDebounce(GifClickListener(this, post, postMedia, holder))
        }

        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.photo.layoutParams.height + backgroundPadding
            }
        }
    }

    /**
     * The giphy link must be present; its own width and height are scaled into the chosen width
     * and maxMediaHeight.
     */
    fun bindGiphy(holder: PostGifViewHolder, viewPost: ViewPost, wholeItem: Boolean) {
        val postPhotoWidth = if (wholeItem) expandedImageWidth else collapsedImageWidth
        val giphyLink = viewPost.giphy!!
        val gifSize = BitmapUtils.computeScaledSize(giphyLink.width, giphyLink.height, postPhotoWidth, maxMediaHeight)

        loadGiphyImage(holder, giphyLink, gifSize)

        holder.photo.setOnClickListener(GiphyPostClickListener(this, wholeItem, viewPost))

        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.photo.layoutParams.height + backgroundPadding
            }
        }
    }

    /**
     * The view is resized and the progress wheel shown before loading, so a recycled holder does
     * not briefly show the previous image's size.
     */
    fun loadGiphyImage(holder: ProgressIconView, link: GiphyLink, gifSize: Point) {
        holder.imageView.layoutParams.height = gifSize.y
        holder.imageView.layoutParams.width = gifSize.x
        holder.icon.visibility = GONE
        holder.progressWheel.visibility = VISIBLE

        // With featureEnabled the animated GIF loads at once and any tap handler left from a
        // previous bind is removed; otherwise only a preview loads, and a tap hands the link to
        // GiphyClickListener.
        if (featureEnabled) {
            holder.imageView.setOnClickListener(null)
            ImageLoader.loadGiphyAnimated(
                imageContext, link, holder.imageView, gifSize, GiphyAnimationListener(holder)
            )
        } else {

            ImageLoader.loadGiphyPreview(imageContext, link, holder.imageView, gifSize, ImageLoadProgressListener(holder))
            holder.imageView.setOnClickListener(GiphyClickListener(this, holder, link, gifSize))

        }
    }

    /**
     * Sizes the view from imageSize, detaches any shared-element transition, then loads; local
     * images load without a progress wheel, remote ones show it until HideProgressOnLoadListener
     * fires.
     */
    fun loadImageWithProgress(
        url: String, imageSize: Point, imageView: ImageView,
        progressWheel: ProgressWheel?, local: Boolean,
    ) {
        imageView.layoutParams.height = imageSize.y
        imageView.layoutParams.width = imageSize.x
        ImageTransition.detach(imageView)

        if (local) {
            progressWheel?.visibility = GONE
            ImageLoader.loadSizedNoTransition(imageContext, url, imageView, imageSize)
        } else {
            progressWheel?.visibility = VISIBLE
            ImageLoader.loadSizedTransformed(imageContext, url, imageView, imageSize, HideProgressOnLoadListener(progressWheel))
        }
    }

    /**
     * Local files load without transition; remote images load through the double-transform call
     * when featureEnabled is set, otherwise a cropped still loads with the icon made visible.
     */
    fun loadPhotoImage(url: String, gifSize: Point, holder: ProgressIconView, local: Boolean) {
        holder.imageView.layoutParams.height = gifSize.y
        holder.imageView.layoutParams.width = gifSize.x
        holder.icon.visibility = GONE
        holder.progressWheel.visibility = GONE
        ImageTransition.detach(holder.imageView)

        if (local) {
            ImageLoader.loadSizedNoTransition(imageContext, url, holder.imageView, gifSize)
        } else if (featureEnabled) {
            ImageLoader.loadSizedDoubleTransform(imageContext, url, holder.imageView, gifSize, ShowProgressOnLoadListener(holder), HideProgressOnLoadListener(holder.progressWheel))
        } else {
            holder.icon.visibility = VISIBLE
            ImageLoader.loadSizedCropped(imageContext, url, holder.imageView, gifSize)
        }
    }

    /**
     * The preview always uses the collapsed width and mediaHeightScaled, whatever wholeItem is,
     * and the loader gets no progress listener.
     */
    fun bindVideo(viewPost: ViewPost, holder: PostVideoViewHolder, wholeItem: Boolean) {
        val postMedia = viewPost.postMedia!!
        val url = postMedia.imageUrl()
        val collapsedVideoSize = Point(collapsedImageWidth, mediaHeightScaled)
        holder.photo.layoutParams.height = collapsedVideoSize.y
        holder.photo.layoutParams.width = collapsedVideoSize.x

        ImageLoader.loadSizedTransformed(activity, url, holder.photo, collapsedVideoSize, null)
        // A tap plays the video full screen (whole item or not).
        holder.photo.setOnClickListener { openVideo(it.context, viewPost) }

        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.photo.layoutParams.height + backgroundPadding
            }
        }
    }

    /**
     * Needs at least two photo-type medias, read unguarded at indices 0 and 1; both photos get the
     * same size, bubbleMargin by expandedAlbumHeight for whole items and chatMarginStart by
     * collapsedAlbumHeight otherwise.
     */
    fun bindMultiImage(post: Post, holder: MultiPhotoViewHolder, wholeItem: Boolean) {
        this.applyHorizontalPadding(holder.root, wholeItem)
        val filteredMedias = ArrayList<PostMedia>()

        for (postMedia in post.medias) {
            if ((postMedia as PostMedia).type() === PostMediaType.PHOTO) {
                filteredMedias.add(postMedia)
            }
        }

        val imageWidth = if (wholeItem) bubbleMargin else chatMarginStart
        val allowedHeight = if (wholeItem) expandedAlbumHeight else collapsedAlbumHeight
        val firstMediaUrl = filteredMedias[0].imageUrl()
        val firstImageSize = Point(imageWidth, allowedHeight)

        loadImageWithProgress(firstMediaUrl, firstImageSize, holder.firstPhoto, holder.firstProgress, filteredMedias[0].localUrl())

        val secondMediaUrl = filteredMedias[1].imageUrl()
        val secondImageSize = Point(imageWidth, allowedHeight)

        loadImageWithProgress(secondMediaUrl, secondImageSize, holder.secondPhoto, holder.secondProgress, filteredMedias[1].localUrl())

        if (wholeItem) {
            holder.itemView.clickWithDebounce(MultiPhotoItemClickListener(this, post))
        } else {
            holder.firstPhoto.clickWithDebounce(FirstPhotoClickListener(this, post, filteredMedias, holder))
            holder.secondPhoto.clickWithDebounce(SecondPhotoAction(this, post, filteredMedias, holder))
        }

        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.firstPhoto.layoutParams.height + backgroundPadding
            }
        }
    }

    // ---- from PostViewBinder.4.kt (class PostViewBinder(private val activity: BaseActivity))

    // Centers content narrower than the available width; optionally adds the side insets.
    fun applyHorizontalPadding(group: ViewGroup, withInsets: Boolean) {
        var start: Int
        var end: Int
        // Worked through: availableWidth 1080 and contentWidth 1000 give 40 px per side; an odd
        // difference such as 79 gives 39 per side, because of integer division.
        if (contentWidth < availableWidth) {
            start = (availableWidth - contentWidth) / 2
            end = (availableWidth - contentWidth) / 2
        } else {
            end = 0
            start = 0
        }
        if (withInsets) {
            start += startInset()
            end += endInset()
        }
        group.setPaddingRelative(start, 0, end, 0)
    }

    /**
     * Hides the size line when sizeBytes is 0, whatever the size text says.
     */
    fun bindAttachment(name: String, size: String, sizeBytes: Long, url: String, webUrl: String, iconResource: Int, hasClick: Boolean, holder: ListItemViews, entity: Post? = null, toBoard: Boolean = false) {
        with(holder) {
            this.name.text = name
            if (sizeBytes == 0L) {
                this.size.visibility = View.GONE
            } else {
                this.size.visibility = View.VISIBLE
                this.size.text = size
            }
            this.icon.setImageResource(iconResource)
            // TextUtils.isEmpty treats null as empty, so the cloud icon (the arrow slot) shows only for a non-empty
            // webUrl.
            this.arrow.visibility = if (TextUtils.isEmpty(webUrl)) View.GONE else View.VISIBLE
            // When hasClick is true the method returns before the container listener is set;
            // bindDocument passes message.local() here, so local documents get no tap listener
            // from this call.
            if (hasClick) return
            container.setOnClickListener(PostLinkClickListener(this@PostViewBinder, entity, webUrl, url, name))
        }
    }

    /**
     * The sticker key is the view post's index-14 char sequence converted to a String.
     */
    fun loadStickerImage(viewPost: ViewPost, ivSticker: ImageView) {
        ImageLoader.loadSticker(activity, viewPost.getCharSequence(14).toString(), ivSticker)
    }

    fun bindEventPost(viewPost: ViewPost, holder: EventViewHolder) {
        val event = viewPost.post!!
        holder.name.text = event.eventName()
        if (TextUtils.isEmpty(event.eventLocation())) {
            holder.locationLayout.visibility = View.GONE
        } else {
            holder.locationLayout.visibility = View.VISIBLE
            holder.location.text = event.eventLocation()
        }
        holder.dateTime.text = event.eventTime()
        // A null participation type shows the participation layout without a state label; "Owner"
        // hides the layout; any other value shows the label text from
        // Event.getDisplayParticipation.
        when {
            event.eventParticipationType() == null -> {
                holder.attendingState.visibility = View.GONE
                holder.participationLayout.visibility = View.VISIBLE
            }
            event.eventParticipationType() == "Owner" -> holder.participationLayout.visibility = View.GONE
            else -> {
                holder.attendingState.visibility = View.VISIBLE
                holder.participationLayout.visibility = View.VISIBLE
                holder.attendingState.text = Event.getDisplayParticipation(viewPost.post!!.eventParticipationType(), event.eventEndDate())
            }
        }
        ImageLoader.loadRoundedTopPhoto(activity, event.eventImageUrl(), holder.eventAvatar)
        holder.calendarDropDown.setOnClickListener(EventClickListener(this, holder, event, viewPost))
        holder.itemView.setOnClickListener(EventItemClickListener(this, event))
    }

    /**
     * Every control's listener, background and tint is set on each bind, because the holder may
     * still carry another post's state.
     */
    fun bindPostActions(viewPost: ViewPost, holder: PostActionsViewHolder) {
        val post = viewPost.post!!
        bindReactions(post, holder)
        holder.picker.isClickable = false
        // The emoji button is live only for non-local posts that can be emojified; its tint
        // follows canEmojify alone, so a local post can look enabled while having no listener.
        if (!post.local() && post.canEmojify()) {
            holder.emoji.setOnClickListener(EmojiClickListener(holder, viewPost))
            holder.emoji.setBackgroundResource(rippleBackground)
        } else {
            holder.emoji.background = null
            holder.emoji.setOnClickListener(null)
        }

        holder.picker.setColorFilter(if (post.canEmojify()) textColor else disabledColor)
        holder.tvEmoji.setTextColor(if (post.canEmojify()) textColor else disabledColor)
        // && binds tighter than ||, so a post that can be reposted always shows share, while
        // reshare alone also requires a non-single-post entity and a reference that was not
        // removed.
        if (post.canRepost() || post.canReshare() && !post.singlePostOnlyEntity() && !post.refRemoved()) {
            holder.share.visibility = View.VISIBLE
            holder.emoji.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            (holder.comment.layoutParams as LinearLayout.LayoutParams).weight = .9f
            // With four shares and reshare allowed the label reads the share string followed by "
            // (4)"; with no shares it shows the repost string when reshare is not allowed and the
            // share string when it is.
            if (post.sharesCount() > 0 && post.canReshare()) {
                holder.tvShare.text = if (post.canReshare()) "${holder.tvShare.context.getString(R.string.common_share)} (${post.sharesCount()})" else "${holder.tvShare.context.getString(R.string.feed_button_repost)} (${post.sharesCount()})"
            } else {
                val resId = if (!post.canReshare()) R.string.feed_button_repost else R.string.common_share
                holder.tvShare.setText(resId)
            }
        } else {
            holder.share.visibility = View.GONE
            holder.emoji.gravity = Gravity.CENTER
            (holder.comment.layoutParams as LinearLayout.LayoutParams).weight = 1f
        }
        // Local posts and posts that allow neither repost nor reshare keep a visible but inert
        // share button, without ripple or listener.
        if (post.local() || (!post.canRepost() && !post.canReshare())) {
            holder.share.background = null
            holder.share.setOnClickListener(null)
        } else {
            holder.share.setOnClickListener(SharePostClickListener(this, post))
            holder.share.setBackgroundResource(rippleBackground)
        }

        // COMMENT mode disables the comment action, since the comments are already on screen.
        val commentColor = if (post.canComment() && mode != NavigationSource.COMMENT) textColor else disabledColor
        holder.ivComment.setColorFilter(commentColor)
        holder.tvComment.setTextColor(commentColor)
        // Zero comments show the bare label; three show the label followed by " (3)".
        holder.tvComment.text = (if (post.commentsCount() == 0) {
            activity.getString(R.string.common_comment)
        } else {
            String.format("%s (%s)", activity.getString(R.string.common_comment), post.commentsCount())
        })
        if (!post.local() && post.canComment() && mode != NavigationSource.COMMENT) {
            holder.comment.setOnClickListener(PostMenuClickListener(this, post))
            holder.comment.setBackgroundResource(rippleBackground)
        } else {
            holder.comment.background = null
            holder.comment.setOnClickListener(null)
        }
    }

    fun bindReactions(emojiTarget: EmojiReactionView, pickerHost: EmojiPickerHost) {
        setupEmojiWidget(activity, emojiTarget, pickerHost.emojiWidget, pickerHost.emojiButton)
    }

    /** Shows the target's reactions (a tap toggles the user's own, a long press lists who reacted); a pick from the picker adds one. */
    fun setupEmojiWidget(context: Context, target: EmojiReactionView, widget: EmojiconsWidget, button: PostEmojiPickerButton) =
        EmojiReactionHelper.setupEmojiWidget(context as BaseActivity, target, widget, button)

    /**
     * Event posts route approve and reject through event-specific listeners; both paths tint
     * approve with the group color.
     */
    fun bindAdminActions(viewPost: ViewPost, holder: PostAdminActionsViewHolder) {
        val post = viewPost.post!!
        ViewStyler.setRippleBackground(holder.approve, post.groupColor())
        if (post.inEvent()) {
            holder.approve.setOnClickListener(ApproveEventPostClickListener(this, post))
            holder.reject.setOnClickListener(PostActionClickListener(this, post))
        } else {
            holder.approve.setOnClickListener(ApprovePostClickListener(this, post))
            holder.reject.setOnClickListener(RejectPostClickListener(this, post))
        }
    }

    fun bindPostClick(viewHolder: RecyclerView.ViewHolder, post: Post) {
        viewHolder.itemView.setOnClickListener(PostItemClickListener(this, post))
    }

    /**
     * The index-6 flag marks a load in progress: the progress view replaces the text until the
     * flag is cleared and the row is bound again.
     */
    fun bindLoadMore(viewHolder: AnswerLoadMoreViewHolder, answersMode: AnswerKind, viewPost: ViewPost) {
        viewHolder.text.setText(if (answersMode === AnswerKind.COMMENTS) R.string.feed_button_show_earlier_comments else R.string.feed_button_show_earlier_replies)
        viewHolder.text.setOnClickListener(LoadMoreClickListener(this, viewHolder, viewPost))
        if (!viewPost.getBoolean(6)) {
            viewHolder.progress.visibility = View.GONE
            viewHolder.text.visibility = View.VISIBLE
        } else {
            viewHolder.progress.visibility = View.VISIBLE
            viewHolder.text.visibility = View.GONE
        }
    }

    /**
     * The answer must be set; the index-2 and index-3 flags control the shadow and separator.
     */
    fun bindAnswerHeader(viewPost: ViewPost, holder: AnswerHeaderViewHolder) {
        val answer = viewPost.answer!!
        holder.shadow?.setVisible(viewPost.getBoolean(2))
        holder.separator?.setVisible(viewPost.getBoolean(3))
        holder.answerOwnerName.text = viewPost.getCharSequence(11)
        if (answer.pageId != null && answer.isPostedByPage) {
            holder.answerOwnerName.setOnClickListener(PageOwnerClickListener(this, ref(answer)))
            holder.answerOwnerName.setOnClickListener(PageNameClickListener(this, answer))
        } else {
            bindAvatar(holder.answerOwnerName, viewPost.post!!.groupId(), answer.ownerId, answer.ownerName)
        }
        if (answer.isPostedByPage) {
            // The isEnabledFor result picks the fallback loader variant; page owners get the
            // rounded or square avatar, others the plain one.
            if (isEnabledFor(answer.avatarNSFW(), answer.currentUserAnswer())) {
                ImageLoader.loadAvatarRounded(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            } else {
                ImageLoader.loadSquareAvatar(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            }
            holder.answerOwnerAvatar.setOnClickListener(AnswerPageClickListener(this, ref(answer)))
        } else {
            if (isEnabledFor(answer.avatarNSFW(), answer.currentUserAnswer())) {
                ImageLoader.loadAvatarFallback(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            } else {
                ImageLoader.loadAvatar(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            }
            bindAvatar(holder.answerOwnerAvatar, viewPost.post!!.groupId(), answer.ownerId, answer.ownerName)
        }
        holder.commentTime?.text = viewPost.getCharSequence(5)
        holder.edited.visibility = View.GONE
        val editSpanned = viewPost.getCharSequence(6)
        if (editSpanned != null) {
            holder.edited.visibility = View.VISIBLE
            holder.tvEdited.text = editSpanned
        }
        // Follow options apply only to comments that can be emojified and are not local; the
        // delete-and-ban option also requires expanded.
        val isComment = answer is Comment
        val comment = answer as? Comment
        val isFollowing = comment?.follows() ?: false
        val canRemove = answer.isCanRemove || answer.isLocal
        val canEdit = answer.isCanEdit
        val canStartFollow = answer.canBeEmojified() && !answer.isLocal && isComment && !isFollowing
        val canStopFollow = answer.canBeEmojified() && !answer.isLocal && isComment && isFollowing
        val canFollowUser = appSettings.isConsumer && !answer.isPostedByPage && !answer.currentUserAnswer()
        val canReportPage = appSettings.isConsumer && answer.isPostedByPage && !answer.currentUserAnswer()
        val canDeleteAndBan = appSettings.isConsumer && !answer.isPostedByPage && !answer.currentUserAnswer() && expanded
        val hasOption = canRemove || canEdit || canStartFollow || canStopFollow || canFollowUser || canReportPage || canDeleteAndBan
        // The options button hides when the index-4 flag is set, the answer is local, or no option
        // applies; the menu listener gets every computed flag boxed by bref.
        holder.commentOptions.visibility = if ((viewPost.getBoolean(4) || answer.isLocal) || !hasOption) View.GONE else View.VISIBLE
        holder.commentOptions.setOnClickListener(AnswerMenuClickListener(this, ref(answer), viewPost, bref(isFollowing), bref(canRemove), bref(canEdit), bref(canStartFollow), isComment, bref(canStopFollow), bref(canFollowUser), bref(canReportPage), bref(canDeleteAndBan)))
    }

    // ---- from PostViewBinder.5.kt (class PostViewBinder())


    fun bindAnswerText(viewPost: ViewPost, holder: AnswerTextViewHolder) {
        // Expanded text comes from index 2, collapsed text from index 1; a Comment shown in REPLY
        // mode always uses the expanded text.
        holder.answerText.visibility = View.VISIBLE

        holder.answerText.text = when {
            viewPost.answer is Comment && mode == NavigationSource.REPLY -> viewPost.getCharSequence(2)
            viewPost.answer?.isTextExpanded == true -> viewPost.getCharSequence(2)
            else -> viewPost.getCharSequence(1)
        }

        holder.textParent.setOnLongClickListener(AnswerCopyListener(viewPost, holder))
        holder.textParent.setOnClickListener(PostOpenClickListener(this, viewPost))

        viewPost.onSpanClickListener = AnswerSpanClickListener(this, holder, viewPost)
        TextHelper.disableInteraction(holder.answerText)
    }

    fun bindPostSticker(viewPost: ViewPost, holder: PostStickerViewHolder) {
        ImageLoader.loadFromConfig(imageContext, viewPost.emojiStickerData, holder.ivSticker)
    }

    /**
     * Sized with contentWidth and maxMediaHeight rather than the post media widths; tapping goes
     * through the debounced PhotoLoadAction.
     */
    fun bindAnswerPhoto(answer: Answer, holder: AnswerPhotoViewHolder) {
        val scaledSize = BitmapUtils.computeScaledSize(answer.photoWidth, answer.photoHeight, contentWidth, maxMediaHeight)
        loadImageWithProgress(
            answer.photoUrl,
            scaledSize,
            holder.imageView,
            holder.progress,
            answer.attachmentHasLocalUrl
        )
        holder.photo.clickWithDebounce(PhotoLoadAction(this, answer, holder))
    }

    fun bindAnswerGif(answer: Answer, holder: AnswerGifViewHolder) {
        val scaledSize = BitmapUtils.computeScaledSize(answer.photoWidth, answer.photoHeight, contentWidth, maxMediaHeight)
        loadPhotoImage(answer.photoUrl, scaledSize, holder, answer.attachmentHasLocalUrl)
        holder.photo.clickWithDebounce { showAnswerImage(answer, holder.photo) }
    }

    fun bindGiphyLink(holder: AnswerGifViewHolder, giphyLink: GiphyLink) {
        val scaledSize = BitmapUtils.computeScaledSize(giphyLink.width, giphyLink.height, contentWidth, maxMediaHeight)
        loadGiphyImage(holder, giphyLink, scaledSize)
    }

    /**
     * A missing answer throws; the reaction strip is cleared before bindReactions refills it, so a
     * recycled holder shows none of the previous answer's reactions.
     */
    fun bindAnswerActions(viewPost: ViewPost, holder: AnswerActionsViewHolder) {

        val answer = viewPost.answer ?: (throw NullPointerException())
        val isLocal = answer.isLocal

        holder.emojicons
            .clearItems()
        bindReactions(answer, holder)

        // Answers that cannot take reactions get a disabled, gray picker with its listener
        // removed.
        if (answer.canBeEmojified()) {
            holder.picker.isEnabled = true
            holder.picker.setColorFilter(textColor)
            holder.picker.setOnClickListener(AnswerPickerClickListener(holder, viewPost))
        } else {
            holder.picker.isEnabled = false
            holder.picker.setColorFilter(disabledColor)
            holder.picker.setOnClickListener(null)
        }

        if (isLocal) {
            holder.replyContainer.visibility = View.GONE
        } else {
            bindReplyContainer(viewPost, holder)
        }
    }

    /**
     * With a post the whole player opens that post on tap; without one the play button toggles
     * playback of audioUrl under objectId.
     */
    fun bindAudioPlayer(autoPlay: Boolean, objectId: String, audioUrl: String, duration: String?, audioPlayerView: FeedAudioPlayerView, post: Post? = null) {

        if (post != null) {
            audioPlayerView.setOnClickListener(PostClickListener(this, post))
        } else {
            audioPlayerView.setOnPlayClickListener(AudioPlayToggleListener(autoPlay, objectId, audioUrl, audioPlayerView))
        }

        // State is restored only when the player service is bound: the current item shows loading
        // or its progress, any other item shows its duration.
        if (AudioPlayerManager.isBound()) {
            val controller = AudioPlayerManager
                .getInstance()
                .service

            if (controller.isCurrent(objectId)) {
                if (controller.isNotPrepared) {
                    audioPlayerView.showLoading()
                } else {
                    audioPlayerView.showProgress(controller.currentTimeText, controller.progress)

                    val isPlaying = controller.isPlaying() && !controller.isCompleted
                    audioPlayerView.setIsPlayingButton(isPlaying)
                    // Points the service at this view, so a recycled row that now shows the
                    // playing item receives its progress updates.
                    controller.setSource(objectId, audioUrl, audioPlayerView)
                }
            } else {
                audioPlayerView.showDuration(duration)
            }

            audioPlayerView.setOnSeekBarChangeListener(PlayerSeekBarListener())
        }

    }


    /**
     * ***************************POLLS************************************
     */
    fun bindPollQuestion(holder: PollQuestionViewHolder, viewPost: ViewPost, readOnly: Boolean) {
        // The index-13 char sequence holds the remaining time and index 12 the voted text; a null
        // value hides its container.
        val poll = viewPost.post ?: throw NullPointerException()

        holder.itemView.setOnClickListener(PollQuestionClickListener(this, readOnly, poll))
        holder.tvQuestion.text = poll.pollQuestion()
        holder.tvPoll.text = viewPost.getCharSequence(2)


        val remainingTime = viewPost.getCharSequence(13)
        if (remainingTime != null) {
            holder.remainingContainer.visibility = View.VISIBLE
            holder.tvRemainingTime.text = remainingTime
        } else {
            holder.remainingContainer.visibility = View.GONE
        }

        val voted = viewPost.getCharSequence(12)
        if (voted != null) {
            holder.votedContainer.visibility = View.VISIBLE
            holder.tvVoted.text = voted
            holder.tvVoted.setOnClickListener(PostEmojifyClickListener(this, readOnly, poll))
        } else {
            holder.votedContainer.visibility = View.GONE
        }
    }

    /**
     * The index-1 flag shows the "view more" text from index 2 and wires it to expand the options
     * through the adapter.
     */
    fun bindPollFooter(holder: PollOptionFooterViewHolder, viewPost: ViewPost, adapter: PostListAdapter, readOnly: Boolean) {
        val poll = viewPost.post ?: throw NullPointerException()

        if (viewPost.getBoolean(1)) {
            holder.tvViewMore.visibility = View.VISIBLE
            holder.tvViewMore.text = viewPost.getCharSequence(2)
            holder.tvViewMore.setOnClickListener(PollExpandClickListener(this, viewPost, poll, holder, adapter))

        } else {
            holder.tvViewMore.visibility = View.GONE
        }

        // The close button appears only when editing is allowed here and the poll reports that it
        // can be closed.
        if (readOnly || !poll.canClosePoll()) {
            holder.closePollButton.visibility = View.GONE
        } else {
            holder.closePollButton.visibility = View.VISIBLE
            holder.closePollButton.setOnClickListener(PollCloseClickListener(this, viewPost))

        }
    }

    /**
     * PollCloseCallable runs on the io scheduler; success goes to PollResultHandler and errors to
     * ThrowableLogger on the main thread, under the activity's disposables.
     */
    fun closePoll(post: ViewPost) {
        activity.disposables.add(
            Single
                .fromCallable(PollCloseCallable(this, post))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PollResultHandler<Unit>(this), ThrowableLogger))
    }

    /**
     * A title or description that is empty after trimming is hidden; the shown title is trimmed,
     * while the description is shown as passed.
     */
    fun bindLinkPreview(linkTitle: String, linkDescription: String, linkUrl: String, linkThumbnail: String, doClick: Boolean, noClick: Boolean, holder: LinkPreviewHolder, post: Post? = null) {
        if (TextUtils.isEmpty(linkTitle.trim())) {
            holder.title.visibility = View.GONE
        } else {
            holder.title.visibility = View.VISIBLE
            holder.title.text = linkTitle.trim()
        }

        holder.url.text = linkUrl

        if (TextUtils.isEmpty(linkDescription.trim())) {
            holder.description.visibility = View.GONE
        } else {
            holder.description.visibility = View.VISIBLE
            holder.description.text = linkDescription
        }

        // noClick leaves the container without a listener; doClick decides whether the thumbnail
        // shows.
        if (!noClick) {
            holder.container.setOnClickListener(LinkClickListener(this, post, linkUrl))
        }

        if (doClick) {
            holder.image.visibility = View.VISIBLE
            ImageLoader.loadRoundedTopPhoto(activity, linkThumbnail, holder.image)
        } else {
            holder.image.visibility = View.GONE
        }
    }

    /**
     * ***************************Chat************************************
     */
    fun bindChatText(holder: ChatMessageTextViewHolder, viewPost: ViewPost) {
        // A missing chat message throws before any view is touched.
        val chatMessage = viewPost.chatMessage ?: throw NullPointerException()

        bindChatMessage(viewPost, holder, chatMessage)

        holder.messageText.text = viewPost.getCharSequence(2)

        TextHelper.disableInteraction(holder.messageText)
    }

    /**
     * ***************************Chat************************************
     */
    fun bindChatMap(holder: ChatMessageMapViewHolder, viewPost: ViewPost) {
        val chatMessage = viewPost.chatMessage ?: throw NullPointerException()

        bindChatMessage(viewPost, holder, chatMessage)

        // Current-location links use the team color and the my-location icon; other links use
        // defaultMapTitleColor and the plain location icon.
        var color = defaultMapTitleColor
        if (viewPost.locationLink?.isCurrentLocation == true) {
            color = TeamColorHelper.getTeamColor()
        }

        holder.vMapTitle.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        holder.tvMapTitle.text = viewPost.getCharSequence(2)
        holder.icon.setImageResource(if (viewPost.locationLink?.isCurrentLocation == true) R.drawable.ic_my_location else R.drawable.ic_location)
        holder.bindPost(viewPost)
        // Only a map the holder has already obtained gets the long-click listener; a null map is
        // skipped.
        holder.googleMap?.setOnMapLongClickListener(ChatMessageLongClickListener(this, holder, chatMessage))
    }

    /**
     * ***************************POLLS************************************
     */
    fun bindPollOption(holder: PollOptionViewHolder, viewPost: ViewPost, readOnly: Boolean) {
        // Adds vote display to the shared option binding: a progress bar, a check or counter and
        // tap listeners.
        bindPollOption3(holder, viewPost, readOnly)

        val poll = viewPost.post ?: throw NullPointerException()
        val option = viewPost.pollOption ?: throw NullPointerException()
        // The share is option votes over poll votes; e.g. 3 of 12 gives 0.25, and a poll with no
        // votes gives 0 instead of dividing by zero.
        val progress = if (poll.pollVotes() == 0) {
            0f
        } else {
            option.votes()
                .toFloat() / poll.pollVotes()
        }

        val closed = poll.pollClosed()
        holder.itemView.setOnClickListener(PollOptionClickListener(this, readOnly, viewPost))
        holder.tvOption.setOnClickListener(PollOptionClickListener(this, readOnly, viewPost))

        val progressView = holder.pollProgressView ?: throw NullPointerException()
        progressView.showVotes(progress, option.votes(), PollVotersAction(this, readOnly, poll, option))

        // Closed polls and read-only views replace the radio button with a position counter; e.g.
        // displayingPosition 0 shows "1".
        if (closed || readOnly) {
            holder.rbCheck?.visibility = View.GONE
            holder.tvCounter?.visibility = View.VISIBLE

            // The selected option's counter gets a text-colored background with bubble-colored
            // text; unselected ones get a transparent background with normal text color.
            if (option.selected()) {
                holder.tvCounter?.let {
                    val background = it.background
                    background?.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                }

                holder.tvCounter?.setTextColor(defaultBubbleColor)
            } else {
                holder.tvCounter?.setTextColor(textColor)
                holder.tvCounter?.let {
                    val background = it.background
                    background?.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN)
                }
            }

            holder.tvCounter?.let {
                val counter = option.displayingPosition() + 1
                it.text = String.format("%s", counter)
            }

        } else {
            holder.tvCounter?.visibility = View.GONE
            holder.rbCheck?.visibility = View.VISIBLE
            holder.rbCheck?.isChecked = option.selected()
            // The radio button cannot be checked for local polls or in SEARCH mode, though its
            // listener is still attached.
            holder.rbCheck?.isCheckable = !(poll.local() || mode === NavigationSource.SEARCH)

            holder.rbCheck?.setOnClickListener(PollOptionCheckListener(this, readOnly, poll, viewPost))
        }
    }

    // ---- from PostViewBinder.6.kt (class PostViewBinder)

    fun bindPastCall(holder: PastCallViewHolder, viewPost: ViewPost) {
        // The index-9 char sequence labels the action button and index 10 holds the duration text;
        // a call duration of 0 hides the duration.
        val message = viewPost.chatMessage!!
        bindChatMessage(viewPost, holder, message)

        holder.message.setOnClickListener(MessageClickListener(this, holder, viewPost))
        holder.message.isLongClickable = true
        holder.message.setOnLongClickListener(MessageLongClickListener(this, holder, message))

        holder.actionButton.text = viewPost.getCharSequence(9)
        holder.actionButton.setOnClickListener(PostClickListener2(this, message, viewPost))

        if (message.callDuration() == 0) {
            holder.duration?.visibility = View.GONE
        } else {
            holder.duration?.visibility = View.VISIBLE
            holder.duration?.text = viewPost.getCharSequence(10)
        }

        holder.message.text = viewPost.getCharSequence(2)
        holder.icon.setImageResource(if (message.callWithVideo()) com.cyvovel.pro.R.drawable.ic_videocam else com.cyvovel.pro.R.drawable.ic_call)
    }

    /**
     * The attachment size comes from computeScaledSize; the reveal cover has the same size as the
     * photo it covers.
     */
    fun bindPhoto(viewPost: ViewPost, holder: ChatMessagePhotoViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        val size = computeScaledSize(message.attachmentWidth(), message.attachmentHeight())

        holder.revealContainer?.layoutParams?.height = size.y
        holder.revealContainer?.layoutParams?.width = size.x

        // In CHAT_REQUEST mode the cover stays until the index-7 flag is set; in every other mode
        // it is hidden.
        holder.revealContainer?.visibility = if (mode == NavigationSource.CHAT_REQUEST && viewPost.getBoolean(7).not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.btnReveal?.setOnClickListener(RevealHideClickListener(viewPost, holder))

        loadImageWithProgress(message.attachmentUrl(), size, holder.photo, holder.progress, message.attachmentHasLocalUrls())

        holder.photo.clickWithDebounce(PostPhotoLambda(this, viewPost, holder))
        holder.photo.setOnLongClickListener(ChatPhotoLongClickListener(this, holder, message))
    }

    /**
     * Reveal handling runs only when the holder has both the cover and its button; the icon and
     * progress are hidden before loadPhotoImage decides what to show.
     */
    fun bindGif(viewPost: ViewPost, holder: ChatMessageGifViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        val size = computeScaledSize(message.attachmentWidth(), message.attachmentHeight())

        if (holder.revealContainer != null && holder.btnReveal != null) {
            holder.revealContainer!!.layoutParams.height = size.y
            holder.revealContainer!!.layoutParams.width = size.x

            holder.revealContainer!!.visibility = if (mode == NavigationSource.CHAT_REQUEST && viewPost.getBoolean(7).not()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            holder.btnReveal!!.setOnClickListener(GifRevealClickListener(viewPost, holder))
        }

        holder.getIcon().visibility = View.GONE
        holder.progress.visibility = View.GONE
        loadPhotoImage(message.attachmentUrl(), size, holder, message.attachmentHasLocalUrls())

        holder.photo.clickWithDebounce(GifBindingAction(this, viewPost, holder))
        holder.photo.setOnLongClickListener(ChatGifLongClickListener(this, holder, message))
    }

    /**
     * Unlike the post variant, no tap listener is set here; only the long press is wired.
     */
    fun bindGiphyLink(viewPost: ViewPost, holder: ChatMessageGifViewHolder, message: ChatMessage, giphyLink: GiphyLink) {
        bindChatMessage(viewPost, holder, message)
        loadGiphyImage(holder, giphyLink, computeScaledSize(giphyLink.width, giphyLink.height))

        holder.photo.setOnLongClickListener(GifMessageLongClickListener(this, holder, message))
    }

    fun bindSticker(viewPost: ViewPost, holder: ChatMessageStickerViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder as ChatMessageBaseViewHolder, message)
        ImageLoader.loadFromConfig(imageContext, viewPost.emojiStickerData, holder.ivSticker)
    }

    /**
     * Sets only the avatar, without bubble, header or selection state.
     */
    fun bindBase(holder: ChatMessageBaseViewHolder, viewPost: ViewPost) {
        bindAvatar(holder, viewPost)
    }

    /**
     * A message without an attachment URL gets no player binding; the local flag is passed as
     * autoPlay.
     */
    fun bindAudio(viewPost: ViewPost, holder: ChatMessageAudioViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)
        message.attachmentUrl()?.let {
            bindAudioPlayer(
                    message.local(),
                    message.id(),
                    it,
                    message.audioDuration(),
                    holder.audioPlayer
            )
        }
    }

    /**
     * Expiry text is computed once per bind, so it changes only when the row is bound again.
     */
    fun bindDisappearingAnother(viewPost: ViewPost, holder: ChatMessageDisappearingAnotherViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)
        setExpiryText(holder.disappearingTime, message)

        holder.disappearingContent.visibility = View.VISIBLE
        holder.disappearingContent.setOnClickListener(ChatMessageClickListener(message))
    }

    fun bindDisappearingAnotherMeWe(viewPost: ViewPost, holder: ChatMessageDisappearingAnotherMeWeViewHolder, message: ChatMessage, adapter: PostListAdapter) {
        bindChatMessage(viewPost, holder, message)
        setExpiryText(holder.disappearingTime, message)

        if (message.contentFeature() == ContentFeature.MEWE_ME) {
            holder.secondaryBackground.setBackgroundResource(com.cyvovel.pro.R.drawable.bg_me_disappearing_rounded)
            holder.disappearingContentType.setImageResource(com.cyvovel.pro.R.drawable.ic_me)
            holder.progress?.setBarColor(meBarColor)
        } else {
            holder.secondaryBackground.setBackgroundResource(com.cyvovel.pro.R.drawable.bg_we_disappearing_rounded)
            holder.disappearingContentType.setImageResource(com.cyvovel.pro.R.drawable.ic_we)
            holder.progress?.setBarColor(weBarColor)
        }

        // The bubble is a square of the smaller bound; e.g. 936 by 800 gives 800 × 800.
        val size = Math.min(maxBubbleWidth, maxBubbleHeight)
        holder.messageBubble?.layoutParams?.height = size
        holder.messageBubble?.layoutParams?.width = size

        val presenter = AttachmentPreviewPresenter(message, adapter)

        // A cache entry is created only when there is an attachment URL, video attachments being
        // flagged as such; otherwise the type is logged and the presenter has no entry.
        if (message.attachmentUrl() != null) {
            presenter.setCacheEntry(ContentCache.obtain(activity, message.id(), message.attachmentUrl(), message.attachmentType() === AttachmentType.VIDEO))
        } else {
            Logger.log("attachmentType = " + message.attachmentType() + "\n")
        }

        holder.bindDisappearingContent(presenter)
    }

    fun bindDisappearingMeWe(viewPost: ViewPost, holder: ChatMessageDisappearingMeWeViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        val size = Math.min(maxBubbleWidth, maxBubbleHeight)
        holder.messageBubble?.layoutParams?.height = size
        holder.messageBubble?.layoutParams?.width = size

        ImageLoader.loadBackgroundCenterCrop(imageContext, message.attachmentUrl(), holder.preview)

        if (message.contentFeature() == ContentFeature.MEWE_ME) {
            holder.secondaryBackground.setBackgroundResource(com.cyvovel.pro.R.drawable.bg_me_disappearing_rounded)
            holder.disappearingContentType.setImageResource(com.cyvovel.pro.R.drawable.ic_me)
        } else {
            holder.secondaryBackground.setBackgroundResource(com.cyvovel.pro.R.drawable.bg_we_disappearing_rounded)
            holder.disappearingContentType.setImageResource(com.cyvovel.pro.R.drawable.ic_we)
        }

        // The sent marker fades in once, on the first bind after the message stops being local;
        // later binds find it visible and skip the animation, while a local message resets the
        // icon alpha and hides the marker.
        if (!message.local() && holder.sentView.visibility == View.GONE) {
            if (message.attachmentType() === AttachmentType.VIDEO) {
                holder.gifSent.visibility = View.GONE
            } else {
                holder.gifSent.visibility = View.VISIBLE
            }
            holder.sentView.visibility = View.VISIBLE
            holder.sentView.alpha = 0f
            holder.sentView.animate().alpha(1f).withLayer().start()
            holder.disappearingContentType.animate().alpha(0f).withLayer().start()
        } else if (message.local()) {
            holder.disappearingContentType.alpha = 1f
            holder.sentView.visibility = View.GONE
        }
    }

    fun bindDisappearingSent(viewPost: ViewPost, holder: ChatMessageDisappearingSentViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        // MEWE_DC hides the type icon; MEWE_ME gets the me drawables and every other feature the
        // we drawables.
        if (message.contentFeature() === ContentFeature.MEWE_DC) {
            holder.disappearingContentType.visibility = View.GONE
        } else {
            holder.disappearingContentType.visibility = View.VISIBLE
        }

        if (message.contentFeature() === ContentFeature.MEWE_ME) {
            holder.disappearingContentType.setBackgroundResource(com.cyvovel.pro.R.drawable.bg_me_disappearing_rounded)
            holder.disappearingContentType.setImageResource(com.cyvovel.pro.R.drawable.ic_me)
        } else {
            holder.disappearingContentType.setBackgroundResource(com.cyvovel.pro.R.drawable.bg_we_disappearing_rounded)
            holder.disappearingContentType.setImageResource(com.cyvovel.pro.R.drawable.ic_we)
        }
    }

    /**
     * The photo is sized by computeScaledSize and loads without a transition or progress wheel.
     */
    fun bindDisappearing(viewPost: ViewPost, holder: ChatMessageDisappearingViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        val size = computeScaledSize(message.attachmentWidth(), message.attachmentHeight())
        holder.photo.layoutParams.height = size.y
        holder.photo.layoutParams.width = size.x
        ImageLoader.loadSizedNoTransition(imageContext, message.attachmentUrl(), holder.photo, size)
    }

    /**
     * Shows the time left until expiresDate: whole hours above 60 minutes, whole minutes
     * otherwise, and the hours text with 0 once the time has passed.
     */
    fun setExpiryText(view: TextView, message: ChatMessage) {
        val millisLeft = message.expiresDate() - System.currentTimeMillis()

        var quantity: Int
        when {
            millisLeft > 0L -> {

                // Both values truncate; e.g. 119 minutes left gives hoursLeft 1, so the text says
                // one hour.
                var hoursLeft = (millisLeft / 3600000).toInt()
                val minutesLeft = (millisLeft / 60000).toInt()

                // Exactly 60 minutes still counts as minutes; 61 minutes switches to hours.
                if (minutesLeft > 60) {
                    // more than 23.5 hours left is shown as 24 hours
                    if (minutesLeft > 1410) {
                        hoursLeft = 24
                        quantity = hoursLeft
                    } else {
                        quantity = hoursLeft
                    }
                    view.text = view.resources.getQuantityString(com.cyvovel.pro.R.plurals.chat_disappearing_message_hours_left, quantity, hoursLeft)
                } else {
                    quantity = minutesLeft
                    view.text = view.resources.getQuantityString(com.cyvovel.pro.R.plurals.chat_disappearing_message_minutes_left, quantity, quantity)
                }
            }
            else -> {
                // An expired or just-expiring message shows the number 0, with the plural form
                // chosen for quantity 99.
                quantity = 0
                view.text = view.resources.getQuantityString(com.cyvovel.pro.R.plurals.chat_disappearing_message_hours_left, 99, quantity)
            }
        }
    }

    /**
     * Missing document fields become empty strings; previousType is passed through as the icon
     * resource.
     */
    fun bindDocument(viewPost: ViewPost, holder: ChatMessageDocumentViewHolder, message: ChatMessage, previousType: Int) {
        bindChatMessage(viewPost, holder, message)

        val name = message.documentName() ?: ""
        val size = message.documentSize() ?: ""
        val longSize = message.documentLongSize()
        val url = message.attachmentUrl() ?: ""
        val webUrl = message.attachmentWebUrl() ?: ""

        bindAttachment(name, size, longSize, url, webUrl, previousType, message.local(), holder)

        if (!message.local()) {
            holder.docHolder.setOnLongClickListener(DocumentLongClickListener(this, holder, message))
        }

        // The current user's document text is white; other senders' text uses the theme color.
        if (message.currentUserMessage() == true) {
            holder.docName.setTextColor(Color.WHITE)
            holder.docSize.setTextColor(Color.WHITE)
        } else {
            holder.docName.setTextColor(textColor)
            holder.docSize.setTextColor(textColor)
        }
    }

    /**
     * Local attachments go through the long-cache loader, remote ones through the no-cache loader.
     */
    fun bindVideo(viewPost: ViewPost, holder: ChatMessageVideoViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        if (message.local()) {
            ImageLoader.loadLongCache(imageContext, message.attachmentUrl(), holder.photo)
        } else {
            ImageLoader.loadUrlNoCache(imageContext, message.attachmentUrl(), holder.photo)
        }

        holder.photo.setOnClickListener(ChatVideoClickListener(this, message, holder, viewPost))
        holder.photo.setOnLongClickListener(ChatMessageLongClickListener2(this, holder, message))
    }

    // ---- from PostViewBinder.7.kt (class PostViewBinder( resources: Resources, private var recyclerView: RecyclerView, private val activity: BaseActivity, private var imageContext: Any? ))


    fun bindEmojis(post: ViewPost, holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        // The placeholder takes space only when the message has reactions.
        holder.emojiOffsetPlaceholder?.apply {
            setVisible(message.emojicons.isNotEmpty())
        }

        holder.emojiconsWidget?.showEmojicons(message.emojicons)
        holder.emojiconsWidget?.setOnEmojiconClickedListener(EmojiconClickListener(this, message, holder))

        // The index-9 flag is removed once it is read, so reactWith runs for one bind and not on
        // every later rebind of the row.
        if (post.getBoolean(9)) {
            post.removeBoolean(9)

            if (message.emojicons.isNotEmpty()) {
                userEmojiRouter.reactWith(message, emoji = null, view = recyclerView, anchor = holder.messageBubble)
            }
        }
    }

    fun setTimestamp(timestamp: String, viewHolder: ChatMessageTimestampViewHolder) {
        viewHolder.timestamp.text = timestamp
    }

    /**
     * Scales by the tighter of the two limits; e.g. bounds 600 × 800 and an image of 1200 × 800
     * give min(1.0, 0.5) = 0.5, so 600 × 400. Small images grow: 100 × 100 becomes 600 × 600. A
     * zero side comes out as 0.
     */
    fun computeScaledSize(width: Int, height: Int): Point {
        val multiplier = minOf(maxBubbleHeight / height.toFloat(), maxBubbleWidth / width.toFloat())
        return Point((width * multiplier).toInt(), (height * multiplier).toInt())
    }

    /**
     * Local messages show an indeterminate spinning wheel; other messages hide it.
     */
    fun updateProgress(holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        holder.progress?.apply {
            if (message.local()) {
                visibility = View.VISIBLE
                setLinearProgress(false)
                spin()
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The group name shows only for posts without a page id, in the group's color; the rest is
     * bindHeader with NSFW mode off.
     */
    fun bindSearchPostHeader(viewPost: ViewPost, holder: SearchPostHeaderViewHolder) {
        val post = viewPost.post!!
        if (post.pageId().isNullOrBlank()) {
            holder.tvGroupName.text = viewPost.getCharSequence(2)
            holder.tvGroupName.setTextColor(post.groupColor())
            holder.tvGroupName.setOnClickListener(SearchPostClickListener(this, post, holder))
            holder.tvGroupName.visibility = View.VISIBLE
        } else {
            holder.tvGroupName.visibility = View.GONE
        }
        bindHeader(holder, viewPost, false)
    }

    /**
     * The group data must be set; a members count of 0 hides the count, and a pdFeaturePosition of
     * 0 or more shows the featured icon.
     */
    fun bindSearchGroup(holder: SearchGroupViewHolder, viewPost: ViewPost, position: Int, adapter: SearchAdapter) {
        val group = viewPost.groupSearchData!!
        with(holder) {
            name.setTextColor(group.groupColor)
            name.text = viewPost.getCharSequence(2)
            if (TextUtils.isEmpty(viewPost.getCharSequence(4))) {
                description.visibility = View.GONE
            } else {
                description.text = viewPost.getCharSequence(4)
                description.visibility = View.VISIBLE
            }

            membersCountLayout.visibility = if (group.membersCount == 0) View.GONE else View.VISIBLE
            if (group.membersCount > 0) {
                membersCount.text = activity.resources.getQuantityString(R.plurals.group_label_members_pattern, group.membersCount, group.membersCount)
            }

            ivFeatured.visibility = if (group.pdFeaturePosition >= 0) View.VISIBLE else View.GONE

            ImageLoader.loadGroupLeftRounded(activity, group.groupAvatar, avatar)
            groupWrapper.setOnClickListener(GroupSearchClickListener(this@PostViewBinder, group))

            // Non-members without an invite see a disabled "applied" button when there is no apply
            // link or they have already applied.
            if (!group.isMember && !group.isInvited && (TextUtils.isEmpty(group.getApplyLink()) || group.alreadyApplied)) {
                action.text = activity.getString(R.string.group_label_applied)
                action.isEnabled = false
                ViewStyler.setRippleBackground(action, 0)
            } else if (!group.isMember && !group.isInvited) {
                action.isEnabled = true
                action.text = activity.getString(if (group.isPublicApply) R.string.common_apply else R.string.common_join)
                ViewStyler.setRippleBackground(action,
                        when {
                            group.isPublicApply -> defaultButtonColor
                            appSettings.isConsumer -> appliedButtonColor
                            else -> defaultButtonColor
                        })
                action.setOnClickListener(ApplyGroupClickListener(this@PostViewBinder, group, adapter, position))
            } else {
                action.isEnabled = true
                ViewStyler.setRippleBackground(action, defaultButtonColor)
                action.text = activity.getString(R.string.group_button_go_to_group)
                action.setOnClickListener(GoToGroupClickListener(this@PostViewBinder, group))
            }
        }
    }

    /**
     * Members and invited users have the group loaded and handed to GroupSelectHandler; others
     * open GroupInfoActivity with the search data and questionsMode, for a result with request
     * code 512.
     */
    fun openGroup(data: GroupSearchData, questionsMode: Boolean = false) {
        if (data.isMember || data.isInvited) {
            loadGroup(data.id, GroupSelectHandler(this, data))
        } else {
            val intent = Intent(activity, GroupInfoActivity::class.java)
            intent.putExtra("group", data)
            intent.putExtra("questionsMode", questionsMode)

            startActivityForResult(intent, 512)
        }
    }

    /**
     * Routes the start through imageContext so the result reaches the fragment or activity that
     * owns this binder; an owner of any other type starts nothing.
     */
    fun startActivityForResult(intent: Intent, requestCode: Int) {
        when (imageContext) {
            is Fragment -> (imageContext as Fragment?)?.startActivityForResult(intent, requestCode)
            is Activity -> (imageContext as Activity?)?.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * A follower sees a disabled "following" button with no listener; others get a follow button
     * wired to the adapter position.
     */
    fun bindSearchPage(holder: SearchPageViewHolder, viewPost: ViewPost, position: Int, adapter: SearchAdapter) {
        val page = viewPost.networkPage!!

        with(holder) {
            name.text = viewPost.getCharSequence(2)
            setCheckmarkVisible(page.isVerified)

            if (TextUtils.isEmpty(viewPost.getCharSequence(4))) {
                description.visibility = View.GONE
            } else {
                description.text = viewPost.getCharSequence(4)
                description.visibility = View.VISIBLE
            }

            roundedBackground.setColor(TeamColorHelper.getTeamColor())

            ImageLoader.loadGroupLeftRounded(activity, page._links.profilePhoto.href, avatar)
            pageWrapper.setOnClickListener(PageWrapperClickListener(this@PostViewBinder, page))

            if (page.isFollower) {
                ViewStyler.setRippleBackground(action, 0)
                action.isEnabled = false
                action.setOnClickListener(null)
                action.setText(R.string.pages_label_following)
            } else {
                ViewStyler.setRippleBackground(action, defaultButtonColor)
                action.isEnabled = true
                action.setText(R.string.pages_label_follow)
                action.setOnClickListener(FollowClickListener(this@PostViewBinder, page, adapter, position))
            }
            root.setOnClickListener(PageRootClickListener(this@PostViewBinder, page))
        }
    }


    /**
     * The avatar loader follows the profile's NSFW flag, and the chat icon shows only for
     * contacts.
     */
    fun bindSearchMember(holder: SearchMemberViewHolder, viewPost: ViewPost) {
        val profile = viewPost.profile!!
        with(profile) {
            with(holder) {
                if (isUserAvatarNSFW) {
                    ImageLoader.loadAvatarFallback(imageContext, userAvatar, ivAvatar)
                } else {
                    ImageLoader.loadAvatar(imageContext, userAvatar, ivAvatar)
                }
                tvName.text = viewPost.getCharSequence(2)

                if (verified) {
                    AccountActions.showCheckmark(App.context, tvName)
                } else {
                    AccountActions.hideCheckmark(tvName)
                }

                ivChat.visibility = if (isContact) View.VISIBLE else View.GONE
                ivChat.setOnClickListener(ProfileClickListener(this@PostViewBinder, profile))

                ivInvited.visibility = if (isInvited && !isContact) View.VISIBLE else View.GONE

                // The add button is hidden for the current user, for invited users and contacts,
                // and for all Pro accounts.
                ivAddContact.visibility = if (TextUtils.equals(currentUser?.id, profile.id) || (isInvited || isContact || appSettings.isPro)) View.GONE else View.VISIBLE
                ivAddContact.setOnClickListener {
                    // Once the invitation is sent, the row shows the invited marker instead of the add button.
                    AddContactDialog.showInviteDialog(activity.supportFragmentManager, profile.id, profile.name) {
                        ivInvited.visibility = View.VISIBLE
                        ivAddContact.visibility = View.GONE
                    }
                }

                bindAvatar(rootView, viewPost.group!!._id(), profile.id, profile.name)

                if (!TextUtils.isEmpty(viewPost.getCharSequence(3))) {
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = viewPost.getCharSequence(3)
                } else {
                    tvDescription.visibility = View.GONE
                }
            }
        }
    }

    // ---- from PostViewBinder.8.kt (class PostViewBinder internal constructor(private val activity: BaseActivity, private var mode: NavigationSource, private var enabled: Boolean, owner: Any))


    val owner: Any
        get() = imageContext
    /**
     * Same object as activity, exposed under a second name.
     */
    val context: BaseActivity
        get() = activity

    lateinit var schedulerProvider: SchedulerProvider
    var leftBubble: Int = 0
    var rightBubble: Int = 0
    var attachmentStream: Int = 0
    var commentFixed: Int = 0
    var attachmentDoc: Int = 0
    var rightSpacer: Int = 0
    var leftSpacer: Int = 0





    /**
     * Team chats show the current user's team name and initials; group chats show a colored label
     * and a placeholder avatar; other chats load the avatar through owner.
     */
    fun bindChatMessage(holder: SearchChatMessageViewHolder, viewPost: ViewPost) {
        val message = viewPost.chatSearchData!!
        if (message.isTeamChat) {
            holder.tvTeamInitials.visibility = View.VISIBLE
            holder.ivGroupColor.visibility = View.VISIBLE
            holder.tvTeamInitials.text = currentUser?.teamInitials
            holder.tvUserName.text = currentUser?.teamName
        } else {
            holder.tvUserName.text = message.chatName
            holder.tvTeamInitials.visibility = View.GONE
            holder.ivGroupColor.visibility = View.GONE
            if (message.isGroupChat) {
                holder.tvGroupLabel.text = message.groupName
                (holder.tvGroupLabel.background as GradientDrawable).setColor(message.groupColor)
                ImageLoader.loadGroupPlaceholder(activity, message.avatarUrl, holder.ivAvatar, message.groupColor, avatarSize, avatarSize)
            } else {
                ImageLoader.loadAvatar(owner, message.avatarUrl, holder.ivAvatar)
            }
        }
        // The avatar tap uses the message's group for group chats and Group.CONTACTS for
        // everything else.
        bindAvatar(holder.ivAvatar, if (message.isGroupChat) message.groupId else Group.CONTACTS, message.userId, message.userName)
        holder.tvGroupLabel.visibility = if (message.isGroupChat) View.VISIBLE else View.GONE
        holder.tvMessageDate.text = viewPost.getCharSequence(5)
        holder.tvMessage.text = message.chatMessageSpannable
        holder.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        holder.chatContainer.setOnClickListener(ChatClickHandler(this, message))
    }

    /**
     * Collects one avatar URL per participant, in the participants' order, and binds them at
     * avatarSize.
     */
    fun bindChatThread(holder: SearchChatThreadViewHolder, viewPost: ViewPost) {
        val chatThreadSearchData = viewPost.chatThreadSearchData!!
        holder.tvThreadName.text = viewPost.getCharSequence(2)
        val avatars = ArrayList<String>()
        for (user in chatThreadSearchData.participants) {
            avatars.add(user.avatar)
        }
        holder.bindAvatars(activity, avatars, avatarSize)
        holder.threadContainer.setOnClickListener(ChatThreadClickListener(this, chatThreadSearchData))
    }

    fun bindLabel(holder: SearchLabelViewHolder, viewPost: ViewPost) {
        holder.text.text = viewPost.getCharSequence(2)
        // A tap on a section label re-runs the search for that label's type.
        holder.itemView.setOnClickListener { viewPost.searchType?.let { searchTypeListener?.onSearchTypeSelected(it) } }
    }

    // Picks a video resolution and substitutes it into the post's video URL template.
    fun openVideo(activity: Context, post: ViewPost) {
        // A template without a value gives a null URL, which is still passed to VideoViewActivity.
        val attachment: MediaItem = post.postMedia!!
        var resolution: String = attachment.availableVideoResolutions()
        resolution = VideoResolutionPicker(resolution).pickResolution(featureEnabled)
        val url = attachment.videoUrlTemplate()?.replace("{resolution}", resolution)
        VideoViewActivity.launch(activity, url)
    }

    /**
     * Uses the platform VIEW action with request code 529 on the activity, not on imageContext.
     */
    fun openUrl(url: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        activity.startActivityForResult(intent, 529)
    }


    /**
     * The editor opens only after the answer's group has loaded through loadGroup.
     */
    fun editAnswer(answer: Answer, activity: Context) {
        loadGroup(answer.groupId, AnswerEditingLauncher(activity, answer))
    }


    /**
     * Consumer accounts without calling allowed go to CallLauncher.prepareCall for a voice call;
     * everyone else must grant the record-audio permission before VideoCallAction runs with the
     * call type taken from the message.
     */
    fun startChatCall(message: ChatMessage, post: ViewPost) {
        if (appSettings.isConsumer && !SubscriptionPopupPrefs.isCallingAllowed()) {
            CallLauncher.prepareCall(activity, CallType.VOICE, true)
        } else {
            val callType = if (message.callWithVideo()) CallType.VIDEO else CallType.VOICE
            PermissionUtils.requestRecordAudioPermission(activity, VideoCallAction(this, callType, post, message), null)
        }
    }

    /**
     * Missing resolutions become an empty string before picking; the chosen resolution replaces
     * "{resolution}" in the attachment URL.
     */
    fun openChatVideo(activity: Context, message: ChatMessage) {
        var resolution: String = VideoResolutionPicker(message.availableResolutions() ?: "").pickResolution(featureEnabled)
        val url = message.attachmentUrl()?.replace("{resolution}", resolution)
        VideoViewActivity.launch(activity, url)
    }

    /**
     * Opens the viewer only once the preview has loaded and the answer is not local; a null photo
     * URL opens nothing.
     */
    fun showAnswerImage(answer: Answer, preview: ImageView) {
        if (ImageLoader.isImageLoaded(preview) && !answer.isLocal) {
            val photoId: String? = answer.photoUrl
            if (photoId != null) {
                ImageTransition.attach(activity, preview)
                ImageViewActivity.start(activity, photoId, answer.attachmentHasLocalUrl, preview)
            }
        }

    }

    /**
     * Unloaded previews and local messages do nothing; in selection mode a tap selects the message
     * instead of opening it.
     */
    fun showChatImage(post: ViewPost, viewHolder: ImageViewHolder) {
        post.chatMessage?.let { chatMessage ->
            if (!ImageLoader.isImageLoaded(viewHolder.imageView) || chatMessage.local()) {
                return
            }

            val actions = chatMessageActions
            if (actions != null && actions.isSelectionMode) {
                chatMessageActions?.onMessageClicked(viewHolder as ChatMessageBaseViewHolder, post)
                return
            }

            ImageTransition.attach(activity, viewHolder.imageView)
            // Robot threads and secret chats open a single-image viewer; other chats open the
            // thread's photo stream at this attachment.
            if (RobotChat.isRobotThread(chatMessage.threadId()) || mode == NavigationSource.SECRET_CHAT) {
                val attachmentUrl = chatMessage.attachmentUrl()
                if (attachmentUrl != null) {
                    ImageViewActivity.start(activity, attachmentUrl, chatMessage.attachmentHasLocalUrls(), viewHolder.imageView)
                }
            } else {
                val builder = PhotoStreamActivity.Builder(activity)
                builder.withImageUrl(chatMessage.attachmentId())
                builder.withSharedImage(viewHolder.imageView)
                builder.withInitialItemId(chatMessage.threadId())
                builder.start()

            }
        }
    }

    /**
     * Returns true only when it started opening the stream, i.e. the preview is loaded and the
     * post is neither local nor pending.
     */
    fun showPostImage(post: Post, photoId: String, preview: ImageView, ctx: Context?): Boolean {
        if (ImageLoader.isImageLoaded(preview) && !post.local() && !post.pending()) {
            ImageTransition.attach(activity, preview)
            val builder = PhotoStreamActivity.Builder(ctx ?: activity)

            val refpost: Boolean
            // Posts with several medias use the post id as stream owner and are never treated as
            // reference posts; single-media posts use their own isRefpost value.
            if (post.mediasCount() > 1) {
                builder.withOwnerId(post.id())
                refpost = false
            } else {
                refpost = post.isRefpost()
            }

            loadGroup(post.groupId(), PhotoStreamOpenAction(this, builder, photoId, preview, post, bref(refpost)))
            return true
        }

        return false
    }

    /**
     * All three must agree; e.g. enabled true, allowed true, suppressed false gives true, and any
     * other combination gives false.
     */
    fun isEnabledFor(allowed: Boolean, suppressed: Boolean): Boolean {
        return enabled && allowed && !suppressed
    }

    /**
     * No listener is attached in SHARING mode or for the robot user; otherwise a tap goes to
     * GroupClickListener with the group and user.
     */
    fun bindAvatar(avatar: View, groupId: String, userId: String, userName: String?) {
        if (mode != NavigationSource.SHARING && !RobotChat.isRobot(userId)) {
            avatar.setOnClickListener(GroupClickListener(this, groupId, userName, userId))
        }

    }

    /**
     * Shows the activity's progress before the request; the group is fetched on io and delivered
     * to GroupConsumer or GroupErrorConsumer on the main thread.
     */
    fun loadGroup(groupId: String, function: (Group) -> Unit) {
        activity.showProgressSafely()
        activity.disposables.add(getGroupService().getGroup(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(GroupConsumer<Group>(this, function), GroupErrorConsumer(this)))

    }


    /**
     * The chain first applies schedulerProvider.io() and then the main thread, before the
     * progress, hide-progress and error callbacks are attached.
     */
    fun applyScheduling(completable: Completable): Completable {
        return completable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .doOnSubscribe(RefreshConsumer<Unit>(this)).doOnComplete(ReloadTask(this)).doOnError(GroupErrorConsumer(this))
    }


    /**
     * Same scheduling as applyScheduling for a Single, with RefreshConsumer replaced by
     * ReloadConsumer on subscribe and OwnerRefreshConsumer on success.
     */
    fun <T> applySchedulingObservable(source: Single<T>): Single<T> {
        return source.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .doOnSubscribe(ReloadConsumer(this)).doOnSuccess(OwnerRefreshConsumer<T>(this)).doOnError(GroupErrorConsumer(this))

    }


    /** A mutable holder for a value a listener reads (and may replace) later. */
    fun <T> ref(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value }

    /**
     * Boolean counterpart of ref, used for the flags passed to AnswerMenuClickListener and
     * PhotoStreamOpenAction.
     */
    fun bref(value: Boolean): Ref.BooleanRef = Ref.BooleanRef().also { it.element = value }

    /** Side insets of a shared post's content. */
    fun startInset(): Int = sharedPostStartPadding

    fun endInset(): Int = sharedPostEndPadding

    /**
     * Unlike applyScheduling, these use the global io and main-thread schedulers and attach no
     * callbacks.
     */
    fun <T> applySchedulers(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun applySchedulers(completable: Completable): Completable =
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Tells the user that the post behind a tapped link is no longer there. */
    fun showMessage(postId: String) {
        Logger.log("post %s is not available", postId)
        activity.showSnackbarResource(R.string.post_not_found_message)
    }

    /**
     * owner is imageContext: a DisposableFragment owner holds the subscription, so it is disposed
     * with the fragment; any other owner falls back to the activity's disposables.
     */
    fun addSubscription(subscription: Disposable) {
        val owner = owner;
        if (owner is DisposableFragment) {
            owner.disposables.add(subscription);
        } else {
            activity.disposables.add(subscription);
        }
    }


    /**
     * Unavailable posts open nothing; page posts first load their page and hand it to
     * AnswersNavigator, all other posts load their group through loadGroup.
     */
    fun openPost(post: Post, activity: Context) {
        if (!post.isAvailable) {
            return
        }

        if (post.pageId() != null) {
            this.activity.showProgressSafely()
            this.activity.disposables.add(getPageService().getPage2(post.pageId()!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AnswersNavigator(this, activity, post), LoadErrorConsumer(this), PresenterRefreshTask(this)))

        } else {
            val groupId = post.groupId

            loadGroup(groupId, OpenAnswersAction(activity, post))
        }
    }


    /**
     * Same split as openPost, without the availability check: page posts load the page for
     * AnswersOpener, other posts load the group for OpenCommentAction.
     */
    fun openComment(comment: Comment, post: Post, activity: Context) {
        if (post.pageId() != null) {
            this.activity.showProgressSafely()
            this.activity.disposables.add(getPageService().getPage2(post.pageId()!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AnswersOpener(this, activity, post, comment),
                    CommentLoadError(this), RefreshRunnable(this)))

        } else {

            val groupId = post.groupId()
            loadGroup(groupId, OpenCommentAction(activity, comment, post))
        }
    }

    /**
     * These three return the lazily resolved shared-post dimensions, so the first call resolves
     * them if computeSizes has not.
     */
    fun getDimension(): Int {
        return sharedPostMediaContainerOffset
    }

    fun getSpacing(): Int {
        return sharedPostStartPadding
    }

    fun getMargin(): Int {
        return sharedPostEndPadding
    }

    fun getGroupService(): GroupRepository {
        return groupRepository
    }

    fun getPageService(): PageRepository {
        return pageRepository
    }






    /**
     * DM_GROUP_ID is the group id that chat avatars outside event and group chats pass to
     * bindAvatar.
     */
    companion object {
        private const val DM_GROUP_ID = "contacts"
    }
}
