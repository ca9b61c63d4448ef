package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.type.AttachmentType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.adapter.holder.ChatMessageAudioViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingAnotherMeWeViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingAnotherViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingMeWeViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingSentViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDocumentViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageGifViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessagePhotoViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageStickerViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageVideoViewHolder
import com.cyvovel.ui.adapter.holder.PastCallViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.media.AttachmentPreviewPresenter
import com.cyvovel.ui.media.ContentCache

class PostViewBinder {

    private var activity: BaseActivity? = null
    private var imageContext: Any? = null
    /**
     * Stays 0 until set, in which case square bubbles get zero size.
     */
    private var maxBubbleWidth: Int = 0
    private var textColor: Int = 0
    private var meBarColor: Int = 0
    private var weBarColor: Int = 0
    private var mode: NavigationSource? = null
    private var chatMarginStart: Int = 0
    private var maxBubbleHeight: Int = 0

    fun bindPastCall(holder: PastCallViewHolder, viewPost: ViewPost) {
        // Throws if the post carries no chat message.
        val message = viewPost.getChatMessage()!!
        bindChatMessage(viewPost, holder, message)

        holder.message.setOnClickListener(MessageClickListener(this, holder, viewPost))
        holder.message.isLongClickable = true
        holder.message.setOnLongClickListener(MessageLongClickListener(this, holder, message))

        holder.actionButton.text = viewPost.getCharSequence(9)
        holder.actionButton.setOnClickListener(PostClickListener2(this, message, viewPost))

        // A zero duration hides the duration view so no empty or "0" duration is shown.
        if (message.callDuration() == 0) {
            holder.duration?.visibility = View.GONE
        } else {
            holder.duration?.visibility = View.VISIBLE
            holder.duration?.text = viewPost.getCharSequence(10)
        }

        holder.message.text = viewPost.getCharSequence(2)
        holder.icon.setImageResource(if (message.callWithVideo()) com.cyvovel.pro.R.drawable.ic_videocam else com.cyvovel.pro.R.drawable.ic_call)
    }

    fun bindPhoto(viewPost: ViewPost, holder: ChatMessagePhotoViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        val size = computeScaledSize(message.attachmentWidth(), message.attachmentHeight())

        holder.revealContainer?.layoutParams?.height = size.y
        holder.revealContainer?.layoutParams?.width = size.x

        // The reveal overlay covers the photo only for chat requests whose flag 7 is false; every
        // other bind hides it so reused holders lose it.
        holder.revealContainer?.visibility = if (mode == NavigationSource.CHAT_REQUEST && viewPost.getBoolean(7).not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.btnReveal?.setOnClickListener(RevealHideClickListener(viewPost, holder))

        loadImageWithProgress(message.attachmentUrl(), size, holder.getPhoto(), holder.getProgress(), message.attachmentHasLocalUrls())

        clickWithDebounce(holder.photo, PostPhotoLambda(this, viewPost, holder))
        holder.photo.setOnLongClickListener(ChatPhotoLongClickListener(this, holder, message))
    }

    fun bindGif(viewPost: ViewPost, holder: ChatMessageGifViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        val size = computeScaledSize(message.attachmentWidth(), message.attachmentHeight())

        // Reveal setup is skipped entirely when either view is absent, unlike bindPhoto which
        // applies each step separately through safe calls.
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

        // Icon and progress are hidden before loading so a reused holder does not show them from a
        // previous bind.
        holder.getIcon().visibility = View.GONE
        holder.getProgress().visibility = View.GONE
        loadPhotoImage(message.attachmentUrl(), size, holder, message.attachmentHasLocalUrls())

        clickWithDebounce(holder.photo, GifBindingAction(this, viewPost, holder))
        holder.photo.setOnLongClickListener(ChatGifLongClickListener(this, holder, message))
    }

    fun bindGiphyLink(viewPost: ViewPost, holder: ChatMessageGifViewHolder, message: ChatMessage, giphyLink: GiphyLink) {
        bindChatMessage(viewPost, holder, message)
        // Size comes from the Giphy link dimensions, not the message attachment fields.
        loadGiphyImage(holder, giphyLink, computeScaledSize(giphyLink.width, giphyLink.height))

        // Only a long click is set here; tap handling is not bound for Giphy links.
        holder.photo.setOnLongClickListener(GifMessageLongClickListener(this, holder, message))
    }

    fun bindSticker(viewPost: ViewPost, holder: ChatMessageStickerViewHolder, message: ChatMessage) {
        // The cast selects the base-holder overload of bindChatMessage.
        bindChatMessage(viewPost, holder as ChatMessageBaseViewHolder, message)
        ImageLoader.loadAvatar(imageContext, viewPost.getEmojiStickerData(), holder.ivSticker)
    }

    fun bindBase(holder: ChatMessageBaseViewHolder, viewPost: ViewPost) {
        bindAvatar(holder, viewPost)
    }

    fun bindAudio(viewPost: ViewPost, holder: ChatMessageAudioViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)
        // The audio player is bound only when the message has an attachment URL.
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

        // The bubble is square, using the smaller limit: with 600 wide and 400 high it becomes 400
        // by 400.
        val size = Math.min(maxBubbleWidth, maxBubbleHeight)
        holder.messageBubble?.layoutParams?.height = size
        holder.messageBubble?.layoutParams?.width = size

        val presenter = AttachmentPreviewPresenter(message, adapter)

        // Without a URL the presenter is still bound below, only with no content set.
        if (message.attachmentUrl() != null) {
            presenter.setContent(ContentCache.obtain(activity, message.id(), message.attachmentUrl(), message.attachmentType() === AttachmentType.VIDEO))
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

        // The fade-in runs only on the first bind after the message stops being local; a rebind
        // while sentView is already visible skips it, so the animation does not replay on scroll.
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
        } else {
            holder.disappearingContentType.alpha = 1f
            holder.sentView.visibility = View.GONE
        }
    }

    fun bindDisappearingSent(viewPost: ViewPost, holder: ChatMessageDisappearingSentViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        // Only MEWE_DC hides the type icon; its background and image are still set below.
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

    fun bindDisappearing(viewPost: ViewPost, holder: ChatMessageDisappearingViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        val size = computeScaledSize(message.attachmentWidth(), message.attachmentHeight())
        holder.photo.layoutParams.height = size.y
        holder.photo.layoutParams.width = size.x
        ImageLoader.loadSizedNoTransition(imageContext, message.attachmentUrl(), holder.photo, size)
    }

    private fun setExpiryText(view: TextView, message: ChatMessage) {
        // Negative or zero once expiresDate has passed, which falls to the else branch below.
        val millisLeft = message.expiresDate() - System.currentTimeMillis()

        var quantity: Int
        when {
            millisLeft > 0L -> {

                // Both values truncate toward zero, so 119 minutes left gives hoursLeft 1 and
                // minutesLeft 119, shown as 1 hour.
                var hoursLeft = (millisLeft / 3600000).toInt()
                val minutesLeft = (millisLeft / 60000).toInt()

                // Exactly 60 minutes stays in the minutes branch and shows "60 minutes"; 61
                // minutes switches to hours and shows 1 hour.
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
                quantity = 0
                // Quantity 99 only picks the plural form while the shown number is 0, so expired
                // messages read as zero hours in the many-form wording instead of the zero/one
                // form.
                view.text = view.resources.getQuantityString(com.cyvovel.pro.R.plurals.chat_disappearing_message_hours_left, 99, quantity)
            }
        }
    }

    fun bindDocument(viewPost: ViewPost, holder: ChatMessageDocumentViewHolder, message: ChatMessage, previousType: Int) {
        bindChatMessage(viewPost, holder, message)

        // Missing document fields become empty strings so bindAttachment always receives non-null
        // text.
        val name = message.documentName() ?: ""
        val size = message.documentSize() ?: ""
        val longSize = message.documentLongSize()
        val url = message.attachmentUrl() ?: ""
        val webUrl = message.attachmentWebUrl() ?: ""

        bindAttachment(name, size, longSize, url, webUrl, previousType, message.local(), holder)

        // Local documents get no long-click listener.
        if (!message.local()) {
            holder.getDocumentContainer().setOnLongClickListener(DocumentLongClickListener(this, holder, message))
        }

        // A null value counts as not from the current user and uses textColor.
        if (message.currentUserMessage() == true) {
            holder.docName.setTextColor(Color.WHITE)
            holder.docSize.setTextColor(Color.WHITE)
        } else {
            holder.docName.setTextColor(textColor)
            holder.docSize.setTextColor(textColor)
        }
    }

    fun bindVideo(viewPost: ViewPost, holder: ChatMessageVideoViewHolder, message: ChatMessage) {
        bindChatMessage(viewPost, holder, message)

        // Local videos load through the long-lived cache; remote ones bypass the cache.
        if (message.local()) {
            ImageLoader.loadLongCache(imageContext, message.attachmentUrl(), holder.photo)
        } else {
            ImageLoader.loadUrlNoCache(imageContext, message.attachmentUrl(), holder.photo)
        }

        holder.photo.setOnClickListener(ChatVideoClickListener(this, message, holder, viewPost))
        holder.photo.setOnLongClickListener(ChatMessageLongClickListener2(this, holder, message))
    }
}
