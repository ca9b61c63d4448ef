/*
 * Drives the share-a-post screen: start sets up the view for the destination type, activity
 * results record the picked destination or GIF, and share runs the work on the io scheduler. The
 * picked group, page, event ids, selected users, voice path and GIF link are kept as presenter
 * state and read by ShareTask or LinkPostTask off the main thread. The normalAccess flag, set by
 * setPublicPost, picks which of the two share paths runs. Results come back on the main thread
 * through consumer classes that update the view. dispose cancels the current subscription and any
 * ApiClient calls tagged with postTag.
 */
package com.cyvovel.component.postSharing

import android.app.Activity
import android.content.Intent
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.util.TeamColorHelper
import unnamed.ApiClient
import unnamed.AttachmentUploadApi
import unnamed.ChatThreadMapper
import unnamed.ChatThreadSummary
import unnamed.EmojiParser
import unnamed.FeedItemBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.PostDataSource
import io.reactivex.Completable
import io.reactivex.Single

class SharePresenter(
    internal val view: PostSharingViewCallbacks,
    internal val post: Post,
    private val router: DestinationNavigator,
    private val shareDestinationType: ShareDestinationType,
    internal val uploader: AttachmentUploadApi,
    private val emojiParser: EmojiParser,
    internal val postDataSource: PostDataSource
) : PostSharingView {

    /**
     * Holds the subscription of the most recent share call so dispose can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Set from a GIF pick result and cleared by clearAttachment; appendGiphyLink adds its original
     * URL to the shared text.
     */
    private var giphyLink: GiphyLink? = null

    /**
     * When non-null, ShareTask uploads this file as a voice attachment before creating the post
     * and ends the share early if the response lacks valid data.
     */
    internal var filePath: String? = null

    /**
     * Group picked for GROUP or TIMELINE shares; when null, ShareTask sends "contacts" as the
     * group to share to.
     */
    internal var group: Group? = null
    internal var page: Page? = null
    internal var eventId: String? = null
    /**
     * Read from the event pick result; if set, ShareTask uses it as the stored post's group id.
     */
    internal var groupId: String? = null
    /**
     * Users picked for a CONTACTS share; a non-empty list makes ShareTask find or create a chat
     * thread for them.
     */
    internal var selectedUsers: ArrayList<ParcelableUser>? = null
    /**
     * Passed to voice uploads so that dispose can cancel them through ApiClient.cancelByTag.
     */
    internal val postTag = SharePresenter::class.java.canonicalName

    /** Selects sharing through [shareInBackground] (true) or [shareInForeground] (false). */
    private var normalAccess = true

    /**
     * Built on first use with the emoji parser and switched to SHARING mode, so start and
     * setPublicPost render the preview with the same builder instance.
     */
    private val viewPostFactory by lazy {
        FeedItemBuilder(emojiParser).apply {
            setMode(FeedItemBuilder.ViewMode.SHARING)
        }
    }

    override fun dispose() {
        disposable?.dispose()
        ApiClient.cancelByTag(postTag)
    }

    override fun clearVoice() {
        filePath = null
    }

    override fun clearAttachment() {
        giphyLink = null
    }

    /**
     * Passes the current selections so the picker can open with them; the result returns through
     * handleActivityResult.
     */
    override fun openDestinationPicker() {
        router.openDestinationActivity(shareDestinationType, group, page, eventId, selectedUsers)
    }

    /**
     * The first posting-state flag is false only for CONTACTS and the second is false only for
     * TIMELINE. TIMELINE shows the contacts group as its fixed destination at once. Every other
     * type opens the destination picker immediately.
     */
    override fun start() {
        view.setPostingState(shareDestinationType != ShareDestinationType.CONTACTS,
            shareDestinationType != ShareDestinationType.TIMELINE)
        if (shareDestinationType == ShareDestinationType.TIMELINE) {
            val contactsGroup = ContactsGroup.getInstance()
            view.showDestinations(listOf(PostDestination(contactsGroup._id(), contactsGroup.name(),
                0, contactsGroup.groupColor())))
            // Placeholder thread for the created-post header, marked as a group with avatarUrl
            // "contacts".
            val contactsThread = ChatThreadSummary().apply {
                avatarUrl = "contacts"
                isGroup = true
            }
            view.showCreatedPost(contactsThread)
        } else {
            router.openDestinationActivity(shareDestinationType)
        }

        // The initial preview always passes true as the last flag, matching the default
        // normalAccess.
        view.showPosts(getShareDialog().buildPostItems(post, true, true))
    }

    /**
     * Stores the value as filePath, which ShareTask uploads as a voice attachment.
     */
    override fun setPostText(filPath: String) {
        filePath = filPath
    }

    /**
     * Example: after setPublicPost(false), normalAccess is false, so this call goes through
     * shareInForeground.
     */
    override fun share(text: String, notifyFeed: Boolean) {
        if (normalAccess) {
            shareInBackground(text, notifyFeed)
        } else {
            shareInForeground(text, notifyFeed)
        }
    }

    override fun setPublicPost(publicPost: Boolean) {
        // Switches the share path used by share and rebuilds post items with the same
        // flag.
        normalAccess = publicPost
        view.showPosts(getShareDialog().buildPostItems(post, true, publicPost))
    }

    /**
     * Only RESULT_OK with non-null data is handled; any other request code falls through the when
     * and changes nothing.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // destination picked
                525 -> {
                    // Filled by the branch for the destination type and shown once after the when;
                    // a branch that adds nothing sends an empty list to the view.
                    val destinations = ArrayList<PostDestination>()

                    when (shareDestinationType) {
                        ShareDestinationType.GROUP, ShareDestinationType.TIMELINE -> {
                            // A missing "group" extra resets group to null, so no destination or
                            // header is shown, and ShareTask later falls back to "contacts".
                            this@SharePresenter.group = data.getParcelableExtra<Group>("group")
                            if (this@SharePresenter.group != null) {
                                this@SharePresenter.group?.apply {
                                    destinations.add(PostDestination(_id(), name(), 0, groupColor()))
                                    val contactsThread = ChatThreadSummary().apply {
                                        avatarUrl = this@SharePresenter.group?._id()
                                        isGroup = true
                                    }
                                    view.showCreatedPost(contactsThread)
                                }
                            }
                        }
                        ShareDestinationType.CONTACTS -> {
                            // Replaces any earlier selection; each user becomes a destination
                            // coloured with the contacts group colour, and a null list adds no
                            // destinations.
                            selectedUsers = data.getParcelableArrayListExtra("users")
                            val pds = selectedUsers?.map {
                                PostDestination(it.userId, it.name, 1, ContactsGroup.getInstance().groupColor())
                            }
                            pds?.let(destinations::addAll)
                            ChatThreadSummary().apply {
                                avatarUrl = "privacymail"
                                participants = ParcelableUser.toChatThreadParticipants(selectedUsers).map {
                                    ChatThreadMapper.toChatThreadParticipant(it, "")
                                }
                                isGroup = true
                            }.let(view::showCreatedPost)
                        }
                        ShareDestinationType.EVENT -> {
                            // Both ids are read before the null check, so a result without eventId
                            // still overwrites groupId, which ShareTask copies onto the stored
                            // post.
                            eventId = data.getStringExtra("eventId")
                            groupId = data.getStringExtra("groupId")
                            if (eventId != null) {
                                // Falls back to the contacts group colour when the result has no
                                // "color" extra.
                                val color = data.getIntExtra("color",
                                    ContactsGroup.getInstance().groupColor())
                                // eventName must be present whenever eventId is, or the !! throws.
                                val eName = data.getStringExtra("eventName")!!
                                destinations.add(PostDestination(
                                    eventId!!, eName, 2, color))
                                val contactsThread = ChatThreadSummary().apply {
                                    title = eventId
                                    // result not used
                                    this@SharePresenter.groupId == "contacts"
                                    isGroup = true
                                }
                                view.showCreatedPost(contactsThread)
                            }
                        }
                        ShareDestinationType.PAGE -> {
                            // The picked page becomes targetPageId in ShareTask and supplies the
                            // author name and avatar of the stored post.
                            page = data.getParcelableExtra<Page>("page")
                            page?.apply {
                                destinations.add(PostDestination(id(), name(), 3, TeamColorHelper.getTeamColor()))
                                val contactsThread = ChatThreadSummary().apply {
                                    avatarUrl = this@SharePresenter.group?._id()
                                }
                                view.showCreatedPost(contactsThread)
                            }
                        }
                    }

                    view.showDestinations(destinations)
                }

                // GIF picked
                541 -> {
                    // The !! requires getFirstMatch to return a link from the two extras.
                    giphyLink = GiphyLink.getFirstMatch(data.getStringExtra("giphy_url"),
                        data.getStringExtra("giphy_url_preview"))
                    view.showGiphyLink(giphyLink!!)
                }
            }
        }
    }

    private fun getShareDialog(): FeedItemBuilder {
        return viewPostFactory
    }

    /**
     * @return the text appended by giphy link if available
     */
    internal fun appendGiphyLink(text: String): String {
        // Example: text "hi" with a link whose originalUrl is u gives "hi u"; with no link the
        // text is returned unchanged.
        var t = text
        if (giphyLink != null) {
            t = text + if (giphyLink != null) " " + giphyLink?.originalUrl else null
        }
        return t
    }

    /**
     * Executes share and stores the shared post in the post data source.
     */
    private fun shareInBackground(text: String, notifyFeed: Boolean) {
        // ShareTask runs on the io scheduler, and its (success, noNetwork) pair reaches
        // ShareResultConsumer on the main thread; exceptions thrown by the task go to
        // ShareFailureConsumer instead.
        disposable = Single.fromCallable(ShareTask(this, text, notifyFeed))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShareResultConsumer(this),
                ShareFailureConsumer(this))
    }

    /**
     * Executes share and reports success to the view when it completes.
     */
    private fun shareInForeground(text: String, notifyFeed: Boolean) {
        // Unlike shareInBackground, no result pair is checked here: any normal completion counts
        // as success, and only a thrown error reaches ShareErrorConsumer.
        disposable = Completable.fromAction(LinkPostTask(this, text, notifyFeed))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionRunnable(SuccessFunctionReference(view)), ShareErrorConsumer(this))
    }

}
