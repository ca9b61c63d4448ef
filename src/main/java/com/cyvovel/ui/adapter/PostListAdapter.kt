/*
 * Feeds a RecyclerView with a flat list of ViewPost rows that mix post parts, comment and reply
 * rows, chat messages, search results and polls. Each row's ViewType ordinal serves as the adapter
 * view type. createDataViewHolder turns that ordinal back into the enum, inflates the matching
 * layout and picks a holder class. bindDataViewHolder then casts the holder to that class and
 * hands it, with the row's data, to the single PostViewBinder. The two switches must stay in step,
 * because a holder of the wrong class throws on the cast. The insert, append and replace methods
 * change the list and send the matching change notice, and the binder's mode decides whether
 * shared-post rows get the flattened card style.
 */
package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.model.viewModel.ViewPost.ViewType.*
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.holder.AnswerActionsViewHolder
import com.cyvovel.ui.adapter.holder.AnswerGifViewHolder
import com.cyvovel.ui.adapter.holder.AnswerHeaderViewHolder
import com.cyvovel.ui.adapter.holder.AnswerLoadMoreViewHolder
import com.cyvovel.ui.adapter.holder.AnswerPhotoViewHolder
import com.cyvovel.ui.adapter.holder.AnswerTextViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageAudioViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingAnotherMeWeViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingAnotherViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingMeWeViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingSentViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageDocumentViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageGifViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageMapViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessagePhotoViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageStickerViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageTextViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageTimestampViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageVideoViewHolder
import com.cyvovel.ui.adapter.holder.PastCallViewHolder
import com.cyvovel.ui.adapter.holder.PostActionsViewHolder
import com.cyvovel.ui.adapter.holder.PostAdminActionsViewHolder
import com.cyvovel.ui.adapter.holder.PostAlbumNameViewHolder
import com.cyvovel.ui.adapter.holder.PostAlbumPreviewViewHolder
import com.cyvovel.ui.adapter.holder.PostDocumentViewHolder
import com.cyvovel.ui.adapter.holder.PostGifViewHolder
import com.cyvovel.ui.adapter.holder.PostHeaderViewHolder
import com.cyvovel.ui.adapter.holder.PostPhotoViewHolder
import com.cyvovel.ui.adapter.holder.PostStickerViewHolder
import com.cyvovel.ui.adapter.holder.PostVideoViewHolder
import com.cyvovel.ui.adapter.holder.SearchChatMessageViewHolder
import com.cyvovel.ui.adapter.holder.SearchChatThreadViewHolder
import com.cyvovel.ui.adapter.holder.SearchGroupViewHolder
import com.cyvovel.ui.adapter.holder.SearchLabelViewHolder
import com.cyvovel.ui.adapter.holder.SearchMemberViewHolder
import com.cyvovel.ui.adapter.holder.SearchPageViewHolder
import com.cyvovel.ui.adapter.holder.SearchPostHeaderViewHolder
import com.cyvovel.ui.adapter.holder.base.BaseAudioViewHolder
import com.cyvovel.ui.adapter.holder.base.BaseLinkViewHolder
import com.cyvovel.ui.adapter.holder.AudioViewHolder
import com.cyvovel.ui.adapter.holder.DocumentViewHolder
import com.cyvovel.ui.adapter.holder.LinkViewHolder
import com.cyvovel.ui.adapter.holder.PostAudioViewHolder
import com.cyvovel.ui.adapter.holder.PostLinkViewHolder
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder
import com.cyvovel.ui.adapter.holder.EventViewHolder
import com.cyvovel.ui.adapter.holder.PostTextViewHolder
import com.cyvovel.ui.adapter.holder.SelectableViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionFooterViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollOptionViewHolder
import com.cyvovel.ui.adapter.holder.polls.PollQuestionViewHolder
import com.cyvovel.ui.base.BaseActivity

import kotlin.jvm.JvmOverloads

import unnamed.AnswerKind
import unnamed.HeaderFooterAdapter
import unnamed.LoadMoreAnswersListener
import unnamed.Logger
import unnamed.NavigationSource
import unnamed.NetworkUtils
import unnamed.PostViewBinder
import unnamed.ScreenUtils

open class PostListAdapter @JvmOverloads constructor(
    val activity: BaseActivity,
    mode: NavigationSource = NavigationSource.UNKNOWN,
    private val toggleListener: ((Boolean) -> Unit)? = null
) : HeaderFooterAdapter() {

    /**
     * A single inflater built from the activity is shared by every holder this adapter creates, so
     * all rows inflate with the activity's theme.
     */
    private val INF: LayoutInflater = LayoutInflater.from(activity)
    /**
     * This binder does all the per-row drawing and holds the adapter-wide settings: mode, compact
     * mode, sizes, the chat actions holder and the load-more listener. Both the create and bind
     * paths read its state.
     */
    val binder = PostViewBinder(activity, mode)

    /**
     * One dp converted to pixels, computed on first use. applySharedStyle uses it as the elevation
     * for shared cards.
     */
    private val dimenMini by lazy { ScreenUtils.dpToPx(1f) }

    /**
     * This is the backing data for every position the adapter reports. replaceViewPosts swaps in
     * the caller's own list object, so changes the caller later makes to that list show up here
     * without any change notice.
     */
    var viewPosts: MutableList<ViewPost> = mutableListOf()

    /**
     * The binder gets a callback wrapping this adapter, which gives it a way back to the adapter
     * and its rows.
     */
    init {
        binder.setPostListCallback(ViewPostsCallback(this))
    }

    /**
     * Passes the presenter on to the binder, which keeps it as its chat actions holder for chat
     * rows. Nothing is rebound here, so rows already on screen keep their old binding until they
     * are bound again.
     */
    fun setChatActionsHandler(chatActionsHandler: ChatMessageActionsPresenter) {
        binder.setChatActionsHolder(chatActionsHandler)
    }

    /**
     * Sets the binder's compact flag only; call a refresh method afterwards if rows already shown
     * should pick up the change.
     */
    fun setCompact(compact: Boolean) {
        binder.setCompact(compact)
    }

    /**
     * Counts only the ViewPost rows; the header/footer base class handles any extra rows.
     */
    override fun getDataItemCount(): Int {
        return viewPosts.size
    }

    /**
     * Uses the enum ordinal as the type id. createDataViewHolder reverses it with
     * values()[viewType], so each ViewType value maps to exactly one type id.
     */
    override fun getDataItemViewType(position: Int): Int {
        return viewPosts[position].viewType.ordinal
    }

    /**
     * Turns compact mode on when the network is not fast and off when it is, then rebinds every
     * row so each one is drawn for the new mode.
     */
    fun refreshWithTimestamp() {
        binder.isCompactMode = !NetworkUtils.isFastNetwork()
        notifyDataSetChanged()
    }

    /**
     * The binder recomputes its sizes first, so that the full rebind that follows lays every row
     * out with the new values.
     */
    fun resetBinder() {
        binder.refreshSizes()
        notifyDataSetChanged()
    }

    // In sharing mode the item's card is flattened: own elevation, no background, no side margins.
    private fun applySharedStyle(holder: RecyclerView.ViewHolder): RecyclerView.ViewHolder {
        // The mode is read from the binder, so a SHARED_* holder created in any other mode keeps
        // the styling from its layout. A holder created in sharing mode keeps the restyle for as
        // long as it is reused.
        if (binder.mode === NavigationSource.SHARING) {
            // Only the first child of the item root is restyled. The cast requires the root of
            // these layouts to be a ViewGroup, and a root with no children is left as it is.
            val child = (holder.itemView as ViewGroup).getChildAt(0)
            if (child != null) {
                // The elevation is a fixed 1dp in pixels; for example, on a density of 3 it is
                // 3px.
                child.elevation = dimenMini.toFloat()
                child.background = null
                // The nullable cast lets a child with no layout params skip the margin change.
                // Params that are set but are not margin params would fail this cast.
                val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams?
                if (layoutParams != null) {
                    // Only the start and end margins are cleared, so a shared card keeps its top
                    // and bottom spacing.
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = 0
                }
            }
        }
        // The same holder is returned so the call can wrap holder construction inline in
        // createDataViewHolder.
        return holder
    }

    /**
     * The position is a data index and must lie between 0 and the current size inclusive, or
     * addAll throws. For example, inserting 3 rows at 2 into 5 rows puts the new rows at 2..4,
     * moves the old rows at 2..4 to 5..7, and reports the range (2, 3).
     */
    fun insertViewPosts(viewPosts: MutableList<ViewPost>, position: Int) {
        this.viewPosts.addAll(position, viewPosts)
        notifyDataRangeInserted(position, viewPosts.size)
    }

    /**
     * Takes the given list object itself rather than copying its contents. Every row is then
     * redrawn, because no finer-grained change is reported.
     */
    fun replaceViewPosts(viewPosts: MutableList<ViewPost>) {
        this.viewPosts = viewPosts
        notifyDataSetChanged()
    }

    /**
     * Only the CHAT_DISAPPEARING_OTHER_MEWE holder class is cleaned up when it is recycled. It is
     * also the only chat holder that bindDataViewHolder binds with a reference to this adapter.
     * Every other holder keeps its content until it is bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ChatMessageDisappearingAnotherMeWeViewHolder) {
            holder.releaseContent()
        }
    }

    /**
     * The old size has to be read before addAll, because it is where the new rows begin. For
     * example, 10 existing rows plus 4 appended give the notice (10, 4), covering data positions
     * 10..13.
     */
    fun appendViewPosts(viewPosts: MutableList<ViewPost>) {
        val initSize = this.viewPosts.size
        this.viewPosts.addAll(viewPosts)
        notifyDataRangeInserted(initSize, viewPosts.size)
    }

    /**
     * Any view type this switch does not return from drops to the else branch and ends up as an
     * empty plain View. That happens, for instance, to a type added to the enum without a case
     * here.
     */
    override fun createDataViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This reverses getDataItemViewType. An id outside the enum's range would throw here.
        val vt = ViewPost.ViewType.values()[viewType]
        when (vt) {

            HEADER_SEARCH_POST -> {
                val v = INF.inflate(R.layout.post_row_header, viewGroup, false)
                return SearchPostHeaderViewHolder(v)
            }
            SEARCH_CHAT_THREAD -> {
                val v = INF.inflate(R.layout.itm_search_thread, viewGroup, false)
                return SearchChatThreadViewHolder(v)
            }
            SEARCH_LABEL -> {
                val v = INF.inflate(R.layout.itm_search_label, viewGroup, false)
                return SearchLabelViewHolder(v)
            }

            // Most non-shared types map one-to-one to a layout and holder; later cases reuse one
            // holder class across several layouts where only the look differs.
            EVENT -> return EventViewHolder(INF.inflate(R.layout.post_row_event, viewGroup, false))
            HEADER -> return PostHeaderViewHolder(INF.inflate(R.layout.post_row_header, viewGroup, false))
            TEXT -> return PostTextViewHolder(INF.inflate(R.layout.post_row_text, viewGroup, false))
            AUDIO -> return PostAudioViewHolder(INF.inflate(R.layout.post_row_audio, viewGroup, false))
            ALBUM -> return PostAlbumNameViewHolder(INF.inflate(R.layout.post_row_album_name, viewGroup, false))
            ALBUM_PREVIEW -> return PostAlbumPreviewViewHolder(INF.inflate(R.layout.post_row_album_preview, viewGroup, false))
            PHOTO -> return PostPhotoViewHolder(INF.inflate(R.layout.post_row_photo, viewGroup, false))
            VIDEO -> return PostVideoViewHolder(INF.inflate(R.layout.post_row_video, viewGroup, false))
            // GIF and GIPHY share a layout and holder; bindDataViewHolder tells them apart and
            // calls bindGif or bindGiphy.
            GIF, GIPHY -> return PostGifViewHolder(INF.inflate(R.layout.post_row_gif, viewGroup, false))
            // Both DOUBLE_PHOTO and MULTI_PHOTO use MultiPhotoViewHolder but different layouts;
            // bindDataViewHolder routes them to bindMultiImage and bindMedia respectively.
            DOUBLE_PHOTO -> return MultiPhotoViewHolder(INF.inflate(R.layout.post_row_multiphoto_double, viewGroup, false))
            MULTI_PHOTO -> return MultiPhotoViewHolder(INF.inflate(R.layout.post_row_multiphoto, viewGroup, false))
            // Unlike the shared cases, this styles the inflated root itself. In sharing mode it
            // gets a white background and 8dp horizontal padding, with the top and bottom padding
            // set to 0.
            LINK -> {
                val view = INF.inflate(R.layout.post_row_link, viewGroup, false)
                if (binder.mode === NavigationSource.SHARING) {
                    view.setBackgroundColor(android.graphics.Color.WHITE)
                    val pad = ScreenUtils.dpToPx(8f)
                    view.setPadding(pad, 0, pad, 0)
                }
                return PostLinkViewHolder(view)
            }
            DOC -> return PostDocumentViewHolder(INF.inflate(R.layout.post_row_document, viewGroup, false))
            STICKER -> return PostStickerViewHolder(INF.inflate(R.layout.post_row_sticker, viewGroup, false))
            POST_ACTIONS_MIDDLE -> return PostActionsViewHolder(INF.inflate(R.layout.post_row_actions_middle, viewGroup, false))
            POST_ACTIONS_BOTTOM -> return PostActionsViewHolder(INF.inflate(R.layout.post_row_actions_bottom, viewGroup, false))
            // This holder and the other holder classes built with (this, viewGroup, view) receive
            // the adapter and the parent as well as the inflated view.
            SHOW_MORE_COMMENTS -> return ShowMoreCommentsViewHolder(this, viewGroup, INF.inflate(R.layout.answer_show_more, viewGroup, false))
            // Comment and reply "load more" rows share one layout and holder; the AnswerKind
            // passed at bind time is the only difference.
            LOAD_MORE_REPLIES, LOAD_MORE_COMMENTS -> return AnswerLoadMoreViewHolder(INF.inflate(R.layout.answer_load_more, viewGroup, false))
            ANSWER_HEADER_NORMAL -> return AnswerHeaderViewHolder(INF.inflate(R.layout.answer_header_normal, viewGroup, false))
            ANSWER_HEADER_HEADER -> return AnswerHeaderViewHolder(INF.inflate(R.layout.answer_header_header, viewGroup, false))
            ANSWER_TEXT_HEADER -> return AnswerTextViewHolder(INF.inflate(R.layout.answer_text_header, viewGroup, false))
            ANSWER_TEXT_NORMAL -> return AnswerTextViewHolder(INF.inflate(R.layout.answer_text_normal, viewGroup, false))
            ANSWER_DOC_HEADER -> return DocumentViewHolder(INF.inflate(R.layout.answer_document_header, viewGroup, false))
            ANSWER_DOC_NORMAL -> return DocumentViewHolder(INF.inflate(R.layout.answer_document_normal, viewGroup, false))
            // Emoji stickers and plain stickers share the answer sticker layout, but at bind time
            // the former go to bindPostSticker and the latter to loadStickerImage.
            ANSWER_EMOJI_STICKER_HEADER, ANSWER_STICKER_HEADER -> return PostStickerViewHolder(INF.inflate(R.layout.answer_sticker_header, viewGroup, false))
            ANSWER_EMOJI_STICKER_NORMAL, ANSWER_STICKER_NORMAL -> return PostStickerViewHolder(INF.inflate(R.layout.answer_sticker_normal, viewGroup, false))
            ANSWER_PHOTO_HEADER -> return AnswerPhotoViewHolder(INF.inflate(R.layout.answer_photo_header, viewGroup, false))
            ANSWER_PHOTO_NORMAL -> return AnswerPhotoViewHolder(INF.inflate(R.layout.answer_photo_normal, viewGroup, false))
            ANSWER_GIPHY_HEADER, ANSWER_GIF_HEADER -> return AnswerGifViewHolder(INF.inflate(R.layout.answer_gif_header, viewGroup, false))
            ANSWER_GIPHY_NORMAL, ANSWER_GIF_NORMAL -> return AnswerGifViewHolder(INF.inflate(R.layout.answer_gif_normal, viewGroup, false))
            ANSWER_LINK_HEADER -> return LinkViewHolder(INF.inflate(R.layout.answer_link_header, viewGroup, false))
            ANSWER_LINK_NORMAL -> return LinkViewHolder(INF.inflate(R.layout.answer_link_normal, viewGroup, false))
            ANSWER_AUDIO_HEADER -> return AudioViewHolder(INF.inflate(R.layout.answer_audio_header, viewGroup, false))
            ANSWER_AUDIO_NORMAL -> return AudioViewHolder(INF.inflate(R.layout.answer_audio_normal, viewGroup, false))
            ANSWER_ACTIONS_MIDDLE_HEADER -> return AnswerActionsViewHolder(INF.inflate(R.layout.answer_actions_middle_header, viewGroup, false))
            ANSWER_ACTIONS_MIDDLE_NORMAL -> return AnswerActionsViewHolder(INF.inflate(R.layout.answer_actions_middle_normal, viewGroup, false))
            ANSWER_ACTIONS_BOTTOM_HEADER -> return AnswerActionsViewHolder(INF.inflate(R.layout.answer_actions_bottom_header, viewGroup, false))
            ANSWER_ACTIONS_BOTTOM_NORMAL -> return AnswerActionsViewHolder(INF.inflate(R.layout.answer_actions_bottom_normal, viewGroup, false))
            ADMIN_ACTIONS -> return PostAdminActionsViewHolder(INF.inflate(R.layout.post_row_admin_actions, viewGroup, false))
            // bindDataViewHolder has no branch for this type, so binding it only writes the
            // "Nothing handled here" log line.
            CHAT_NEW_MESSAGES_LINE -> return NewMessagesLineViewHolder(this, viewGroup, INF.inflate(R.layout.layout_new_messages, viewGroup, false))
            // Each chat message kind comes in a pair, one layout for the user's own messages and
            // one for others, with the same holder class and the same bind call.
            CHAT_TEXT -> return ChatMessageTextViewHolder(INF.inflate(R.layout.chat_message_text_my, viewGroup, false))
            CHAT_TEXT_OTHER -> return ChatMessageTextViewHolder(INF.inflate(R.layout.chat_message_text_another, viewGroup, false))
            CHAT_LOCATION -> return ChatMessageMapViewHolder(INF.inflate(R.layout.chat_message_location_my, viewGroup, false))
            CHAT_LOCATION_OTHER -> return ChatMessageMapViewHolder(INF.inflate(R.layout.chat_message_location_another, viewGroup, false))
            CHAT_PHOTO -> return ChatMessagePhotoViewHolder(INF.inflate(R.layout.chat_message_photo_my, viewGroup, false))
            CHAT_PHOTO_OTHER -> return ChatMessagePhotoViewHolder(INF.inflate(R.layout.chat_message_photo_another, viewGroup, false))
            CHAT_GIF -> return ChatMessageGifViewHolder(INF.inflate(R.layout.chat_message_gif_my, viewGroup, false))
            CHAT_GIF_OTHER -> return ChatMessageGifViewHolder(INF.inflate(R.layout.chat_message_gif_another, viewGroup, false))
            CHAT_AUDIO -> return ChatMessageAudioViewHolder(INF.inflate(R.layout.chat_message_audio_my, viewGroup, false))
            CHAT_AUDIO_OTHER -> return ChatMessageAudioViewHolder(INF.inflate(R.layout.chat_message_audio_another, viewGroup, false))
            // Deleted messages use the base chat holder and are bound through bindBase.
            CHAT_DELETED -> return ChatMessageBaseViewHolder(INF.inflate(R.layout.chat_message_deleted_my, viewGroup, false))
            CHAT_DELETED_OTHER -> return ChatMessageBaseViewHolder(INF.inflate(R.layout.chat_message_deleted_another, viewGroup, false))
            // Each disappearing-message variant gets its own holder class and its own bind method.
            CHAT_DISAPPEARING -> return ChatMessageDisappearingViewHolder(INF.inflate(R.layout.chat_message_disappearing_my, viewGroup, false))
            CHAT_DISAPPEARING_OTHER -> return ChatMessageDisappearingAnotherViewHolder(INF.inflate(R.layout.chat_message_disappearing_another, viewGroup, false))
            CHAT_DISAPPEARING_MEWE -> return ChatMessageDisappearingMeWeViewHolder(INF.inflate(R.layout.chat_message_disappearing_mewe_my, viewGroup, false))
            CHAT_DISAPPEARING_MEWE_SENT -> return ChatMessageDisappearingSentViewHolder(INF.inflate(R.layout.chat_message_disappearing_my_sent, viewGroup, false))
            CHAT_DISAPPEARING_OTHER_MEWE -> return ChatMessageDisappearingAnotherMeWeViewHolder(INF.inflate(R.layout.chat_message_disappearing_mewe_another, viewGroup, false))
            CHAT_DOC -> return ChatMessageDocumentViewHolder(INF.inflate(R.layout.chat_message_doc_my, viewGroup, false))
            CHAT_DOC_OTHER -> return ChatMessageDocumentViewHolder(INF.inflate(R.layout.chat_message_doc_another, viewGroup, false))
            CHAT_VIDEO -> return ChatMessageVideoViewHolder(INF.inflate(R.layout.chat_message_video_my, viewGroup, false))
            CHAT_VIDEO_OTHER -> return ChatMessageVideoViewHolder(INF.inflate(R.layout.chat_message_video_another, viewGroup, false))
            CHAT_GIPHY -> return ChatMessageGifViewHolder(INF.inflate(R.layout.chat_message_gif_my, viewGroup, false))
            CHAT_GIPHY_OTHER -> return ChatMessageGifViewHolder(INF.inflate(R.layout.chat_message_gif_another, viewGroup, false))
            // Emoji stickers and ordinary stickers share layouts here too, but they are bound by
            // bindSticker and bindStickerMessage respectively.
            CHAT_EMOJI_STICKER, CHAT_STICKER -> return ChatMessageStickerViewHolder(INF.inflate(R.layout.chat_message_sticker_my, viewGroup, false))
            CHAT_EMOJI_STICKER_OTHER, CHAT_STICKER_OTHER -> return ChatMessageStickerViewHolder(INF.inflate(R.layout.chat_message_sticker_another, viewGroup, false))
            CHAT_TIMESTAMP -> return ChatMessageTimestampViewHolder(INF.inflate(R.layout.chat_message_timestamp, viewGroup, false))

            SEARCH_MEMBER -> return SearchMemberViewHolder(INF.inflate(R.layout.itm_search_member, viewGroup, false))
            SEARCH_GROUP -> return SearchGroupViewHolder(INF.inflate(R.layout.itm_search_group, viewGroup, false))
            SEARCH_PAGE -> return SearchPageViewHolder(INF.inflate(R.layout.itm_search_page, viewGroup, false))
            SEARCH_CHAT_MESSAGE -> return SearchChatMessageViewHolder(INF.inflate(R.layout.itm_search_chat, viewGroup, false))

            // All three call row kinds share PastCallViewHolder and bindPastCall; only the layout
            // differs.
            CHAT_CALL_PAST -> return PastCallViewHolder(INF.inflate(R.layout.chat_message_past_call_my, viewGroup, false))
            CHAT_CALL_PAST_OTHER -> return PastCallViewHolder(INF.inflate(R.layout.chat_message_past_call_another, viewGroup, false))
            CHAT_CALL_MISSED_OTHER -> return PastCallViewHolder(INF.inflate(R.layout.chat_message_missed_call_another, viewGroup, false))
            POLL_QUESTION -> return PollQuestionViewHolder(INF.inflate(R.layout.post_row_poll_question, viewGroup, false))
            POLL_OPTION_VOTING -> return PollOptionViewHolder(INF.inflate(R.layout.item_poll_option_voting, viewGroup, false))
            POLL_FOOTER -> return PollOptionFooterViewHolder(INF.inflate(R.layout.item_poll_footer, viewGroup, false))
            // Voting and result poll options share PollOptionViewHolder; they are told apart at
            // bind time by calling bindVotingPollOption or bindPollOption.
            POLL_OPTION_RESULT -> return PollOptionViewHolder(INF.inflate(R.layout.item_poll_option_result, viewGroup, false))

            //======================= shared view holders =================
            SHARED_TEXT -> return applySharedStyle(
                PostTextViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_text,
                        viewGroup,
                        false
                    )
                )
            )
            // Each shared variant inflates an item_shared_* layout into the same holder class as
            // its non-shared type and passes it through applySharedStyle, so both can share one
            // bind branch.
            SHARED_AUDIO -> return applySharedStyle(
                PostAudioViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_audio,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_PHOTO -> return applySharedStyle(
                PostPhotoViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_photo,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_ALBUM -> return applySharedStyle(
                PostAlbumNameViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_album_name,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_ALBUM_PREVIEW -> return applySharedStyle(
                PostAlbumPreviewViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_album_preview,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_VIDEO -> return applySharedStyle(
                PostVideoViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_video,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_GIF, SHARED_GIPHY -> return applySharedStyle(
                PostGifViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_gif,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_DOUBLE_PHOTO -> return applySharedStyle(
                MultiPhotoViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_multiphoto_double,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_MULTI_PHOTO -> return applySharedStyle(
                MultiPhotoViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_multiphoto,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_LINK -> return applySharedStyle(
                PostLinkViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_link,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_DOC -> return applySharedStyle(
                PostDocumentViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_document,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_STICKER -> return applySharedStyle(
                PostStickerViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_sticker,
                        viewGroup,
                        false
                    )
                )
            )
            // bindDataViewHolder has no branch for this type, or for SHARED_FOOTER and
            // SHARED_FOOTER_MEDIA, so these rows get the shared styling but are never filled with
            // data here.
            SHARED_DISABLED_POST -> return applySharedStyle(
                DisabledPostViewHolder(
                    this,
                    viewGroup,
                    INF.inflate(R.layout.layout_disabled_post, viewGroup, false)
                )
            )
            SHARED_FOOTER -> return applySharedStyle(
                SharedFooterViewHolder(
                    this,
                    viewGroup,
                    INF.inflate(R.layout.shared_post_footer, viewGroup, false)
                )
            )
            SHARED_FOOTER_MEDIA -> return applySharedStyle(
                SharedMediaFooterViewHolder(
                    this,
                    viewGroup,
                    INF.inflate(R.layout.shared_post_footer_media, viewGroup, false)
                )
            )
            // This is the one shared type not passed through applySharedStyle. Its holder receives
            // the constructor's toggleListener, which may be null, and binds itself.
            SHARED_FOOTER_LINK -> return SelectableViewHolder(
                INF.inflate(
                    R.layout.shared_post_link_footer,
                    viewGroup,
                    false
                ), toggleListener
            )
            SHARED_HEADER -> return applySharedStyle(
                PostHeaderViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_header,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_EVENT -> return applySharedStyle(
                EventViewHolder(
                    INF.inflate(
                        R.layout.item_shared_post_row_event,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_POLL_QUESTION -> return applySharedStyle(
                PollQuestionViewHolder(
                    INF.inflate(
                        R.layout.item_shared_layout_poll_question,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_POLL_OPTION_VOTING -> return applySharedStyle(
                PollOptionViewHolder(
                    INF.inflate(
                        R.layout.item_shared_poll_option_voting,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_POLL_FOOTER -> return applySharedStyle(
                PollOptionFooterViewHolder(
                    INF.inflate(
                        R.layout.item_shared_poll_footer,
                        viewGroup,
                        false
                    )
                )
            )
            SHARED_POLL_OPTION_RESULT -> return applySharedStyle(
                PollOptionViewHolder(
                    INF.inflate(
                        R.layout.item_shared_poll_option_result,
                        viewGroup,
                        false
                    )
                )
            )
            else -> {}
        }

        // Fallback for unmatched types: a blank View built with the activity context, so the list
        // still gets a holder rather than an exception.
        val v = View(activity)
        return SingleViewHolder(this, v)
    }

    /**
     * The listener is stored on the binder, which is where load-more rows are bound.
     */
    fun setLoadMoreAnswersListener(onLoadMoreAnswersListener: LoadMoreAnswersListener) {
        binder.setLoadMoreAnswersListener(onLoadMoreAnswersListener)
    }

    /**
     * The position is a data index into viewPosts. Each branch casts the holder to the class
     * createDataViewHolder made for the same type, and uses !! on the fields that row type needs.
     * A ViewPost whose fields do not match its type therefore throws here.
     */
    override fun bindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // These three values are read once because most branches below use at least one of them.
        val vp = viewPosts[position]

        val p = vp.post
        val answer = vp.answer
        // For paired types, identity comparison against the SHARED_* constant yields the flag that
        // tells the binder to draw the shared variant. For example, PHOTO gives false and
        // SHARED_PHOTO gives true.
        var viewType = vp.viewType
        when (viewType) {

            // Poll questions, headers, photos, GIFs, videos, Giphy, multi-photo, albums and the
            // other poll rows all follow this pattern: one bind call, with a flag for the shared
            // type.
            SHARED_POLL_QUESTION, POLL_QUESTION -> binder.bindPollQuestion(
                viewHolder as PollQuestionViewHolder, vp, viewType === SHARED_POLL_QUESTION
            )

            SHARED_HEADER, HEADER -> binder.bindHeader(
                viewHolder as PostHeaderViewHolder, vp, viewType === SHARED_HEADER
            )
            // A shared audio row builds its player id by combining the post's id with the reshared
            // post's id, which may be null, and also passes the post. The plain AUDIO branch below
            // uses only the post id and passes null.
            SHARED_AUDIO -> binder.bindAudioPlayer(
                vp.post!!.local(),
                vp.post!!.id() + vp.post!!.resharedPost?.id(),
                vp.file!!.url()!!,
                vp.file!!.duration(),
                (viewHolder as PostAudioViewHolder).audioPlayer, vp.post
            )
            SHARED_TEXT, TEXT -> binder.bindPostText(
                vp, viewHolder as PostTextViewHolder
            )
            // A file with a non-null URL is required; file duration and the post's local flag come
            // straight from the row.
            AUDIO -> binder.bindAudioPlayer(
                vp.post!!.local(),
                vp.post!!.id(),
                vp.file!!.url()!!,
                vp.file!!.duration(),
                (viewHolder as PostAudioViewHolder).audioPlayer, null
            )
            // Both the post and its postMedia must be present for photo rows.
            SHARED_PHOTO, PHOTO -> binder.bindPhoto(
                p!!, vp.postMedia!!, viewHolder as PostPhotoViewHolder, viewType === SHARED_PHOTO
            )
            SHARED_GIF, GIF -> binder.bindGif(
                p!!, vp.postMedia!!, viewHolder as PostGifViewHolder, viewType === SHARED_GIF
            )
            SHARED_VIDEO, VIDEO -> binder.bindVideo(
                vp, viewHolder as PostVideoViewHolder,
                viewType === SHARED_VIDEO
            )
            SHARED_GIPHY, GIPHY -> binder.bindGiphy(
                viewHolder as PostGifViewHolder, vp,
                viewType === SHARED_GIPHY
            )
            SHARED_DOUBLE_PHOTO, DOUBLE_PHOTO -> binder.bindMultiImage(
                p!!, viewHolder as MultiPhotoViewHolder, viewType === SHARED_DOUBLE_PHOTO
            )
            SHARED_MULTI_PHOTO, MULTI_PHOTO -> binder.bindMedia(
                p!!, viewHolder as MultiPhotoViewHolder, viewType === SHARED_MULTI_PHOTO
            )
            // All four link fields must be non-null. The post itself is passed only for
            // SHARED_LINK, and null for a plain LINK.
            SHARED_LINK, LINK -> binder.bindLinkPreview(
                vp.post!!.linkTitle()!!, vp.post!!.linkDescription()!!,
                vp.post!!.linkUrl()!!, vp.post!!.linkThumbnail()!!,
                vp.post!!.linkThumbnailExists(),
                vp.post!!.local(), viewHolder as PostLinkViewHolder,
                if (vp.viewType === SHARED_LINK) p!! else null
            )
            // Name, size, URL and web URL come from the row's file and must be present. After p!!
            // succeeds, p is known to be non-null for the rest of the argument list. The post is
            // passed only for SHARED_DOC.
            SHARED_DOC, DOC -> binder.bindAttachment(
                vp.file!!.name(),
                vp.file!!.size()!!,
                vp.file!!.longSize(),
                vp.file!!.url()!!,
                vp.file!!.webUrl()!!,
                vp.getInteger(1),
                p!!.local(),
                viewHolder as PostDocumentViewHolder,
                if (vp.viewType === SHARED_DOC) p else null,
                p.isRefpost
            )
            SHARED_EVENT, EVENT -> binder.bindEventPost(vp, viewHolder as EventViewHolder)
            // Middle and bottom action bars run the same bind and differ only in the layout
            // inflated for them.
            POST_ACTIONS_MIDDLE, POST_ACTIONS_BOTTOM -> binder.bindPostActions(
                vp, viewHolder as PostActionsViewHolder
            )
            // The row's whole view is passed along with the post; no holder-specific cast is
            // needed.
            SHOW_MORE_COMMENTS -> binder.bindPostClick(
                viewHolder,
                p!!
            )
            // The AnswerKind argument is the only thing that separates the comments and replies
            // branches.
            LOAD_MORE_COMMENTS -> binder.bindLoadMore(
                viewHolder as AnswerLoadMoreViewHolder,
                AnswerKind.COMMENTS,
                vp
            )
            LOAD_MORE_REPLIES -> binder.bindLoadMore(
                viewHolder as AnswerLoadMoreViewHolder,
                AnswerKind.REPLIES,
                vp
            )
            // Header and normal answer variants bind the same way throughout this section; the
            // HEADER/NORMAL split only picks a layout.
            ANSWER_HEADER_HEADER, ANSWER_HEADER_NORMAL -> binder.bindAnswerHeader(
                vp, viewHolder as AnswerHeaderViewHolder
            )
            ANSWER_TEXT_HEADER, ANSWER_TEXT_NORMAL -> binder.bindAnswerText(
                vp, viewHolder as AnswerTextViewHolder
            )
            // All document fields of the answer must be non-null. The answer's isLocal flag takes
            // the place of the post's local flag, and no post or reference flag is passed.
            ANSWER_DOC_HEADER, ANSWER_DOC_NORMAL -> binder.bindAttachment(
                answer!!.documentName!!,
                answer.documentSize!!,
                answer.documentLongSize!!,
                answer.documentUrl!!,
                answer.documentWedUrl!!,
                vp.getInteger(1),
                answer.isLocal,
                (viewHolder as PostDocumentViewHolder)
            )
            // Emoji-sticker answers go through bindPostSticker, while plain sticker answers are
            // handled by the combined sticker branch further down.
            ANSWER_EMOJI_STICKER_HEADER, ANSWER_EMOJI_STICKER_NORMAL -> binder.bindPostSticker(
                vp, viewHolder as PostStickerViewHolder
            )
            ANSWER_PHOTO_HEADER, ANSWER_PHOTO_NORMAL -> binder.bindAnswerPhoto(
                answer!!, (viewHolder as AnswerPhotoViewHolder)
            )
            ANSWER_GIF_HEADER, ANSWER_GIF_NORMAL -> binder.bindAnswerGif(
                answer!!,
                (viewHolder as AnswerGifViewHolder)
            )
            // Giphy answers need the row's giphy value and use bindGiphyLink, not bindAnswerGif.
            ANSWER_GIPHY_HEADER, ANSWER_GIPHY_NORMAL -> binder.bindGiphyLink(
                viewHolder as AnswerGifViewHolder,
                vp.giphy!!
            )
            // The holder is cast to the BaseLinkViewHolder base class rather than the concrete
            // class created for these types.
            ANSWER_LINK_HEADER, ANSWER_LINK_NORMAL -> binder.bindLinkPreview(
                answer!!.linkTitle!!,
                answer.linkDescription!!,
                answer.linkUrl!!,
                answer.linkThumbnail!!,
                answer.isLinkThumbnailExist,
                answer.isLocal,
                (viewHolder as BaseLinkViewHolder)
            )
            // Post, shared-post and answer stickers, but not emoji-sticker answers, only load the
            // image into the holder's sticker view.
            SHARED_STICKER, STICKER, ANSWER_STICKER_HEADER, ANSWER_STICKER_NORMAL -> binder.loadStickerImage(
                vp,
                (viewHolder as PostStickerViewHolder).ivSticker
            )
            // The local flag is always false for answer audio, and the answer's own id serves as
            // the player id.
            ANSWER_AUDIO_HEADER, ANSWER_AUDIO_NORMAL -> binder.bindAudioPlayer(
                false,
                answer!!.id,
                answer.audioUrl!!,
                answer.audioDuration,
                (viewHolder as BaseAudioViewHolder).audioPlayer
            )
            // Middle and bottom answer action bars call the same bind method; only the layouts
            // differ.
            ANSWER_ACTIONS_MIDDLE_HEADER, ANSWER_ACTIONS_MIDDLE_NORMAL -> binder.bindAnswerActions(
                vp, viewHolder as AnswerActionsViewHolder
            )
            ANSWER_ACTIONS_BOTTOM_HEADER, ANSWER_ACTIONS_BOTTOM_NORMAL -> binder.bindAnswerActions(
                vp, viewHolder as AnswerActionsViewHolder
            )
            // Album rows need no forced non-null fields here; the binder gets the whole ViewPost
            // and the shared flag.
            ALBUM, SHARED_ALBUM -> binder.bindAlbumName(
                vp, viewHolder as PostAlbumNameViewHolder,
                viewType === SHARED_ALBUM
            )
            ALBUM_PREVIEW, SHARED_ALBUM_PREVIEW -> binder.bindAlbumPreview(
                vp, viewHolder as PostAlbumPreviewViewHolder, viewType === SHARED_ALBUM_PREVIEW
            )
            ADMIN_ACTIONS -> binder.bindAdminActions(
                vp, viewHolder as PostAdminActionsViewHolder
            )
            // The chat branches below bind own and other messages with the same call; only the
            // layout created for them differs.
            CHAT_TEXT, CHAT_TEXT_OTHER -> binder.bindChatText(
                viewHolder as ChatMessageTextViewHolder, vp
            )
            CHAT_LOCATION, CHAT_LOCATION_OTHER -> binder.bindChatMap(
                viewHolder as ChatMessageMapViewHolder, vp
            )
            // Chat media branches need the row's chatMessage to be non-null.
            CHAT_PHOTO, CHAT_PHOTO_OTHER -> binder.bindPhoto(
                vp, viewHolder as ChatMessagePhotoViewHolder, vp.chatMessage!!
            )
            CHAT_GIF, CHAT_GIF_OTHER -> binder.bindGif(
                vp, viewHolder as ChatMessageGifViewHolder, vp.chatMessage!!
            )
            CHAT_AUDIO, CHAT_AUDIO_OTHER -> binder.bindAudio(
                vp, viewHolder as ChatMessageAudioViewHolder, vp.chatMessage!!
            )
            CHAT_DOC, CHAT_DOC_OTHER -> binder.bindDocument(
                vp, viewHolder as ChatMessageDocumentViewHolder, vp.chatMessage!!, vp.getInteger(
                    1
                )
            )
            CHAT_VIDEO, CHAT_VIDEO_OTHER -> binder.bindVideo(
                vp, viewHolder as ChatMessageVideoViewHolder, vp.chatMessage!!
            )
            CHAT_GIPHY, CHAT_GIPHY_OTHER -> binder.bindGiphyLink(
                vp, viewHolder as ChatMessageGifViewHolder, vp.chatMessage!!, vp.giphy!!
            )
            // Emoji stickers use bindSticker, while ordinary stickers use bindStickerMessage
            // below, even though both use the same holder and layouts.
            CHAT_EMOJI_STICKER, CHAT_EMOJI_STICKER_OTHER -> binder.bindSticker(
                vp,
                viewHolder as ChatMessageStickerViewHolder,
                vp.chatMessage!!
            )
            CHAT_STICKER, CHAT_STICKER_OTHER -> binder.bindStickerMessage(
                vp,
                viewHolder as ChatMessageStickerViewHolder,
                vp.chatMessage!!
            )
            CHAT_DELETED, CHAT_DELETED_OTHER -> binder.bindBase(
                viewHolder as ChatMessageBaseViewHolder, vp
            )
            // Each disappearing variant pairs with the holder class created for it; passing
            // another variant's holder would fail the cast.
            CHAT_DISAPPEARING -> binder.bindDisappearing(
                vp, viewHolder as ChatMessageDisappearingViewHolder, vp.chatMessage!!
            )
            CHAT_DISAPPEARING_OTHER -> binder.bindDisappearingAnother(
                vp, viewHolder as ChatMessageDisappearingAnotherViewHolder, vp.chatMessage!!
            )
            CHAT_DISAPPEARING_MEWE -> binder.bindDisappearingMeWe(
                vp, viewHolder as ChatMessageDisappearingMeWeViewHolder, vp.chatMessage!!
            )
            CHAT_DISAPPEARING_MEWE_SENT -> binder.bindDisappearingSent(
                vp, viewHolder as ChatMessageDisappearingSentViewHolder, vp.chatMessage!!
            )
            // This variant also receives the adapter. Its holder is the one whose content
            // onViewRecycled releases.
            CHAT_DISAPPEARING_OTHER_MEWE -> binder.bindDisappearingAnotherMeWe(
                vp, viewHolder as ChatMessageDisappearingAnotherMeWeViewHolder, vp.chatMessage!!,
                this
            )
            // The timestamp text must be present at key 8 of the row; it is converted to a plain
            // String before it is set.
            CHAT_TIMESTAMP -> binder.setTimestamp(
                vp.getCharSequence(8)!!.toString(), viewHolder as ChatMessageTimestampViewHolder
            )
            SEARCH_MEMBER -> binder.bindSearchMember(
                viewHolder as SearchMemberViewHolder, vp
            )
            // Group and page results also get their data position and this adapter.
            SEARCH_GROUP -> binder.bindSearchGroup(
                viewHolder as SearchGroupViewHolder, vp, position, this
            )
            SEARCH_PAGE -> binder.bindSearchPage(
                viewHolder as SearchPageViewHolder, vp, position, this
            )
            SEARCH_CHAT_MESSAGE -> binder.bindChatMessage(
                viewHolder as SearchChatMessageViewHolder, vp
            )
            SEARCH_CHAT_THREAD -> binder.bindChatThread(
                viewHolder as SearchChatThreadViewHolder, vp
            )
            SEARCH_LABEL -> binder.bindLabel(
                viewHolder as SearchLabelViewHolder, vp
            )
            HEADER_SEARCH_POST -> binder.bindSearchPostHeader(
                vp,
                viewHolder as SearchPostHeaderViewHolder
            )
            // Own, other and missed call rows share one bind call.
            CHAT_CALL_PAST, CHAT_CALL_PAST_OTHER, CHAT_CALL_MISSED_OTHER -> binder.bindPastCall(
                viewHolder as PastCallViewHolder, vp
            )

            // Each poll branch passes the shared flag; the footer branch also passes this adapter.
            SHARED_POLL_OPTION_VOTING, POLL_OPTION_VOTING -> binder.bindVotingPollOption(
                viewHolder as PollOptionViewHolder, vp, viewType === SHARED_POLL_OPTION_VOTING
            )
            SHARED_POLL_FOOTER, POLL_FOOTER -> binder.bindPollFooter(
                viewHolder as PollOptionFooterViewHolder,
                vp,
                this,
                viewType === SHARED_POLL_FOOTER
            )
            SHARED_POLL_OPTION_RESULT, POLL_OPTION_RESULT -> binder.bindPollOption(
                viewHolder as PollOptionViewHolder,
                vp,
                viewType === SHARED_POLL_OPTION_RESULT
            )
            // The holder binds itself from the row without going through the binder.
            SHARED_FOOTER_LINK -> (viewHolder as SelectableViewHolder).bind(vp)
            else -> Logger.log("Nothing handled here")
        }
    }

}
