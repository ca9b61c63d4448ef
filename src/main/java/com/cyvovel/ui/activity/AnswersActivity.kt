package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.application.App
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.inputView.FeedInputView
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView
import unnamed.AccountTypeProvider
import unnamed.ActivityNavigator
import unnamed.AnswerKind
import unnamed.ChatThreadSummary
import unnamed.EmojiParser
import unnamed.FeedPostPresenter
import unnamed.LoadMoreAnswersListener
import unnamed.NotificationHandlers
import unnamed.PageView
import unnamed.ShareView

/**
 * One post with its comments, or one comment with its replies ("mode" extra, an AnswerKind
 * ordinal). FeedPostPresenter reads the other extras (group, postId, answerId, page, eventId,
 * EventIsPrivate, chatThreadId, isSharedPost, postIsPending, singlePostOnlyEntity) and drives this
 * view; the list is a PostListAdapter with a footer that shows paging progress.
 */
class AnswersActivity : LegacyBaseActivity(), PageView {

    /** Clears the notifications of the opened post. */
    @JvmField var notificationHandlers: NotificationHandlers? = null
    @JvmField var emojiParser: EmojiParser? = null
    @JvmField var appSettings: AccountTypeProvider? = null

    @JvmField var loadingIndicator: ListProgressView? = null
    @JvmField var actionHandler: ShareView? = null
    @JvmField var photoPreviewHolder: View? = null
    /** Height of the empty space under the last answer, so it can scroll clear of the preview. */
    @JvmField var layoutHeight = 0

    private lateinit var adapter: PostListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: View
    private val receiver = AnswersReceiver(this)
    /** Rows shown before the last showPosts, for setPage. */
    private var shownBefore = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.component.inject(this)
        setContentView(R.layout.activity_answers)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.recyclerView)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        emptyView = findViewById(R.id.emptyView)
        photoPreviewHolder = findViewById(R.id.photoPreviewHolder)

        adapter = PostListAdapter(this)
        adapter.setFooter(AnswersContentAdapter(this))
        adapter.setLoadMoreAnswersListener(object : LoadMoreAnswersListener {
            override fun loadMore() {
                actionHandler?.setEnabled(false)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(AnswersLoadingListener(this))
        swipeRefreshLayout.setOnRefreshListener { actionHandler?.setEnabled(true) }

        val filter = IntentFilter()
        for (action in BROADCASTS) filter.addAction(action)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)

        intent.getStringExtra("postId")?.let { notificationHandlers?.cancelAll(it) }
        val mode = AnswerKind.values()[intent.getIntExtra("mode", AnswerKind.COMMENTS.ordinal)]
        actionHandler = FeedPostPresenter(this, ActivityNavigator(this), intent.extras, emojiParser!!, mode)
        // The composer: SEND hands the typed answer to the presenter, the other options attach media.
        val input = findViewById<FeedInputView>(R.id.inputView)
        input.setMode(FeedShareOptionsView.Mode.COMMENT)
        input.setOnClickListener(FeedShareOptionsView.Listener { option, _ ->
            if (option == FeedShareOptionsView.Option.SEND) {
                actionHandler?.showLink(input.getTextField().getFormattedText(), null)
                input.getTextField().setText("")
            } else {
                actionHandler?.setShareOptions(option)
            }
        })
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // Detaches this view and cancels the presenter's requests.
        actionHandler?.setVisible(true)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        actionHandler?.onShareResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val handler = actionHandler
        if (handler != null) handler.dismiss() else super.onBackPressed()
    }

    override fun showProgress() = showProgressSafely()

    override fun hideProgress() {
        hideProgressSafely()
        swipeRefreshLayout.isRefreshing = false
        loadingIndicator?.visibility = View.GONE
    }

    /** With nothing shown yet the screen closes after the error; otherwise paging can be retried. */
    override fun showError() {
        hideProgress()
        if (adapter.dataItemCount == 0) {
            showGenericErrorMessage(true)
        } else {
            loadingIndicator?.visibility = View.VISIBLE
            loadingIndicator?.showRetry()
        }
    }

    override fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
    }

    override fun showContent() {
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun refreshPosts() = adapter.notifyDataSetChanged()

    override fun scrollToTop() = recyclerView.scrollToPosition(0)

    override fun showPosts(posts: List<ViewPost>) {
        showContent()
        shownBefore = adapter.dataItemCount
        adapter.replaceViewPosts(posts.toMutableList())
    }

    /** Older answers were put in front: the answer that was first stays where the reader sees it. */
    override fun setPage(itemCount: Int) {
        val added = itemCount - shownBefore
        if (added > 0) {
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(added + adapter.headerCount, 0)
        }
    }

    override fun scrollToBottom() = recyclerView.scrollToPosition(adapter.itemCount - 1)

    override fun showOfflineMessage() = showOfflineError()

    override fun updateEmptyState() {
        emptyView.visibility = if (adapter.dataItemCount == 0) View.VISIBLE else View.GONE
    }

    /** The header: the group's name as title, tinted with its colour when it has one. */
    override fun onGroupSelected(group: Group, index: Int, text: String?, selected: Boolean) {
        supportActionBar?.title = group.name()
        if (index != 0) findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(index)
    }

    /** The post's ids (group, event, post, chat thread): where the comment field finds the people "@" offers. */
    override fun showThread(summary: ChatThreadSummary) = findViewById<FeedInputView>(R.id.inputView).getTextField().setFromData(summary)

    override fun showGiphy(link: GiphyLink, text: String?) {
        showPreview(text ?: link.previewUrl)
    }

    override fun addMedia(entry: MediaEntry) {
        showPreview(entry.filePath)
    }

    private fun showPreview(url: String?) {
        photoPreviewHolder?.visibility = View.VISIBLE
        ImageLoader.loadUrl(this, url, findViewById<ImageView>(R.id.photoPreview))
    }

    /** Slides the attached photo away; AnswersVisibilityGroup hides its holder when done. */
    override fun clearInput() {
        val holder = photoPreviewHolder ?: return
        if (holder.visibility != View.VISIBLE) return
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        animation.setAnimationListener(AnswersVisibilityGroup(this, holder))
        holder.startAnimation(animation)
    }

    /** The presenter's send step (eventId, postId, chatThreadId of the answer): sent as typed, nothing to confirm. */
    override fun showPostDialog(title: String?, message: String?, action: String?, group: Group?, onConfirm: Runnable) = onConfirm.run()

    override fun invalidateMenu() = invalidateOptionsMenu()

    override fun setItemState(position: Int, enabled: Boolean) = adapter.notifyDataItemChanged(position)

    override fun notifyItemChanged(position: Int) = adapter.notifyDataItemChanged(position)

    override fun notifyItemRemoved(position: Int) = adapter.notifyDataItemRemoved(position)

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun setLoadingMore(loading: Boolean) {
        loadingIndicator?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setComposerVisible(visible: Boolean) {
        findViewById<View>(R.id.commentError).visibility = View.GONE
        if (!visible) photoPreviewHolder?.visibility = View.GONE
    }

    /** Why the user cannot answer here (not a member, no permission), shown under the list. */
    override fun showCommentError(messageRes: Int) {
        val error = findViewById<TextView>(R.id.commentError)
        error.setText(messageRes)
        error.visibility = View.VISIBLE
    }

    /** What can be attached to an answer: a new photo, one from the gallery or a GIF. */
    override fun openShareDialog() {
        val options = arrayOf(FeedShareOptionsView.Option.PHOTO, FeedShareOptionsView.Option.GALLERY, FeedShareOptionsView.Option.GIPHY)
        val labels = arrayOf<CharSequence>(getString(R.string.answers_option_camera), getString(R.string.answers_option_gallery),
            getString(R.string.answers_option_gif))
        AlertDialog.Builder(this)
            .setItems(labels) { _, which -> actionHandler?.setShareOptions(options[which]) }
            .show()
    }

    companion object {
        /** What the presenter reacts to (FeedPostPresenter.shareIntent). */
        private val BROADCASTS = arrayOf("feedUpdated", "reloadFeed", "reloadPageFeeds", "contactDeleted",
            "cloudStorageLimitReached", "communitiesUpdated")

        /** Opens the comments of a post of the group. */
        @JvmStatic
        fun launch(context: Context, group: Group, postId: String?) {
            context.startActivity(Intent(context, AnswersActivity::class.java)
                .putExtra("group", group)
                .putExtra("postId", postId))
        }

        @JvmStatic
        fun start(context: Context, group: Group, postId: String?) = launch(context, group, postId)
    }
}
