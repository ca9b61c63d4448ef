package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.AnswerActionsViewHolder
import com.cyvovel.ui.adapter.holder.AnswerGifViewHolder
import com.cyvovel.ui.adapter.holder.AnswerPhotoViewHolder
import com.cyvovel.ui.adapter.holder.AnswerTextViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageMapViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageTextViewHolder
import com.cyvovel.ui.adapter.holder.PostStickerViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionFooterViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollQuestionViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.audio.AudioPlayerManager
import com.cyvovel.ui.component.audio.FeedAudioPlayerView
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextHelper

/**
 * Binds answers, stickers, media, audio, polls, link previews and chat messages onto their view
 * holders. Most binds set visibility, colour and listeners in both branches, so a reused holder
 * keeps nothing from its previous item.
 */
class PostViewBinder() {
    private var mode: NavigationSource?
    private val activity: BaseActivity

    private var contentWidth: Int
    private var contentSpacing: Int

    private var textColor: Int
    private val defaultBubbleColor: Int
    private val defaultMapTitleColor: Int
    private val disabledColor: Int

    private var imageContext: Any?
    private var maxMediaHeight: Int


    fun bindAnswerText(viewPost: ViewPost, holder: AnswerTextViewHolder) {
        holder.answerText.visibility = View.VISIBLE

        holder.answerText.text = when {
            // Comments in REPLY mode always get the same text as an expanded answer, whatever
            // isTextExpanded says.
            viewPost.answer is Comment && mode == NavigationSource.REPLY -> viewPost.getCharSequence(2)
            viewPost.answer?.isTextExpanded == true -> viewPost.getCharSequence(2)
            else -> viewPost.getCharSequence(1)
        }

        holder.textParent.setOnLongClickListener(AnswerCopyListener(viewPost, holder))
        holder.textParent.setOnClickListener(PostOpenClickListener(this, viewPost))

        viewPost.setOnSpanClickListener(AnswerSpanClickListener(this, holder, viewPost))

        TextHelper.disableInteraction(holder.answerText)
    }

    fun bindPostSticker(viewPost: ViewPost, holder: PostStickerViewHolder) {
        ImageLoader.loadFromConfig(imageContext, viewPost.emojiStickerData, holder.ivSticker)
    }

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
        holder.photo.clickWithDebounce(BindPhotoAction(this, answer, holder))
    }

    fun bindGiphyLink(holder: AnswerGifViewHolder, giphyLink: GiphyLink) {
        val scaledSize = BitmapUtils.computeScaledSize(giphyLink.width, giphyLink.height, contentWidth, maxMediaHeight)
        loadGiphyImage(holder, giphyLink, scaledSize)
    }

    fun bindAnswerActions(viewPost: ViewPost, holder: AnswerActionsViewHolder) {

        // An answer is required here; a post without one throws.
        val answer = viewPost.answer ?: (throw NullPointerException())
        val isLocal = answer.isLocal

        // Clearing first stops reactions from a previously bound answer from staying on a reused
        // holder.
        holder.reactionsView
            .clear()
        bindAnswerReactions(answer, holder)

        // Both branches set enabled state, tint and listener, so a reused holder never keeps the
        // other state's click handler.
        if (answer.canBeEmojified()) {
            holder.picker.isEnabled = true
            holder.picker.setColorFilter(textColor)
            holder.picker.setOnClickListener(AnswerPickerClickListener(holder, viewPost))
        } else {
            holder.picker.isEnabled = false
            holder.picker.setColorFilter(disabledColor)
            holder.picker.setOnClickListener(null)
        }

        // Local answers never get a reply container.
        if (isLocal) {
            holder.replyContainer.visibility = View.GONE
        } else {
            bindReplyContainer(viewPost, holder)
        }
    }

    fun bindAudioPlayer(autoPlay: Boolean, objectId: String, audioUrl: String, duration: String?, audioPlayerView: FeedAudioPlayerView, post: Post? = null) {

        // With a post, a tap on the whole view opens the post; without one, only the play control
        // responds.
        if (post != null) {
            audioPlayerView.setOnClickListener(PostClickListener(this, post))
        } else {
            audioPlayerView.setOnPlayClickListener(AudioPlayToggleListener(autoPlay, objectId, audioUrl, audioPlayerView))
        }

        // Without a bound player service, only the click listener above is set; loading, progress,
        // duration and the seek listener are left as they are.
        if (AudioPlayerManager.isBound()) {
            val controller = AudioPlayerManager
                .getInstance()
                .service

            if (controller.isCurrent(objectId)) {
                if (controller.isNotPrepared) {
                    audioPlayerView.showLoading()
                } else {
                    audioPlayerView.showProgress(controller.currentTimeText, controller.progress)

                    // A track that has completed shows the paused button even if the controller
                    // still reports playing.
                    val isPlaying = controller.isPlaying && !controller.isCompleted
                    audioPlayerView.setIsPlayingButton(isPlaying)
                    // Reached only for the current object once it is prepared; while it is
                    // loading, the source is not reassigned here.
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
        val poll = viewPost.post ?: throw NullPointerException()

        holder.container.setOnClickListener(PollQuestionClickListener(this, readOnly, poll))
        holder.tvQuestion.text = poll.pollQuestion()
        holder.tvPoll.text = viewPost.getCharSequence(2)


        val remainingTime = viewPost.getCharSequence(13)
        // Each optional row is hidden when its text is null, so stale poll data never stays on a
        // reused holder.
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
     * ***************************POLLS************************************
     */
    fun bindPollOption(holder: PollOptionViewHolder, viewPost: ViewPost, readOnly: Boolean) {
        preparePollOption(holder, viewPost, readOnly)

        val poll = viewPost.post ?: throw NullPointerException()
        val option = viewPost.pollOption ?: throw NullPointerException()
        // Guards against dividing by zero: with no votes every option shows 0 instead of NaN. For
        // example, 3 of 12 votes gives 0.25.
        val progress = if (poll.pollVotes() == 0) {
            0f
        } else {
            option.votes()
                .toFloat() / poll.pollVotes()
        }

        val closed = poll.pollClosed()
        holder.container.setOnClickListener(PollOptionClickListener(this, readOnly, poll))

        val progressView = holder.pollProgressView ?: throw NullPointerException()
        progressView.showVotes(progress, option.votes(), ShareAction(this, readOnly, poll, option))

        // Closed or read-only polls show a numbered counter instead of the radio button. A
        // selected option uses inverted colours: the background is tinted with textColor and the
        // text uses defaultBubbleColor.
        if (closed || readOnly) {
            holder.rbCheck?.visibility = View.GONE
            holder.tvCounter?.visibility = View.VISIBLE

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
                // displayingPosition is zero-based and the counter is one-based, so position 0
                // shows "1".
                val counter = option.displayingPosition() + 1
                it.text = String.format("%s", counter)
            }

        } else {
            holder.tvCounter?.visibility = View.GONE
            holder.rbCheck?.visibility = View.VISIBLE
            holder.rbCheck?.isChecked = option.selected()
            // The radio still shows the current selection, but it cannot be checked for local
            // polls or in SEARCH mode.
            holder.rbCheck?.isCheckable = !(poll.local() || mode === NavigationSource.SEARCH)

            holder.rbCheck?.setOnClickListener(PollOptionCheckListener(this, readOnly, poll, viewPost))
        }
    }

    fun bindPollFooter(holder: PollOptionFooterViewHolder, viewPost: ViewPost, adapter: FeedAdapter, readOnly: Boolean) {
        val poll = viewPost.post ?: throw NullPointerException()

        // "View more" appears only when the flag is set and is hidden otherwise.
        if (viewPost.getBoolean(1)) {
            holder.tvViewMore.visibility = View.VISIBLE
            holder.tvViewMore.text = viewPost.getCharSequence(2)
            holder.tvViewMore.setOnClickListener(PollExpandClickListener(this, viewPost, poll, holder, adapter))

        } else {
            holder.tvViewMore.visibility = View.GONE
        }

        // The close button is shown only when the poll can be closed and the view is not
        // read-only.
        if (readOnly || !poll.canClosePoll()) {
            holder.closePollButton.visibility = View.GONE
        } else {
            holder.closePollButton.visibility = View.VISIBLE
            holder.closePollButton.setOnClickListener(PollCloseClickListener(this, viewPost))

        }
    }

    /**
     * The subscription is added to the activity's disposables.
     */
    private fun refreshPost(post: ViewPost) {
        activity.disposables.add(
            zfa
                .b(PollCloseCallable(this, post))
                .b(Lia.b())
                .a(Gfa.a())
                .a(PollResultHandler(this), ThrowableLogger.instance))
    }

    fun bindLinkPreview(linkTitle: String, linkDescription: String, linkUrl: String, linkThumbnail: String, doClick: Boolean, noClick: Boolean, holder: LinkPreviewHolder, post: Post? = null) {
        // Visibility depends on the trimmed text, so a title of only whitespace is hidden.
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

        // When noClick is set, no listener is assigned to the container here.
        if (!noClick) {
            holder.container.setOnClickListener(LinkClickListener(this, post, linkUrl))
        }

        // doClick controls the thumbnail: true shows and loads it, false hides it.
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
        // A chat message is required; a view post without one throws.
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

        // A current location gets the team colour and the my-location icon; any other location
        // gets the default title colour and the plain location icon.
        var color = defaultMapTitleColor
        if (viewPost.locationLink?.isCurrentLocation == true) {
            color = TeamColorHelper.getTeamColor()
        }

        holder.vMapTitle.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        holder.tvMapTitle.text = viewPost.getCharSequence(2)
        holder.icon.setImageResource(if (viewPost.locationLink?.isCurrentLocation == true) R.drawable.ic_my_location else R.drawable.ic_location)
        holder.bindPost(viewPost)
        holder.googleMap?.setOnMapLongClickListener(ChatMessageLongClickListener(this, holder, chatMessage))
    }

}
