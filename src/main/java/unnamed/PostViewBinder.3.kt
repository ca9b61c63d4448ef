package unnamed

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.application.Broadcasts
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.type.ChatType
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.sqlite.model.PostMediaType
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageStickerViewHolder
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder
import com.cyvovel.ui.adapter.holder.PostAlbumNameViewHolder
import com.cyvovel.ui.adapter.holder.PostAlbumPreviewViewHolder
import com.cyvovel.ui.adapter.holder.PostGifViewHolder
import com.cyvovel.ui.adapter.holder.PostHeaderViewHolder
import com.cyvovel.ui.adapter.holder.PostPhotoViewHolder
import com.cyvovel.ui.adapter.holder.PostTextViewHolder
import com.cyvovel.ui.adapter.holder.PostVideoViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.util.helpers.text.TextHelper
import com.pnikosis.materialishprogress.ProgressWheel

/**
 * Binds post and chat-message content into view holders. All size fields start at 0 and the flags
 * at false, so every computed size comes from these fields as they stand when a bind runs.
 */
class PostViewBinder(
    private val activity: BaseActivity,
    private val backgroundPadding: Int,
) {
    private var maxChars: Int = 0

    private var maxMediaHeight: Int = 0
    private var collapsedImageWidth: Int = 0
    private var mediaHeightScaled: Int = 0
    private var chatMarginStart: Int = 0
    private var bubbleMargin: Int = 0
    private var expandedAlbumHeight: Int = 0
    private var collapsedAlbumHeight: Int = 0
    private var contentSpacing: Int = 0
    private var isCompactMode: Boolean = false
    private var featureEnabled: Boolean = false

    private var chatMessageActions: ChatMessageActionsPresenter? = null
    private var expandedImageWidth: Int = 0

    private var mode: NavigationSource? = null
    private var currentUser: UserInfo? = null
    private var imageContext: Any? = null


    /**
     * Binds content for chat message
     */
    fun bindStickerMessage(viewPost: ViewPost, holder: ChatMessageStickerViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        loadStickerImage(viewPost, holder.ivSticker)
    }

    private fun bindChatMessage(post: ViewPost, holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        bindChatBubble(holder, post)
        bindAvatar(holder, post)
        bindMessageHeader(post, holder, message)
        bindHolderClicks(holder, post)
        bindChatMessageSelection(post, holder, message)
        updateProgress(holder, message)
        bindEmojis(post, holder, message)
    }

    private fun bindAvatar(holder: ChatMessageBaseViewHolder, post: ViewPost) {
        // A chat ViewPost must carry a chat message; a null throws here.
        val message = post.getChatMessage()!!
        val isDmChat = post.getBoolean(5)
        if (isDmChat) {
            holder.avatar.visibility = GONE
        } else {
            holder.avatar.visibility = VISIBLE
            ImageLoader.loadAvatar(imageContext, message.ownerAvatar(), holder.avatar)

            val chatThread = post.getChatThread()
            // Event and group chats use the thread's group id. The safe call yields null for a
            // missing thread, which matches neither type, so chatThread is non-null in this
            // branch. groupId() must be non-null for these types or !! throws.
            val groupId = if (chatThread?.chatType() == ChatType.EVENTCHAT || chatThread?.chatType() == ChatType.GROUPCHAT) {
                chatThread!!.groupId()!!
            } else {
                // Every other chat, including a missing thread, falls back to DM_GROUP_ID.
                DM_GROUP_ID
            }

            bindAvatarClick(holder.avatar, groupId, message.ownerId(), message.ownerName())
        }
    }

    private fun bindMessageHeader(post: ViewPost, holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        val dateContainer = holder.dateContainer
        val participantName = holder.participantName


        // Holders lacking either view skip the whole header, including the date and edited label.
        if (dateContainer == null || participantName == null) {
            return
        }

        holder.tvPostDate?.transformationMethod = null
        holder.tvPostDate?.text = post.getCharSequence(5)

        // Reset first, so the edited views show only when this post has an edited label.
        holder.edited?.visibility = GONE
        val editedLabel = post.getCharSequence(6)
        if (editedLabel != null) {
            holder.edited?.visibility = VISIBLE
            holder.tvEdited?.text = editedLabel
        }

        participantName.text = message.ownerName()

        // Only the message the actions presenter currently holds shows its date. The date sits at
        // END for the current user's messages and START otherwise.
        if (message == chatMessageActions?.getCurrentMessage()) {
            dateContainer.visibility = VISIBLE
            participantName.visibility = GONE

            // A fresh LayoutParams replaces whatever params the container had.
            val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            val gravity = if (message.currentUserMessage()) Gravity.END else Gravity.START
            params.gravity = gravity
            dateContainer.layoutParams = params
        } else {
            // The same flag that bindAvatar reads as isDmChat. In compact mode, non-DM chats show
            // the sender name instead of the date.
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

    fun bindPollOption(holder: PollOptionViewHolder, viewPost: ViewPost, isSearchContext: Boolean) {
        bindPollOptionState(holder, viewPost, isSearchContext)

        // In SHARING mode the option state is bound but no click listener is attached.
        if (this.mode == NavigationSource.SHARING) return

        holder.tvOption.setOnClickListener(PollOptionClickListener(this, isSearchContext, viewPost))
    }

    private fun openPostChat(post: ViewPost) {
        // Only posts linked to a chat thread broadcast, and nothing is sent when the store has no
        // message for the post.
        if (post.getPost()!!.chatThreadId() != null) {
            val chatMessage = getChatMessageStore().getPostMessage(post.getPost()!!.id())
            if (chatMessage != null) {
                Broadcasts.broadcastChatMessageUpdated(chatMessage.threadId(), chatMessage.id())
            }
        }
    }

    private fun bindPostState(post: ViewPost, publish: Boolean) {
        // Without a connection this returns without subscribing anything.
        if (!NetworkUtils.ensureConnected(activity)) return

        activity.disposables.b(
            ffa.b(AnswerFollowRunnable(this, post, publish))
                .b(Lia.b())
                .c()
        )
    }

    private fun confirmAlbumRemoval(post: ViewPost, context: Context) {
        DialogHelper.showConfirmDialog(
            context,
            context.getString(R.string.feed_text_confirm_album_removal),
            ConfirmDialogListener(this, post)
        )
    }

    private fun bindReceivers(holder: PostHeaderViewHolder, post: ViewPost, context: Context) {
        val postModel = post.getPost()!!
        holder.receivers.text = context.getString(R.string.new_post_label_receivers)

        // Local posts still show the receivers label but get no click listener.
        if (postModel.local()) return

        holder.receivers.setOnClickListener(ChatReceiversClickListener(context, postModel))
    }

    fun bindPostText(viewPost: ViewPost, holder: PostTextViewHolder) {
        val post = viewPost.getPost()!!
        viewPost.setOnSpanClickListener(PostSpanClickListener(this, holder, post))

        // Comment mode always shows the same text variant as an expanded post.
        holder.postText.text = if (mode == NavigationSource.COMMENT || post.textExpanded())
            viewPost.getCharSequence(2)
        else
            viewPost.getCharSequence(1)

        holder.textParent.setOnLongClickListener(PostLongClickListener(holder, post))
        holder.textParent.setOnClickListener(PostTextClickListener(this, post))

        TextHelper.disableInteraction(holder.postText)
    }


    fun bindAlbumName(viewPost: ViewPost, viewHolder: PostAlbumNameViewHolder, clickOnName: Boolean) {
        val post = viewPost.getPost()!!

        viewHolder.albumName.text = post.albumName()

        // With clickOnName the whole item takes the click. Otherwise only albumContainer does,
        // debounced, and a null container leaves no listener.
        if (clickOnName) {
            viewHolder.itemView.setOnClickListener(AlbumNameClickListener(this, post))
        } else {
            viewHolder.albumContainer?.clickWithDebounce(AlbumContainerClickListener(this, post))
        }
    }

    fun bindAlbumPreview(viewPost: ViewPost, holder: PostAlbumPreviewViewHolder, wholeItem: Boolean) {
        val post = viewPost.getPost()!!
        holder.albumPreviewTitle.text = post.albumPreviewName()
        holder.albumPreviewDescription.text = viewPost.getCharSequence(2)
        ImageLoader.loadRoundedTopPhoto(activity, post.albumPreviewImage(), holder.albumPreviewImage)

        holder.itemView.clickWithDebounce(AlbumPreviewClickListener(this, wholeItem, post))
    }

    private fun openPostGroup(post: Post, context: Context) {
        GroupActions.openGroup(activity, post.groupId(), PostEditingLauncher(context, post))
    }

    private fun openGroupPage(post: Post) {
        GroupActions.openGroup(activity, post.getGroupId(), PostGroupCallback(this, post))
    }

    fun bindPhoto(post: Post, postMedia: PostMedia, holder: PostPhotoViewHolder, wholeItem: Boolean) {
        // wholeItem selects the expanded width. The height bound is maxMediaHeight in both cases.
        val postPhotoWidth = if (wholeItem) expandedImageWidth else collapsedImageWidth
        val postPhotoSize = BitmapUtils.computeScaledSize(postMedia.imageWidth(), postMedia.imageHeight(), postPhotoWidth, maxMediaHeight)
        val url = postMedia.imageUrl()
        loadImageWithProgress(url, postPhotoSize, holder.getPhoto(), holder.getProgress(), postMedia.localUrl())

        if (wholeItem) {
            holder.itemView.setOnClickListener(PhotoItemClickListener(this, post))
        } else {
            holder.photo.clickWithDebounce(PhotoClickListener(this, post, postMedia, holder))
        }

        // The background height is the photo height just set by the load plus backgroundPadding,
        // so this must run after loading.
        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.photo.layoutParams.height + backgroundPadding
            }
        }
    }

    fun bindGif(post: Post, postMedia: PostMedia, holder: PostGifViewHolder, wholeItem: Boolean) {
        val postPhotoWidth = if (wholeItem) expandedImageWidth else collapsedImageWidth
        val gifSize = BitmapUtils.computeScaledSize(postMedia.imageWidth(), postMedia.imageHeight(), postPhotoWidth, maxMediaHeight)
        loadPhotoImage(postMedia.imageUrl(), gifSize, holder, postMedia.localUrl())

        // For the collapsed layout only ref posts get a photo click; other posts get no listener
        // here.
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

    fun bindGiphy(holder: PostGifViewHolder, viewPost: ViewPost, wholeItem: Boolean) {
        val postPhotoWidth = if (wholeItem) expandedImageWidth else collapsedImageWidth
        val giphyLink = viewPost.getGiphy()!!
        val gifSize = BitmapUtils.computeScaledSize(giphyLink.getWidth(), giphyLink.getHeight(), postPhotoWidth, maxMediaHeight)

        loadGiphyImage(holder, giphyLink, gifSize)

        holder.photo.setOnClickListener(GiphyPostClickListener(this, wholeItem, viewPost))

        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.photo.layoutParams.height + backgroundPadding
            }
        }
    }

    private fun loadGiphyImage(holder: ProgressIconView, link: GiphyLink, gifSize: Point) {
        // Layout size is set before the load so the view takes its final size at once.
        holder.photo.layoutParams.height = gifSize.y
        holder.photo.layoutParams.width = gifSize.x
        holder.icon.visibility = GONE
        holder.progress.visibility = VISIBLE

        // With featureEnabled the animated version loads at once and the photo listener is
        // cleared. Otherwise only a preview loads, with a click listener on the photo.
        if (featureEnabled) {
            holder.photo.setOnClickListener(null)
            ImageLoader.loadGiphyAnimated(
                imageContext, link, holder.photo, gifSize, GiphyAnimationListener(holder)
            )
        } else {

            ImageLoader.loadGiphyPreview(imageContext, link, holder.photo, gifSize, ImageLoadProgressListener(holder))
            holder.photo.setOnClickListener(GiphyClickListener(this, holder, link, gifSize))

        }
    }

    private fun loadImageWithProgress(
        url: String, imageSize: Point, imageView: ImageView,
        progressWheel: ProgressWheel?, local: Boolean,
    ) {
        imageView.layoutParams.height = imageSize.y
        imageView.layoutParams.width = imageSize.x
        ImageTransition.detach(imageView)

        // Local files load without a transition and hide the progress wheel. Remote loads show it
        // until the listener hides it. A null wheel is skipped by the safe calls.
        if (local) {
            progressWheel?.visibility = GONE
            ImageLoader.loadSizedNoTransition(imageContext, url, imageView, imageSize)
        } else {
            progressWheel?.visibility = VISIBLE
            ImageLoader.loadSizedTransformed(imageContext, url, imageView, imageSize, HideProgressOnLoadListener(progressWheel))
        }
    }

    private fun loadPhotoImage(url: String, gifSize: Point, holder: ProgressIconView, local: Boolean) {
        holder.photo.layoutParams.height = gifSize.y
        holder.photo.layoutParams.width = gifSize.x
        holder.icon.visibility = GONE
        holder.progress.visibility = GONE
        ImageTransition.detach(holder.photo)

        // The local check comes first, so featureEnabled only affects remote images. The icon
        // shows only for remote images when the feature is off.
        if (local) {
            ImageLoader.loadSizedNoTransition(imageContext, url, holder.photo, gifSize)
        } else if (featureEnabled) {
            ImageLoader.loadSizedDoubleTransform(imageContext, url, holder.photo, gifSize, ProgressHidingRequestListener(holder), ImageProgressHider(holder))
        } else {
            holder.icon.visibility = VISIBLE
            ImageLoader.loadSizedCropped(imageContext, url, holder.photo, gifSize)
        }
    }

    fun bindVideo(viewPost: ViewPost, holder: PostVideoViewHolder, wholeItem: Boolean) {
        val postMedia = viewPost.getPostMedia()!!
        val url = postMedia.imageUrl()
        // Videos always use the collapsed width and mediaHeightScaled, whatever wholeItem is.
        val collapsedVideoSize = Point(collapsedImageWidth, mediaHeightScaled)
        holder.photo.layoutParams.height = collapsedVideoSize.y
        holder.photo.layoutParams.width = collapsedVideoSize.x

        ImageLoader.loadSizedTransformed(activity, url, holder.photo, collapsedVideoSize, null)
        holder.photo.setOnClickListener(VideoItemClickListener(this, wholeItem, viewPost))
        holder.photo.setOnClickListener(VideoClickListener(this, viewPost))

        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.photo.layoutParams.height + backgroundPadding
            }
        }
    }

    fun bindMultiImage(post: Post, holder: MultiPhotoViewHolder, wholeItem: Boolean) {
        this.applyHorizontalPadding(holder.root, wholeItem)
        val filteredMedias = ArrayList<PostMedia>()

        // Non-photo media are dropped, so indexes 0 and 1 count photos only, not positions in
        // post.medias.
        for (postMedia in post.medias) {
            if ((postMedia as PostMedia).type() === PostMediaType.PHOTO) {
                filteredMedias.add(postMedia)
            }
        }

        // Both images get the same size: width from bubbleMargin when wholeItem, else
        // chatMarginStart, and the album height for the same case.
        val imageWidth = if (wholeItem) bubbleMargin else chatMarginStart
        val allowedHeight = if (wholeItem) expandedAlbumHeight else collapsedAlbumHeight
        // filteredMedias needs at least two PHOTO entries. Only indexes 0 and 1 are read, so fewer
        // than two throws IndexOutOfBoundsException, and photos past the second are not shown.
        val firstMediaUrl = filteredMedias[0].imageUrl()
        val firstImageSize = Point(imageWidth, allowedHeight)

        loadImageWithProgress(firstMediaUrl, firstImageSize, holder.firstImage, holder.firstProgress, filteredMedias[0].localUrl())

        val secondMediaUrl = filteredMedias[1].imageUrl()
        val secondImageSize = Point(imageWidth, allowedHeight)

        loadImageWithProgress(secondMediaUrl, secondImageSize, holder.secondImage, holder.secondProgress, filteredMedias[1].localUrl())

        if (wholeItem) {
            holder.itemView.clickWithDebounce(MultiPhotoItemClickListener(this, post))
        } else {
            holder.firstImage.clickWithDebounce(FirstPhotoClickListener(this, post, filteredMedias, holder))
            holder.secondImage.clickWithDebounce(SecondPhotoClickListener(this, post, filteredMedias, holder))
        }

        // The background follows the first image's height plus backgroundPadding, e.g. 300 + 16 =
        // 316. This reads layout params set above, so it must stay after the load calls.
        if (holder.background != null) {
            val layoutParams = holder.background.layoutParams
            if (layoutParams != null) {
                layoutParams.height = holder.firstImage.layoutParams.height + backgroundPadding
            }
        }
    }

    companion object {
        /**
         * Group id passed for avatars in chats that are neither group nor event chats.
         */
        private const val DM_GROUP_ID = "contacts"
    }
}
