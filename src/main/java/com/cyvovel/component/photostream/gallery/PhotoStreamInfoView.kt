/*
 * Overlay view for a photo stream that shows either post details or a poll option for the current
 * gallery item. Every constructor inflates the layout first, so the child lookups and click
 * Observables below can find their views. showPoll switches the view into poll mode, hiding the
 * post container, showing the poll container and building the question format; nothing switches it
 * back. bindItem then fills the children for each item, taking the poll branch or the post branch
 * according to that flag.
 */
package com.cyvovel.component.photostream.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.base.BaseActivity
import mewe.emoji.ui.widget.EmojiTextView
import mewe.emoji.ui.widget.EmojiconsWidget
import mewe.emoji.ui.widget.PostEmojiPickerButton
import unnamed.EmojiReactionHelper
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class PhotoStreamInfoView : FrameLayout {

    /**
     * Set only by showPoll and never cleared, this flag picks the branch taken in bindItem.
     */
    private var pollMode = false
    /**
     * Built together with pollMode in showPoll, so the !! in bindItem's poll branch always finds
     * it set.
     */
    private var pollFormat: String? = null

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    /**
     * Inflates the layout with this view as its root, so findViewById resolves the layout's
     * children directly.
     */
    private fun inflateLayout() = inflate(context, R.layout.view_photo_stream_info, this)

    /**
     * Casts context to BaseActivity, so this view must be hosted in one or binding a post throws
     * ClassCastException.
     */
    private fun setupPost(post: Post) {
        findViewById<EmojiconsWidget>(ViewIds.emoji_list).visibility = View.VISIBLE
        EmojiReactionHelper.setupEmojiWidget(context as BaseActivity, post, findViewById(ViewIds.emoji_list), findViewById(ViewIds.emoji_picker_open_button))

        findViewById<PostEmojiPickerButton>(ViewIds.emoji_picker_open_button).setVisible(post.canBeEmojified())

        // The listener is replaced on every bind, so it always refers to the most recently bound
        // post.
        findViewById<PostEmojiPickerButton>(ViewIds.emoji_picker_open_button).setOnClickListener(
                EmojiPickerClickListener(this, post))

        // The comment button shows when commenting is allowed or when the post is a refpost.
        findViewById<ImageView>(ViewIds.commentButton).setVisible(post.canComment() || post.isRefpost)
        // At zero the counter is hidden, but its text is still set, for example to "0".
        findViewById<TextView>(ViewIds.commentCounter).setVisible(post.commentsCount() > 0)
        findViewById<TextView>(ViewIds.commentCounter).text = post.commentsCount().toString()
    }

    fun commentClicks(): Observable<Any> = RxView.clicks(findViewById<ImageView>(ViewIds.commentButton))

    fun downloadClicks(): Observable<Any> = RxView.clicks(findViewById<ImageView>(ViewIds.downloadButton))

    fun ownerNameClicks(): Observable<Any> = RxView.clicks(findViewById<EmojiTextView>(ViewIds.ownerNameLabel))

    fun showPoll() {
        findViewById<LinearLayout>(ViewIds.postContainer).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.pollContainer).visibility = View.VISIBLE

        pollMode = true
        // If the poll label were "Poll", this yields "Poll  • %s", and the trailing %s is left for
        // bindItem to fill with the item's text.
        pollFormat = String.format("%s  \u2022 ", context.getString(R.string.common_poll)) + "%s"
    }

    fun voteClicks(): Observable<Any> = RxView.clicks(findViewById<Button>(ViewIds.btnVote))

    fun bindItem(item: GalleryItem) {
        // In poll mode the vote button shows only for items that allow voting, followed by the
        // question and the option name.
        if (pollMode) {
            val btnVote = findViewById<Button>(ViewIds.btnVote)
            if (item.canVote) {
                btnVote.visibility = View.VISIBLE
            } else {
                btnVote.visibility = View.GONE
            }
            findViewById<TextView>(ViewIds.tvPollQuestion).text =
                    String.format(pollFormat!!, item.text)
            findViewById<TextView>(ViewIds.tvPollOption).text = item.name
        } else {
            // Empty items hide the actions with INVISIBLE, which keeps their layout space, clear
            // the owner name and return before any post setup.
            if (item.empty) {
                findViewById<LinearLayout>(ViewIds.actionsHolder).visibility = View.INVISIBLE
                findViewById<EmojiTextView>(ViewIds.ownerNameLabel).text = ""
                return
            }
            findViewById<LinearLayout>(ViewIds.actionsHolder).visibility =
                    if (item.showActions) View.VISIBLE else View.INVISIBLE

            // Without a post, the comment button, emoji picker and emoji list are hidden;
            // setupPost shows the list again when a later item has a post.
            if (item.post != null) {
                setupPost(item.post!!)
            } else {
                findViewById<ImageView>(ViewIds.commentButton).visibility = View.GONE
                findViewById<PostEmojiPickerButton>(ViewIds.emoji_picker_open_button).visibility = View.GONE
                findViewById<EmojiconsWidget>(ViewIds.emoji_list).visibility = View.GONE
            }

            // The download button and owner name are set whether or not the item has a post.
            findViewById<ImageView>(ViewIds.downloadButton).setVisible(item.canDownload)
            findViewById<EmojiTextView>(ViewIds.ownerNameLabel).text = item.userName
        }
    }
}
