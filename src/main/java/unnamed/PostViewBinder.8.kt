package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.ImageViewActivity
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.SearchChatMessageViewHolder
import com.cyvovel.ui.adapter.holder.SearchChatThreadViewHolder
import com.cyvovel.ui.adapter.holder.SearchLabelViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.robotchat.RobotChat
import com.cyvovel.ui.component.video.VideoViewActivity
import com.cyvovel.util.VideoResolutionPicker
import kotlin.Lazy

class PostViewBinder internal constructor(private val activity: BaseActivity,
                                          private var mode: NavigationSource,
                                          private var enabled: Boolean,
                                          owner: Any) {

    private var owner: Any = owner

    private var featureEnabled: Boolean = false

    lateinit var appSettings: AccountTypeProvider

    lateinit var schedulerProvider: SchedulerProvider
    /**
     * These lateinit Lazy holders must be assigned before first use, or access throws
     * UninitializedPropertyAccessException. Each value is resolved on first get.
     */
    private lateinit var groupRepository: Lazy<GroupRepository>
    private lateinit var pageRepository: Lazy<PageRepository>
    private var chatActions: PostListCallback? = null
    private var chatMessageActions: ChatMessageActionsPresenter? = null
    private var currentUser: UserInfo? = null
    private lateinit var postPublishService: Lazy<PostPublishApi>
    private lateinit var postDataSource: Lazy<PostDataSource>
    private lateinit var commentDataSource: Lazy<CommentRepository>
    private lateinit var replyRepository: Lazy<ReplyRepository>
    private lateinit var chatMessageDataSource: Lazy<ChatMessageStore>
    private var leftBubble: Int = 0
    private var rightBubble: Int = 0
    private var attachmentStream: Int = 0
    private var commentFixed: Int = 0
    private var attachmentDoc: Int = 0
    private var rightSpacer: Int = 0
    private var leftSpacer: Int = 0
    private var bubbleMargin: Int = 0
    private var contentSpacing: Int = 0

    private lateinit var spacingLazy: Lazy<Int>

    private lateinit var marginLazy: Lazy<Int>

    private lateinit var dimensionLazy: Lazy<Int>

    private val avatarSize: Int = 0


    fun bindChatMessage(holder: SearchChatMessageViewHolder, viewPost: ViewPost) {
        // Requires chatSearchData to be set for this row; a null here throws a
        // NullPointerException.
        val message = viewPost.chatSearchData!!
        // Team chats show the signed-in user's team initials and name, not the chat's own. If
        // currentUser is null, both texts are cleared.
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
                ImageLoader.loadGroupAvatar(activity, message.avatarUrl, holder.ivAvatar, message.groupColor, avatarSize, avatarSize)
            } else {
                ImageLoader.loadAvatar(owner, message.avatarUrl, holder.ivAvatar)
            }
        }
        // Chats that are not group chats use Group.CONTACTS as the group id for the avatar click.
        bindAvatar(holder.ivAvatar, if (message.isGroupChat) message.groupId else Group.CONTACTS, message.userId, message.userName)
        holder.tvGroupLabel.visibility = if (message.isGroupChat) View.VISIBLE else View.GONE
        holder.tvMessageDate.text = viewPost.getCharSequence(5)
        holder.tvMessage.text = message.chatMessageSpannable
        // Without LinkMovementMethod, links inside the spannable message render but cannot be
        // tapped.
        holder.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        holder.chatContainer.setOnClickListener(ChatMessageClickListener(this, message))
    }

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
        holder.container.setOnClickListener(SearchLabelClickListener(this, viewPost))
    }

    // Picks a video resolution and substitutes it into the post's video URL template.
    private fun openPost(activity: Context, post: ViewPost) {
        val attachment: MediaItem = post.postMedia!!
        var resolution: String = attachment.availableVideoResolutions()
        resolution = VideoResolutionPicker(resolution).pickResolution(featureEnabled)
        // If the template is null, url is null and is still passed to launch. Example:
        // ".../{resolution}/v.mp4" with "720" gives ".../720/v.mp4".
        val url = attachment.videoUrlTemplate()?.replace("{resolution}", resolution)
        VideoViewActivity.launch(activity, url)
    }

    private fun openUrl(url: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        activity.startActivityForResult(intent, 529)
    }


    private fun openAnswer(answer: Answer, activity: Context) {
        loadGroup(answer.groupId, AnswerEditingLauncher(activity, answer))
    }


    private fun startChatCall(message: ChatMessage, post: ViewPost) {
        // Consumer accounts without calling allowed go to CallLauncher.prepareCall and skip the
        // audio permission request.
        if (appSettings.isConsumer && !SubscriptionPopupPrefs.isCallingAllowed()) {
            CallLauncher.prepareCall(activity, CallType.VOICE, true)
        } else {
            val callType = if (message.callWithVideo()) CallType.VIDEO else CallType.VOICE
            // Record-audio permission is requested for both voice and video. VideoCallAction
            // receives the call type chosen here.
            PermissionUtils.requestRecordAudioPermission(activity, VideoCallAction(this, callType, post, message), null)
        }
    }

    private fun openChatMessage(activity: Context, message: ChatMessage) {
        // A null resolution list is treated as an empty string before picking.
        var resolution: String = VideoResolutionPicker(message.availableResolutions() ?: "").pickResolution(featureEnabled)
        val url = message.attachmentUrl()?.replace("{resolution}", resolution)
        VideoViewActivity.launch(activity, url)
    }

    private fun showAnswerImage(answer: Answer, preview: ImageView) {
        if (ImageLoader.isPlaceholderDrawable(preview) && !answer.isLocal()) {
            val photoId: String? = answer.photoUrl
            if (photoId != null) {
                ImageTransition.attach(activity, preview)
                ImageViewActivity.launch(activity, photoId, answer.attachmentHasLocalUrl, preview)
            }
        }

    }

    private fun showChatImage(post: ViewPost, viewHolder: ImageViewHolder) {
        post.chatMessage?.let { chatMessage ->
            if (!ImageLoader.isPlaceholderDrawable(viewHolder.photo) || chatMessage.local()) {
                return
            }

            val actions = chatMessageActions
            // In selection mode a tap goes to the message-selection handler instead of opening the
            // image.
            if (actions != null && actions.isSelectionMode) {
                chatMessageActions?.onMessageClicked(viewHolder as ChatMessageBaseViewHolder, post)
                return
            }

            ImageTransition.attach(activity, viewHolder.photo)
            // Robot threads and secret chats open a single-image viewer on the attachment URL. All
            // other chats open the photo stream, starting at the thread id.
            if (RobotChat.isRobotThread(chatMessage.threadId()) || mode == NavigationSource.SECRET_CHAT) {
                val attachmentUrl = chatMessage.attachmentUrl()
                if (attachmentUrl != null) {
                    ImageViewActivity.launch(activity, attachmentUrl, chatMessage.attachmentHasLocalUrls(), viewHolder.photo)
                }
            } else {
                val builder = PhotoStreamActivity.Builder(activity)
                builder.withImageUrl(chatMessage.attachmentId())
                builder.withSharedImage(viewHolder.photo)
                builder.withInitialItemId(chatMessage.threadId())
                builder.start()

            }
        }
    }

    private fun showPostImage(post: Post, photoId: String, preview: ImageView, ctx: Context?): Boolean {
        // Returns true only when a group load was started. Local or pending posts never open.
        if (ImageLoader.isPlaceholderDrawable(preview) && !post.local() && !post.pending()) {
            ImageTransition.attach(activity, preview)
            val builder = PhotoStreamActivity.Builder(ctx)

            val refpost: Boolean
            // With more than one media item, the stream is keyed by the post id and refpost is
            // forced to false. A single item keeps the post's own refpost flag.
            if (post.mediasCount() > 1) {
                builder.withOwnerId(post.id())
                refpost = false
            } else {
                refpost = post.isRefpost()
            }

            loadGroup(post.groupId(), PhotoStreamOpenAction(this, builder, photoId, preview, post, refpost))
            return true
        }

        return false
    }

    /**
     * True only when the binder is enabled, the action is allowed and it is not suppressed.
     */
    private fun isEnabledFor(allowed: Boolean, suppressed: Boolean): Boolean {
        return enabled && allowed && !suppressed
    }

    private fun bindAvatar(avatar: View, groupId: String, userId: String, userName: String?) {
        // No avatar click listener is set in SHARING mode or for robot users.
        if (mode != NavigationSource.SHARING && !RobotChat.isRobot(userId)) {
            avatar.setOnClickListener(GroupClickListener(this, groupId, userName, userId))
        }

    }

    private fun loadGroup(groupId: String, function: (Group) -> Unit) {
        // Progress is shown before the request starts. The loaded group is passed to function
        // through GroupConsumer, and failures go to GroupErrorConsumer.
        activity.showProgressSafely()
        activity.disposables.b(getGroupService().getGroup(groupId).b(Lia.b()).a(Gfa.a()).a(GroupConsumer(this, function), GroupErrorConsumer(this)))

    }


    /**
     * The chain first applies schedulerProvider.io() and then schedulerProvider.ui(), before the
     * refresh, reload and error callbacks are attached.
     */
    private fun applyScheduling(completable: ffa): ffa {
        return completable.b(schedulerProvider.io()).a(schedulerProvider.ui()).b(RefreshConsumer(this)).a(ReloadTask(this)).a(ErrorLogConsumer(this))
    }


    private fun <T> applySchedulingObservable(source: zfa<T>): zfa<T> {
        return source.b(schedulerProvider.io()).a(schedulerProvider.ui()).b(ReloadConsumer(this)).c(OwnerRefreshConsumer(this)).a(ErrorConsumer(this))

    }


    /**
     * A DisposableFragment owner holds the subscription, so it is disposed with that fragment. Any
     * other owner uses the activity's disposables.
     */
    private fun addSubscription(subscription: Jfa) {
        val owner = owner;
        if (owner is DisposableFragment) {
            owner.disposables.b(subscription);
        } else {
            activity.disposables.b(subscription);
        }
    }


    /**
     * featureEnabled only affects which video resolution is picked.
     */
    fun setCompact(isCompact: Boolean) {
        featureEnabled = isCompact
    }


    fun openPost(post: Post, activity: Context) {
        // Posts that are not available are ignored.
        if (!post.isAvailable) {
            return
        }

        // Posts with a pageId load the page first; all others load their group.
        if (post.pageId() != null) {
            this.activity.showProgressSafely()
            this.activity.disposables.b(getPageService().getPage(post.pageId()!!).b(Lia.b()).a(Gfa.a())
                    .a(AnswersNavigator(this, activity, post), LoadErrorConsumer(this), PresenterRefreshTask(this)))

        } else {
            val groupId = post.groupId

            loadGroup(groupId, OpenAnswersAction(activity, post))
        }
    }


    private fun openComment(comment: Comment, post: Post, activity: Context) {
        if (post.pageId() != null) {
            this.activity.showProgressSafely()
            this.activity.disposables.b(getPageService().getPage(post.pageId()!!).b(Lia.b()).a(Gfa.a()).a(AnswersOpener(this, activity, post, comment),
                    CommentLoadError(this), RefreshRunnable(this)))

        } else {

            val groupId = post.groupId()
            loadGroup(groupId, OpenCommentAction(activity, comment, post))
        }
    }

    private fun getDimension(): Int {
        return dimensionLazy.value
    }

    private fun getSpacing(): Int {
        return spacingLazy.value
    }

    private fun getMargin(): Int {
        return marginLazy.value
    }

    private fun getGroupService(): GroupRepository {
        return groupRepository.value
    }

    private fun getPageService(): PageRepository {
        return pageRepository.value
    }

    private fun getPostPublishService(): PostPublishApi {
        return postPublishService.value
    }

    private fun getPostDataSource(): PostDataSource {
        return postDataSource.value
    }

    private fun getCommentDataSource(): CommentRepository {
        return commentDataSource.value
    }

    private fun getReplyRepository(): ReplyRepository {
        return replyRepository.value
    }

    private fun getChatMessageDataSource(): ChatMessageStore {
        return chatMessageDataSource.value
    }
}
