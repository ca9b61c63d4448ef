package unnamed

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyvovel.common.android.setVisible
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.AnswerHeaderViewHolder
import com.cyvovel.ui.adapter.holder.AnswerLoadMoreViewHolder
import com.cyvovel.ui.adapter.holder.EventViewHolder
import com.cyvovel.ui.adapter.holder.PostActionsViewHolder
import com.cyvovel.ui.adapter.holder.PostAdminActionsViewHolder
import com.cyvovel.ui.base.BaseActivity
import mewe.emoji.ui.widget.EmojiReactionView

/**
 * Binds post, event, attachment and answer rows onto their view holders. Widths, colors and mode
 * are read from fields, so they must be set before any bind call.
 */
class PostViewBinder(private val activity: BaseActivity) {
    private var availableWidth = 0
    private var contentWidth = 0
    private var chatMarginStart = 0
    private var endOffset = 0
    private var collapsedImageWidth = 0
    private var expanded = false
    /**
     * Must be assigned before bindAnswerHeader runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appSettings: AccountTypeProvider
    private var mode: NavigationSource? = null
    private var imageContext: Any? = null
    private var textColor = 0
    private var disabledColor = 0
    private var rippleBackground = 0

    // Centers content narrower than the available width; optionally adds the side insets.
    private fun applyHorizontalPadding(group: ViewGroup, withInsets: Boolean) {
        var start: Int
        var end: Int
        // Content as wide as or wider than the available width gets no centering padding.
        if (contentWidth < availableWidth) {
            // Integer halving drops an odd pixel: 1080 available and 901 content gives 89 on each
            // side, with 1 pixel unused.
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

    fun bindAttachment(name: String, size: String, sizeBytes: Long, url: String, webUrl: String, iconResource: Int, hasClick: Boolean, holder: ListItemViews, entity: Post? = null, toBoard: Boolean = false) {
        with(holder) {
            this.name.text = name
            // A zero byte count hides the size label whatever the size string holds.
            if (sizeBytes == 0L) {
                this.size.visibility = View.GONE
            } else {
                this.size.visibility = View.VISIBLE
                this.size.text = size
            }
            this.icon.setImageResource(iconResource)
            // TextUtils.isEmpty treats null as empty, so the cloud icon shows only for a non-empty
            // webUrl.
            this.cloudIcon.visibility = if (TextUtils.isEmpty(webUrl)) View.GONE else View.VISIBLE
            // When hasClick is true the container keeps whatever click listener it already had.
            if (hasClick) return
            container.setOnClickListener(PostLinkClickListener(this@PostViewBinder, entity, webUrl, url, name))
        }
    }

    fun loadStickerImage(viewPost: ViewPost, ivSticker: ImageView) {
        ImageLoader.loadSticker(activity, viewPost.getCharSequence(14).toString(), ivSticker)
    }

    fun bindEventPost(viewPost: ViewPost, holder: EventViewHolder) {
        val event = viewPost.post!!
        holder.tvName.text = event.eventName()
        if (TextUtils.isEmpty(event.eventLocation())) {
            holder.layoutLocation.visibility = View.GONE
        } else {
            holder.layoutLocation.visibility = View.VISIBLE
            holder.tvLocation.text = event.eventLocation()
        }
        holder.tvDateTime.text = event.eventTime()
        when {
            event.eventParticipationType() == null -> {
                holder.tvAttendingState.visibility = View.GONE
                holder.layoutParticipation.visibility = View.VISIBLE
            }
            event.eventParticipationType() == "Owner" -> holder.layoutParticipation.visibility = View.GONE
            else -> {
                holder.tvAttendingState.visibility = View.VISIBLE
                holder.layoutParticipation.visibility = View.VISIBLE
                holder.tvAttendingState.text = Event.getDisplayParticipation(viewPost.post!!.eventParticipationType(), event.eventEndDate())
            }
        }
        ImageLoader.loadRoundedTopPhoto(activity, event.eventImageUrl(), holder.eventAvatar)
        holder.calendarDropDown.setOnClickListener(EventClickListener(this, holder, event, viewPost))
        holder.itemView.setOnClickListener(EventItemClickListener(this, event))
    }

    fun bindPostActions(viewPost: ViewPost, holder: PostActionsViewHolder) {
        val post = viewPost.post!!
        bindReactions(post, holder)
        // The picker only shows state; clicks go through the emoji container set below.
        holder.picker.isClickable = false
        // Local posts never get the emoji click, but the picker color at the next step depends on
        // canEmojify alone.
        if (!post.local() && post.canEmojify()) {
            holder.emoji.setOnClickListener(EmojiClickListener(holder, viewPost))
            holder.emoji.setBackgroundResource(rippleBackground)
        } else {
            holder.emoji.background = null
            holder.emoji.setOnClickListener(null)
        }

        holder.picker.setColorFilter(if (post.canEmojify()) textColor else disabledColor)
        holder.tvEmoji.setTextColor(if (post.canEmojify()) textColor else disabledColor)
        // && binds tighter than ||, so canRepost by itself shows share even for single-post-only
        // or ref-removed posts.
        if (post.canRepost() || post.canReshare() && !post.singlePostOnlyEntity() && !post.refRemoved()) {
            holder.share.visibility = View.VISIBLE
            holder.emoji.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            (holder.comment.layoutParams as LinearLayout.LayoutParams).weight = .9f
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
        // Share stays inert for local posts and for posts that allow neither repost nor reshare.
        if (post.local() || (!post.canRepost() && !post.canReshare())) {
            holder.share.background = null
            holder.share.setOnClickListener(null)
        } else {
            holder.share.setOnClickListener(SharePostClickListener(this, post))
            holder.share.setBackgroundResource(rippleBackground)
        }

        // In COMMENT mode the comment button is always greyed out and gets no listener below.
        val commentColor = if (post.canComment() && mode != NavigationSource.COMMENT) textColor else disabledColor
        holder.ivComment.setColorFilter(commentColor)
        holder.tvComment.setTextColor(commentColor)
        // A zero count shows the bare label; 3 comments give "<label> (3)".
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

    private fun bindReactions(emojiTarget: EmojiReactionView, pickerHost: EmojiPickerHost) {
        setupEmojiWidget(activity, emojiTarget, pickerHost.emojiWidget, pickerHost.emojiButton)
    }

    fun bindAdminActions(viewPost: ViewPost, holder: PostAdminActionsViewHolder) {
        val post = viewPost.post!!
        ViewStyler.setRippleBackground(holder.approve, post.groupColor())
        // Event posts use their own approve and reject listeners.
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

    fun bindLoadMore(viewHolder: AnswerLoadMoreViewHolder, answersMode: AnswerKind, viewPost: ViewPost) {
        viewHolder.text.setText(if (answersMode === AnswerKind.COMMENTS) R.string.feed_button_show_earlier_comments else R.string.feed_button_show_earlier_replies)
        viewHolder.text.setOnClickListener(LoadMoreClickListener(this, viewHolder, viewPost))
        // When flag 6 is set the progress bar replaces the load-more text.
        if (!viewPost.getBoolean(6)) {
            viewHolder.progress.visibility = View.GONE
            viewHolder.text.visibility = View.VISIBLE
        } else {
            viewHolder.progress.visibility = View.VISIBLE
            viewHolder.text.visibility = View.GONE
        }
    }

    fun bindAnswerHeader(viewPost: ViewPost, holder: AnswerHeaderViewHolder) {
        val answer = viewPost.answer!!
        holder.shadow?.setVisible(viewPost.getBoolean(2))
        holder.separator?.setVisible(viewPost.getBoolean(3))
        holder.answerOwnerName.text = viewPost.getCharSequence(11)
        if (answer.pageId != null && answer.isPostedByPage) {
            holder.answerOwnerName.setOnClickListener(PageOwnerClickListener(this, answer))
            holder.answerOwnerName.setOnClickListener(PageNameClickListener(this, answer))
        } else {
            bindAvatar(holder.answerOwnerName, viewPost.post!!.groupId(), answer.ownerId, answer.ownerName)
        }
        if (answer.isPostedByPage) {
            // The canShowMedia result picks the fallback loader variant; page owners get the
            // rounded or square avatar, others the plain one.
            if (canShowMedia(answer.avatarNSFW(), answer.currentUserAnswer())) {
                ImageLoader.loadAvatarRoundedFallback(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            } else {
                ImageLoader.loadSquareAvatar(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            }
            holder.answerOwnerAvatar.setOnClickListener(AnswerPageClickListener(this, answer))
        } else {
            if (canShowMedia(answer.avatarNSFW(), answer.currentUserAnswer())) {
                ImageLoader.loadAvatarFallback(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            } else {
                ImageLoader.loadAvatar(imageContext, answer.ownerAvatar, holder.answerOwnerAvatar)
            }
            bindAvatar(holder.answerOwnerAvatar, viewPost.post!!.groupId(), answer.ownerId, answer.ownerName)
        }
        holder.commentTime?.text = viewPost.getCharSequence(5)
        // Reset first so a recycled holder does not keep an earlier row's edited label.
        holder.edited.visibility = View.GONE
        val editSpanned = viewPost.getCharSequence(6)
        if (editSpanned != null) {
            holder.edited.visibility = View.VISIBLE
            holder.tvEdited.text = editSpanned
        }
        // Follow options apply only to Comment answers; other answers count as not following.
        val isComment = answer is Comment
        val comment = answer as? Comment
        val isFollowing = comment?.follows() ?: false
        val canRemove = answer.isCanRemove || answer.isLocal
        val canEdit = answer.isCanEdit
        val canStartFollow = answer.canBeEmojified() && !answer.isLocal && isComment && !isFollowing
        val canStopFollow = answer.canBeEmojified() && !answer.isLocal && isComment && isFollowing
        // Follow, page-report and delete-and-ban options need a consumer account and never apply
        // to the current user's own answer.
        val canFollowUser = appSettings.isConsumer() && !answer.isPostedByPage && !answer.currentUserAnswer()
        val canReportPage = appSettings.isConsumer() && answer.isPostedByPage && !answer.currentUserAnswer()
        // Delete-and-ban also needs the expanded state.
        val canDeleteAndBan = appSettings.isConsumer() && !answer.isPostedByPage && !answer.currentUserAnswer() && expanded
        val hasOption = canRemove || canEdit || canStartFollow || canStopFollow || canFollowUser || canReportPage || canDeleteAndBan
        // Flag 4 or a local answer hides the menu even when options exist. An answer with no
        // option hides it as well.
        holder.commentOptions.visibility = if ((viewPost.getBoolean(4) || answer.isLocal) || !hasOption) View.GONE else View.VISIBLE
        // The listener is attached even when the menu is hidden, carrying the flags computed
        // above.
        holder.commentOptions.setOnClickListener(AnswerMenuClickListener(this, answer, viewPost, isFollowing, canRemove, canEdit, canStartFollow, isComment, canStopFollow, canFollowUser, canReportPage, canDeleteAndBan))
    }

}
