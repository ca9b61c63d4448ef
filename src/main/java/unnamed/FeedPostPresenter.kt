/*
 * Drives a post thread screen that shows either comments on a post or replies to a comment. The
 * constructor reads its arguments from a bundle and builds a PostsSource only when a group is
 * present; otherwise it shows an error. Once the source exists, the presenter sets the composer
 * state, sends the header to the view and starts the first load. Background work runs as RxJava
 * Singles whose results come back on the main thread to consumers that receive this presenter. All
 * of these subscriptions are held in one CompositeDisposable, which setVisible clears when it
 * detaches the view and actions.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.CompositeDisposable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.camera.CapturedMedia
import com.cyvovel.ui.component.audio.AudioPlayerManager
import com.cyvovel.ui.component.filters.FilterInfo
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView
import com.cyvovel.util.TeamColorHelper
import java.util.UUID

class FeedPostPresenter(view: PageView?, actions: ActivityActions?, bundle: Bundle?, private val emojiParser: EmojiParser, private val mode: AnswerKind) : ShareView {
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * A random id made for each presenter. It is passed to the data source and used as the tag for
     * cancelling network calls in setVisible(true).
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * Set to null by setVisible, which detaches the presenter from the screen.
     */
    internal var view: PageView? = view
    private var actions: ActivityActions? = actions
    /**
     * Stays null unless the bundle carried a group; it is only assigned in createDataSource.
     */
    internal var dataSource: PostsSource? = null

    private var initialLoad: Boolean = true
    /**
     * While this is true, showLink does nothing. showPosts clears it and reveals the content.
     */
    internal var awaitingFirstLoad: Boolean = false

    private var postId: String? = null
    private var page: Page? = null
    private var answerId: String? = null
    private var singlePostOnly: Boolean = false
    private var eventId: String? = null
    private var chatThreadId: String? = null
    private var eventIsPrivate: Boolean = false
    private var postContext: Boolean = false
    private var postIsPending: Boolean = false
    private var isSharedPost: Boolean = false
    internal var group: Group? = null
    private var groupColor: Int = 0

    /**
     * A missing bundle and a bundle without "group" both end in showError, with no data source
     * created.
     */
    init {
        bundle?.let {
            postId = it.getString("postId")
            page = it.getParcelable("page")
            answerId = it.getString("answerId")
            singlePostOnly = it.getBoolean("singlePostOnlyEntity")
            eventId = it.getString("eventId")
            chatThreadId = it.getString("chatThreadId")
            eventIsPrivate = it.getBoolean("EventIsPrivate")
            postContext = it.getBoolean("postContext")
            postIsPending = it.getBoolean("postIsPending", false)
            isSharedPost = it.getBoolean("isSharedPost", false)
            group = it.getParcelable("group")

            // Uses the team colour when a page was passed, otherwise the group's colour, and 0
            // when there is neither.
            groupColor = if (page != null) {
                TeamColorHelper.getTeamColor()
            } else {
                group?.groupColor() ?: 0
            }

            if (group != null) {
                createDataSource()
            } else {
                this.view?.showError()
            }
        } ?: this.view?.showError()
    }

    /**
     * The caller guarantees a group. postId is always required, and answerId is also required in
     * REPLIES mode; the !! assertions throw if the bundle lacked them. The comment state is set
     * before the header is shown and before any load starts.
     */
    private fun createDataSource() {
        dataSource = if (mode == AnswerKind.REPLIES) {
            CommentReplyAnswer(
                    emojiParser,
                    postId!!,
                    answerId!!,
                    group!!,
                    page,
                    eventId,
                    chatThreadId,
                    sessionId,
                    singlePostOnly,
                    postIsPending,
                    eventIsPrivate,
                    isSharedPost)
        } else {
            PostCommentAnswer(
                    emojiParser,
                    postId!!,
                    group!!,
                    page,
                    eventId,
                    chatThreadId,
                    postContext,
                    sessionId,
                    answerId,
                    singlePostOnly,
                    postIsPending,
                    eventIsPrivate,
                    isSharedPost)
        }

        updateCommentState()

        view?.let {
            it.onGroupSelected(group, groupColor, eventId, isAnswerMode)
            it.showThread(buildParams())
        }

        // Uses the same test as isAnswerMode. For example, COMMENTS with answerId "a1" loads the
        // answer result, COMMENTS with a null or empty answerId loads the feed, and REPLIES always
        // loads the feed.
        if (mode == AnswerKind.COMMENTS && !TextUtils.isEmpty(answerId)) {
            onShareCancelled()
        } else {
            loadFeed()
        }
    }

    private fun loadFeed() {
        // Work runs on the computation scheduler and results arrive on the main thread. Holding
        // the subscription in disposables lets setVisible drop a late result.
        disposables.add(Single.fromCallable(ViewPostsCallable(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostsUpdateConsumer(this), ErrorHandlingConsumer(this)))
    }

    private val isAnswerMode: Boolean
        get() = mode == AnswerKind.COMMENTS && !TextUtils.isEmpty(answerId)

    override fun setEnabled(setEnabled: Boolean) {
        // The flag goes to both the callable and the consumer, and the load runs on the io
        // scheduler.
        disposables.add(Single.fromCallable(LoadPostsCallable(this, setEnabled))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostsLoadConsumer(this, setEnabled), LoadPostsErrorConsumer(this)))
    }

    override fun showLink(text: String?, spanTag: String?) {
        if (awaitingFirstLoad) return
        // A null text or spanTag is passed on as an empty string.
        view?.showPostDialog(eventId, postId, chatThreadId, group, SelectionUpdateRunnable(this, text.orEmpty(), spanTag.orEmpty()))
    }

    /**
     * The view and actions are detached whatever the flag is. clear() disposes pending work but
     * leaves the container usable; only visible == true also cancels network calls tagged with
     * sessionId.
     */
    override fun setVisible(visible: Boolean) {
        view = null
        actions = null
        disposables.clear()

        if (visible) {
            ApiClient.cancelByTag(sessionId)
        }
    }

    override fun onShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            517, 519 -> processMedia(requestCode, data, null)
            526 -> data?.let {
                val cameraItem = it.getParcelableExtra<CapturedMedia>("cameraItem")
                // A camera result is routed like request 519, but passes the captured file path
                // and filter instead of the intent.
                processMedia(519, null, cameraItem.actualPath, cameraItem.filter)
            }
            541 -> {
                data?.let {
                    view?.takeIf { it != null }?.let {
                        val url = data.getStringExtra("giphy_url")
                        val mediaLink = GiphyLink.getFirstMatch(url)
                        val previewUrl = data.getStringExtra("giphy_url_preview")

                        // The data source stores the GIF URL before the preview is shown; this
                        // needs a data source.
                        dataSource!!.setLink(url)
                        it.showGiphy(mediaLink, previewUrl)
                    }
                }
            }
            520 -> reloadPosts()
        }
    }

    override fun shareIntent(data: Intent) {
        val ds = dataSource ?: return
        // Does nothing when there is no data source or the intent has no action.
        when (data.action ?: return) {
            "feedUpdated" -> if (!ds.reloadFromStore()) {
                view!!.showMessageResource(ds.getErrorMessageRes(PostsSource.ResultStatus.NOT_FOUND), true)
            } else {
                reloadPosts()
            }
            "reloadFeed" -> {
                // The reload result is ignored here and the answer result is fetched again.
                ds.reloadFromStore()
                onShareCancelled()
            }
            "reloadPageFeeds" -> {
                ds.reloadFromStore()
                onShareCancelled()
            }
            "contactDeleted" -> {
                val bundle = data.extras!!
                val contactId = bundle.getString("userId", "")

                // Closes the screen when the deleted contact is this thread's owner.
                if (contactId == ds.ownerId) {
                    actions!!.finishActivity()
                }
            }
            "cloudStorageLimitReached" -> view?.showMessageResource(R.string.common_cloud_limit_reached, false)
            "communitiesUpdated" -> {
                val app = App.component.provideDatabase()
                val db = GroupLocalDataSource(app)

                // When the group is found in the local database, it replaces the held group and
                // the comment state is recomputed; otherwise the old group stays.
                db.queryGroupById(group!!._id())?.let {
                    group = it
                    updateCommentState()
                }
            }
        }
    }

    override fun showShareDialog() {
        // Pending sending data is reset before the dialog opens.
        dataSource?.resetSendingData()
        view?.openShareDialog()
    }

    override fun setShareOptions(clickItem: FeedShareOptionsView.Option) {
        when (clickItem) {
            FeedShareOptionsView.Option.PHOTO -> actions?.openCamera()
            // Both pickers receive the group colour; any other option is ignored.
            FeedShareOptionsView.Option.GALLERY -> actions?.openMediaPicker(groupColor)
            FeedShareOptionsView.Option.GIPHY -> actions?.openGiphy(groupColor)
            else -> {
            }
        }
    }

    override fun dismiss() {
        if (AudioPlayerManager.isBound()) {
            AudioPlayerManager.getInstance().service.reset()
        }

        // A null data source or a null owner id finishes the activity; otherwise the post id is
        // returned to the caller.
        if (dataSource?.ownerId != null) {
            actions?.returnPostId(postId)
        } else {
            actions?.finishActivity()
        }
    }

    private fun reloadPosts() {
        // Failures on this path are only logged.
        disposables.add(Single.fromCallable(ReloadPostsCallable(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewPostsListConsumer(this), ErrorLogger))
    }

    /**
     * A post that disallows comments disables them and stops here. Otherwise comments are enabled,
     * and a missing permission error takes priority over the membership error.
     */
    internal fun updateCommentState() {
        // The permission message is taken from the data source, so that branch relies on one
        // existing.
        dataSource?.let {
            if (!it.canComment()) {
                view?.setComposerVisible(false)
                return
            }
        }

        view?.setComposerVisible(true)

        group?.also {
            // Permission is checked before membership. For example, a group that allows comments
            // but is not confirmed shows the join message.
            if (!it.canComment()) {
                view?.showCommentError(dataSource!!.getErrorMessageRes(PostsSource.ResultStatus.NO_PERMISSION))
            } else if (!it.isConfirmed) {
                view?.showCommentError(R.string.comments_error_you_must_join_to_comment)
            }
        }
    }

    override fun onShareCancelled() {
        // Loads the answer result on the io scheduler and hands it to AnswerResultConsumer,
        // whatever the name of this method suggests.
        disposables.add(Single.fromCallable(AnswerResultCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnswerResultConsumer(this), AnswerErrorLogger))
    }

    /** The thread summary of the shown post, as the header shows it. */
    internal val params: ChatThreadSummary
        get() = buildParams()

    /**
     * Maps the presenter's fields into the summary: eventId becomes the title, the group id
     * becomes avatarUrl, postId becomes threadId and chatThreadId becomes the subtitle. It
     * requires a group.
     */
    private fun buildParams(): ChatThreadSummary {
        return ChatThreadSummary().apply {
            isGroup = group!!.notMyWorld()
            title = eventId
            avatarUrl = group!!._id()
            threadId = postId
            subtitle = chatThreadId
        }
    }

    private fun processMedia(request: Int, data: Intent?, cameraPath: String?, filter: FilterInfo? = null) {
        // The preview size comes from the image_preview_size dimension. Errors are only logged,
        // and the subscription joins the others so it is cleared on detach.
        val rx = MediaPickerObservable(App.context, request, data, cameraPath, filter,
                App.context?.resources?.getDimensionPixelSize(R.dimen.image_preview_size)!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MediaEntryConsumer(this), RxErrorLogger)

        disposables.add(rx)
    }

    /**
     * The first delivery clears the pending-load flag, so showContent runs at most once per
     * pending load.
     */
    internal fun showPosts(posts: List<ViewPost>) {
        initialLoad = false
        view?.showPosts(posts)

        if (awaitingFirstLoad) {
            awaitingFirstLoad = false
            view?.showContent()
        }
    }
}
