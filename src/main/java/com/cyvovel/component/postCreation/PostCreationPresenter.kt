/*
 * Drives a post composer. The launching intent, user actions and returning screens come in through
 * handleIntent, handleAction and onActivityResult. They build an in-memory attachment list and a
 * chosen destination (sharing type, page, event or interactor destinations), and each change is
 * pushed to the view as AttachmentItem entries. On submit, submitPost turns text, attachments,
 * destination and chat thread data into one Extras object, hands it to PostTask on the io
 * scheduler and closes the view. The view must have sent its text through setStatus before
 * posting, and onDestroy swaps the view for an empty listener so late stream callbacks find no
 * live screen.
 */
package com.cyvovel.component.postCreation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.evernote.android.job.JobRequest
import com.cyvovel.application.App
import com.cyvovel.component.giphy.GiphyActivity
import com.cyvovel.component.postSharing.ShareDestinationType
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.LinkThumbnail
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.linkScrapping.ChosenLink
import com.cyvovel.model.entity.linkScrapping.LinkInfo
import com.cyvovel.model.entity.mediaPicker.entries.AudioEntry
import com.cyvovel.model.entity.mediaPicker.entries.DocumentEntry
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.mediaPicker.entries.VideoEntry
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.sqlite.model.PostMediaType
import com.cyvovel.ui.camera.CameraItem
import com.cyvovel.ui.component.filters.FilterInfo
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.util.TeamColorHelper

import java.io.File
import java.util.ArrayList
import java.util.UUID

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.PostCreationEmptyListener
import unnamed.FileCleaner
import unnamed.LinkData
import unnamed.LinkPreviewLoader
import unnamed.MediaProcessor
import unnamed.PostingJob
import unnamed.Extras
import unnamed.put
import unnamed.PostMediasClient
import unnamed.NetworkError
import unnamed.ShareIntentHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sits between three collaborators: the view that renders AttachmentItem entries, the interactor
 * that owns destinations and request parameters, and the router that opens other screens.
 */
class PostCreationPresenter(
        view: PostCreationView,
        interactor: PostCreationModelContract,
        router: PostCreationActionListener,
        val group: Group,
        private val chatThreadId: String?,
        private val isChatThreadLocal: Boolean
) : PostCreationPresenter2 {
    /**
     * This can be replaced through setView, and refresh replaces it with a
     * PostCreationEmptyListener, so every view call made after onDestroy goes to that listener.
     */
    var view: PostCreationView
        private set
    private var interactor: PostCreationModelContract
    private var router: PostCreationActionListener

    /**
     * Flips on each recording action and is true while the recorder item is shown.
     */
    private var isExpanded: Boolean = false
    /**
     * Set to true when media processing starts and reset in its error handler. While it is true,
     * submitPost only sets isPostPending and returns without sending.
     */
    internal var isUploading: Boolean = false
    internal var isPostPending: Boolean = false
    private var isInitialized: Boolean = false
    /**
     * Stays null until it is chosen by an intent "type" extra, a sharingTypeSelected action or
     * defaultToContacts.
     */
    private var sharingType: ShareDestinationType? = null
    /**
     * Set to true by a send intent or a known sharing type. Nothing here sets it back to false.
     */
    private var hasSharingTarget: Boolean = false
    /**
     * The event fields are filled only by restoreSharingTarget for EVENT. submitPost uses them to
     * target that single event.
     */
    private var eventId: String? = null
    /**
     * Set only by restoreSharingTarget for PAGE. When it is non-null, submitPost targets the page
     * ahead of any event or interactor destination.
     */
    private var page: Page? = null
    /**
     * The page id, name, verification flag and avatar are read again on every handleIntent call,
     * and a missing extra makes them null.
     */
    private var pageId: String? = null
    private var pageName: String? = null
    private var pageIsVerified: Boolean? = null
    internal var pageAvatar: String? = null
    private var groupId: String? = null
    private var eventName: String? = null
    private var eventColor: Int? = null

    private var compositeDisposable = CompositeDisposable()
    private var uploadDisposable: Disposable? = null

    /**
     * Ids from the launching intent's "users" list. submitPost compares them with the post's
     * user_ids to decide whether the chat thread id is attached.
     */
    private var userIds: Array<String>? = null
    /**
     * The single source of what will be posted. Every add, remove and replay of attachments works
     * on this list.
     */
    internal val attachments = AttachmentData(ArrayList())
    private var text = ""
    private var textFormatted = ""
    /**
     * Cleared once a link attachment is added, so later text changes no longer start link preview
     * loads.
     */
    private var shouldFetchLink = true

    /**
     * Lazy, so this is computed once at first access, which happens in handleIntent after
     * pageAvatar is assigned. Later changes to pageAvatar do not change the avatar that is shown
     * or posted.
     */
    private val displayAvatarUrl: String by lazy {
        pageAvatar.orEmpty()
    }

    /**
     * Created on first use, which happens only when a post's media must be fetched over the
     * network.
     */
    private val postMediaClient: PostMediasClient by lazy {
        PostMediasClient.create()
    }

    init {
        this.view = view
        this.interactor = interactor
        this.router = router
    }

    /**
     * Disposing first stops media processing and any stream subscribed through the composite.
     * Refresh then detaches the real view.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        refresh()
    }

    override fun refresh() {
        view = PostCreationEmptyListener()
    }

    /**
     * Keeps the current text when the intent carries no EXTRA_TEXT.
     */
    private fun readSharedText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
            text = it
        }
    }

    /**
     * Any earlier poll is removed first so only one poll item exists. The new one is appended,
     * which is why last() returns it.
     */
    private fun addPollAttachment(intent: Intent) {
        intent.getParcelableExtra<NewPollItem>("poll")?.let {
            attachments.items.removeAll { item -> item.id == PostActionIds.poll() }
            attachments.items.add(AttachmentItem(PostActionIds.poll(), poll = it))
            view.showPostType(attachments.items.last())
        }
    }

    /**
     * Applies the picked users as extras and then submits straight away, as if the user had
     * pressed post.
     */
    private fun onUsersPicked(bundle: Bundle) {
        this.interactor.applyExtras(bundle)
        handleAction(PostActionIds.post())
    }

    /**
     * For each attachment, the file named by its edit session label is deleted. Image entries also
     * have their gallery copy deleted.
     */
    private fun deleteTempMedia() {
        for (item in attachments.items) {
            item.mediaEntry?.getEditSession()?.let { FileCleaner.delete(it.label) }

            if (item.mediaEntry is ImageEntry) {
                (item.mediaEntry as ImageEntry).getGalleryFilePath()?.let {
                    FileCleaner.deleteFromGallery(App.context, File(it))
                }
            }
        }
    }

    /**
     * A preview is requested only when a bundle is given, shouldFetchLink is still true and
     * attachments reports the link option as hidden. The loaded data arrives through
     * addLinkAttachment.
     */
    private fun handleHashtagSearch(bundle: Bundle?) {
        if (attachments.isOptionHidden(PostActionIds.link()) && shouldFetchLink && bundle != null)
            LinkPreviewLoader.load(compositeDisposable
                    , bundle.getString("text")
                    , bundle.getString("tag")
                    , { linkData -> addLinkAttachment(linkData) })
    }

    /**
     * Each key is checked on its own, so one bundle can trigger several of these in order. The
     * poll and giphy keys go through handleAction, which acts on them only when their option is
     * hidden.
     */
    private fun addShareAttachments(bundle: Bundle) {
        if (bundle.containsKey("shareGallery")) {
            view.showPostType(AttachmentItem(PostActionIds.gallery()))
        }
        if (bundle.containsKey("sharePoll")) {
            handleAction(PostActionIds.createPoll())
        }
        if (bundle.containsKey("sharePhoto")) {
            view.showPostType(AttachmentItem(PostActionIds.photo()))
        }
        if (bundle.containsKey("shareGiph")) {
            handleAction(PostActionIds.giphyPicker(),
                    Bundle().apply { putInt("groupColor", group.groupColor()) })
        }

        if (bundle.containsKey("albumName")) {
            view.showPostType(AttachmentItem(PostActionIds.album(), text = bundle.getString("albumName")))
        }
    }

    /**
     * Removes the audio only when the stored entry's path equals the bundle's "fileUrl". For
     * example, a remove for "b.m4a" leaves a stored "a.m4a" in place.
     */
    private fun removeAudioAttachment(bundle: Bundle?) {
        if (bundle != null) {
            val value = attachments.findFirstEntry<Any>(PostActionIds.audio()) as AudioEntry?
            if (value != null && value.getFilePath() == bundle.getString("fileUrl")) {
                attachments.items.removeAll { it.id == PostActionIds.audio() }
                view.hide(PostActionIds.audio())
            }
        }
    }

    /**
     * Chooses the next step from the sharing state. A target without a type prompts for a
     * destination. EVENT reopens the event screen. TIMELINE switches to the contacts group and
     * shows destinations directly. Every other case, including a null type with no target, opens
     * the sharing target screen.
     */
    private fun navigateToSharingTarget() {
        if (sharingType == null && hasSharingTarget) {
            handleAction(PostActionIds.sharingTargetMissing())
        } else if (sharingType == ShareDestinationType.EVENT) {
            router.onAction(PostActionIds.event(), Bundle().apply {
                putString("eventId", eventId)
            })
        } else if (sharingType == ShareDestinationType.TIMELINE) {
            val bundle = Bundle()
            bundle.putString("groupId", "contacts")
            interactor.applyExtras(bundle)

            view.showDestinations(interactor.getDestinations())
        } else {
            router.onAction(PostActionIds.sharingTarget(), Bundle().apply {
                putInt("groupColor", group.groupColor())

                // A null sharingType falls to the else branch, so the screen opens in CONTACTS
                // mode with the current type 1 destinations as users.
                when (sharingType) {
                    ShareDestinationType.GROUP -> {
                        // The group is passed only when a type 0 destination is currently
                        // selected.
                        if (interactor.getDestinations().find { it.type == 0 } != null) {
                            putParcelable("group", group)
                        }

                        putInt("type", ShareDestinationType.GROUP.ordinal)
                    }
                    ShareDestinationType.PAGE -> {
                        // Reuses a selected type 3 destination, the type submitPost gives to
                        // pages, as a simple page preselection.
                        val page = interactor.getDestinations().find { it.type == 3 }
                        page?.let {
                            putParcelable("page", Page.createSimplePage(it.id, it.name))
                        }
                        putInt("type", ShareDestinationType.PAGE.ordinal)
                    }
                    else -> {
                        val users = interactor.getDestinations().filter { it.type == 1 }
                                .map { ParcelableUser(it.id, it.name) }
                        putParcelableArrayList("users", ArrayList(users))
                        putInt("type", ShareDestinationType.CONTACTS.ordinal)
                    }
                }
                // Reflects whether there is text or any attachment at the moment the screen opens.
                putBoolean("postingAllowed", canPost())
            })
        }
    }

    /**
     * Does nothing unless a link attachment with link data exists. The screen gets the scraped
     * title and description, every scraped image URL and the currently chosen link and image.
     */
    private fun openLinkPreview() {
        val attachment = attachments.items.firstOrNull { it.id == PostActionIds.link() }

        attachment?.let {
            it.links?.let {
                val linkData = it

                val bundle = Bundle().apply {
                    putString("titleRes", linkData.linkInfo.title)
                    putString("link", linkData.chosenLink.link)
                    putString("description", linkData.linkInfo.description)
                    putStringArrayList("listImageUrl", ArrayList<String>(linkData.linkInfo.images.map {
                        it.link
                    }))
                    putString("imageUrl", linkData.chosenLink.imageUrl)
                    putInt("groupColor", group.groupColor())
                }
                router.onAction(PostActionIds.linkPreview(), bundle)
            }
        }
    }

    /**
     * For example, empty text with only a poll attachment still counts as postable.
     */
    private fun canPost() = (text.length > 0 || attachments.items.isNotEmpty())

    private fun toggleRecording() {
        isExpanded = !isExpanded
        if (isExpanded) {
            view.showPostType(AttachmentItem(PostActionIds.recorder()))
        } else {
            view.hide(PostActionIds.recorder())
        }
    }

    /**
     * The only place where the composer text reaches the presenter. submitPost checks text for
     * emptiness but sends textFormatted as the body.
     */
    override fun setStatus(text: String, textFormatted: String) {
        this.text = text
        this.textFormatted = textFormatted
    }

    /**
     * The block guarded by isInitialized runs only on the first call. Everything after it runs on
     * every call, so the text, tags, avatar and existing attachments are shown again each time.
     */
    override fun handleIntent(intent: Intent?) {
        if (!isInitialized) {
            intent?.let {
                handleSendIntent(it)
            }

            // The extras go to the interactor before addShareAttachments runs, so any later
            // handleAction calls see the applied destination data.
            intent?.extras?.let {
                interactor.applyExtras(it)
                addShareAttachments(it)
                val users = it.getParcelableArrayList<ParcelableUser>("users")
                userIds = users?.map { user -> user.userId }?.toTypedArray()
            }
            isInitialized = true
            view.showPostType(AttachmentItem(PostActionIds.setup()))
        }

        // A non-negative "type" extra selects the ShareDestinationType with that ordinal. For
        // example, 0 picks the first enum value, and -1 or a missing extra leaves sharingType
        // unchanged.
        val index = intent?.getIntExtra("type", -1)
        if ((index ?: -1) > -1) {
            sharingType = ShareDestinationType.values()[index ?: -1]
            if (sharingType == ShareDestinationType.TIMELINE) {
                val bundle = Bundle()
                bundle.putString("groupId", "contacts")
                interactor.applyExtras(bundle)
            }
        }

        if (sharingType != null) {
            hasSharingTarget = true
        }

        // The album is added only when no album item exists yet, so a repeated intent does not
        // duplicate it.
        if ((intent?.getStringExtra("albumName")) != null && attachments.items.none { it.id == PostActionIds.album() }) {
            intent.extras.let {
                addAlbumAttachment(it)
            }
        }

        pageId = intent?.getStringExtra("pageId")
        pageName = intent?.getStringExtra("pageName")
        pageIsVerified = intent?.getBooleanExtra("pageIsVerified", false)
        pageAvatar = intent?.getStringExtra("pageAvatar")

        // The chat thread id is written into the initial data before the view displays it.
        view.showDestination(interactor.getInitialData(hasSharingTarget).apply {
            textFieldData.threadId = chatThreadId
        })

        //user avatar image
        val userImageAttrs = AttachmentItem(if (pageAvatar.isNullOrEmpty()) PostActionIds.userAvatarImage() else PostActionIds.pageAvatarImage(),
                text = displayAvatarUrl)
        view.showPostType(userImageAttrs)

        //user inserted text
        view.showText(text)

        // The available options are computed from the current attachment list, so this reflects
        // anything already added.
        view.showTags(attachments.getAvailableOptions())

        //any previously added attachments
        attachments.items.forEach { view.showPostType(it) }

        //a post object to display
        val post = intent?.getParcelableExtra<Post>("post")
        post?.let {
            loadPostContent(it)
        }

        // With no target, defaultToContacts may open the contacts picker before destinations are
        // shown. With a target, setSharingType already navigates, and for TIMELINE it also shows
        // destinations, so they are not shown twice here.
        if (!hasSharingTarget) {
            defaultToContacts()
            view.showDestinations(interactor.getDestinations())
        } else {
            if (sharingType == null) {
                view.showPostType(AttachmentItem(PostActionIds.pickDestination()))
            } else {
                setSharingType(sharingType ?: return)
            }

            if (sharingType != ShareDestinationType.TIMELINE) {
                view.showDestinations(interactor.getDestinations())
            }
        }


    }

    /**
     * Each media entry adds its own features and nothing removes duplicates. Two images can
     * therefore give the same feature twice.
     */
    private fun getContentFeatures(): Array<String> {
        val types = attachments.items.filter { it.mediaEntry != null }.toList()
        return ArrayList<String>().let { list ->
            types.forEach { list.addAll(ContentFeature.typeFrom(it.mediaEntry)) }
            list
        }.toTypedArray()
    }

    /**
     * Because && binds tighter than ||, ACTION_SEND qualifies whatever its type, while
     * ACTION_SEND_MULTIPLE needs a non-null type. Media shows the sharedMedia item, otherwise only
     * the shared text is read.
     */
    private fun handleSendIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_SEND ||
                intent.action == Intent.ACTION_SEND_MULTIPLE && intent.type != null) {
            hasSharingTarget = true

            if (ShareIntentHelper.hasMedia(intent)) {
                view.showPostType(AttachmentItem(PostActionIds.sharedMedia()))
            } else {
                readSharedText(intent = intent)
            }
        }
    }

    /**
     * Checks run in a fixed order: empty content, then a missing destination, then an upload in
     * progress. Only after all three pass is the request built, so a deferred post has not yet
     * produced any request data.
     */
    private fun submitPost(bundle: Bundle?) {
        if (text.length == 0 && attachments.items.isEmpty()) {
            view.showPostType(AttachmentItem(PostActionIds.emptyPost()))
            return
        }
        // A page takes priority over an event, and either one replaces the interactor's
        // destinations with a single entry.
        val target = when {
            page != null -> listOf(PostDestination(page!!.id(), page!!.name(), 3, TeamColorHelper.getTeamColor()))
            eventId != null -> listOf(PostDestination(eventId!!, eventName ?: "", 2, eventColor!!))
            else -> interactor.getDestinations()
        }

        if (target.isEmpty()) {
            view.showPostType(AttachmentItem(PostActionIds.destinationMissing()))
            return
        }

        // The post is remembered as pending instead of sent while media processing is still
        // running.
        if (isUploading) {
            isPostPending = true
            return
        }

        // The flag passed in is true when the post targets an event or a page rather than the
        // interactor's own destinations.
        val postData = interactor.buildRequestParams(eventId != null || page != null)
        // The event id is sent both alone and as a one-element "eventIds" array, together with the
        // group id restored with it.
        eventId?.let {
            postData.put("eventId", eventId)
            postData.put("groupId", groupId)
            postData.putArray("eventIds", arrayOf(eventId))
        }

        // Page posts always send "contacts" as their group, plus the page id.
        page?.let {
            postData.put("groupId", "contacts")
            postData.put("pageId", it.id())
        }

        postData.apply {
            put("text", buildPostText())
            putArray("content_features", getContentFeatures())
        }

        // A local document sends its path, name, extension and size for upload. A remote one only
        // adds its fileId to "fileIds".
        val fileIds = ArrayList<String>()
        (attachments.findFirstEntry<Any>(PostActionIds.document()) as DocumentEntry?)?.let {
            if (it.isLocal()) {
                postData.put("documentFilePath", it.getFilePath())
                postData.put("documentFileName", it.getName())
                postData.put("documentFileExtension", it.getExtension())
                postData.put("documentFileSize", it.getFileSize())
            } else {
                fileIds += it.fileId
            }
        }
        // Stays null when there is no video attachment.
        postData.put("videoLink", (attachments.findFirstEntry<Any>(PostActionIds.video()) as VideoEntry?)?.getFilePath())

        (attachments.findFirstEntry<Any>(PostActionIds.audio()) as AudioEntry?)?.let {
            if (it.isLocal()) {
                postData.put("audio_file_path", it.getFilePath())
            } else {
                postData.put("existing_audio_item", it.postItemId)
                postData.put("existing_audio_id", it.documentId)
            }
        }
        postData.putArray("fileIds", fileIds.toTypedArray())
        // Defaults to false when no bundle is given or it lacks the key.
        postData.put("public_post", bundle?.getBoolean("public_post") ?: false)

        (attachments.items.firstOrNull { it.id == PostActionIds.link() })?.let {
            it.links?.let { data ->
                data.chosenLink?.let { link ->
                    postData.apply {
                        put("link_url", link.link)
                        put("link_title", link.title)
                        put("link_thumbnail", link.imageUrl)
                        put("link_description", link.description)
                    }
                }
            }
        }
        postData.apply {
            put("avatar", displayAvatarUrl)
            // Falls back from the page name to the cached user's name, and then to an empty
            // string.
            put("userName", pageName
                    ?: UserInfoCache.getUserInfo()?.getName().orEmpty())
            put("pageIsVerified", pageIsVerified ?: false)
        }

        // The option arrays are index-aligned. For example, with three options where only the
        // second has an image of 640x480, the URLs are [null, path, null], the widths [0, 640, 0]
        // and the heights [0, 480, 0].
        attachments.items.firstOrNull { it.id == PostActionIds.poll() }?.let {
            it.poll?.let { pollData ->
                postData.apply {
                    put("pollQuestion", pollData.question)
                    putArray("pollOptionsArray", Array(pollData.pollOptions.size, { i -> pollData.pollOptions[i].text }))
                    putArray("pollOptionsImagesFileUrlsArray", Array<String?>(pollData.pollOptions.size, { i ->
                        val option = pollData.pollOptions[i]
                        with(option) {
                            this.imagePath?.let {
                                return@Array ImageEntry(it.replace("file://",
                                        "")).getFilePath()
                            }
                        }
                        return@Array null
                    }))
                    // image sizes are only sent for options that have an image
                    putArray("pollOptionsImagesWidthArray", IntArray(pollData.pollOptions.size, { i ->
                        val option = pollData.pollOptions[i]
                        with(option) {
                            this.imagePath?.let { this.imageSize?.let { size -> return@IntArray size.x } }
                        }
                        return@IntArray 0
                    }))
                    putArray("pollOptionsImagesHeightArray", IntArray(pollData.pollOptions.size, { i ->
                        val option = pollData.pollOptions[i]
                        with(option) {
                            this.imagePath?.let { this.imageSize?.let { size -> return@IntArray size.y } }
                        }
                        return@IntArray 0
                    }))
                    // The duration is sent only when the poll has its length set.
                    if (pollData.setLength) {
                        postData.put("pollTotalMinutes", pollData.totalMinutes)
                    }
                }
            }
        }

        // Collects media that is already on the server: video items carrying a PostMedia, and
        // images that are not local and have no non-empty edit label.
        val mediaIds = arrayListOf<String>().apply {
            //video media
            addAll(attachments.items.filter { it.id == PostActionIds.video() && it.postMedia != null }
                    .map { it.postMedia!!.mediaId() })

            //already uploaded images
            addAll(attachments.getMediaByType<ImageEntry>(PostActionIds.image()).filter {
                // This filter is the exact negation of the upload filter below, so each image goes
                // either to mediaIds or to the upload arrays, never both.
                !it.isLocal() && it.editSession?.let { session -> session.label.isNullOrEmpty() } ?: true
            }.map { it.mediaId!! })

        }

        postData.apply {
            // The four image arrays use the same filter over the same list, so index i in each
            // refers to the same image that needs uploading.
            putArray("imageFileUrls", attachments.getMediaByType<ImageEntry>(PostActionIds.image()).filter {
                it.isLocal() || (it.editSession != null && !it.editSession!!.label.isNullOrEmpty())
            }
                    .map {
                        it.actualPath
                    }.toTypedArray())

            putArray("imageCaptions", attachments.getMediaByType<ImageEntry>(PostActionIds.image()).filter {
                it.isLocal() || (it.editSession != null && !it.editSession!!.label.isNullOrEmpty())
            }
                    .map { it.caption ?: "" }.toTypedArray())

            putArray("imageWidthArray", attachments.getMediaByType<ImageEntry>(PostActionIds.image()).filter {
                it.isLocal() || (it.editSession != null && !it.editSession!!.label.isNullOrEmpty())
            }
                    .map {
                        it.size.width
                    }.toIntArray())

            putArray("imageHeightArray", attachments.getMediaByType<ImageEntry>(PostActionIds.image()).filter {
                it.isLocal() || (it.editSession != null && !it.editSession!!.label.isNullOrEmpty())
            }
                    .map {
                        it.size.height
                    }.toIntArray())

            put("type", attachments.getPostType().ordinal)
            putArray("mediaIds", mediaIds.toTypedArray())
        }

        (attachments.findFirstEntry<Any>(PostActionIds.video()) as VideoEntry?)?.let {
            if (it.isLocal()) {
                view.showPostType(AttachmentItem(PostActionIds.videoUpload()))
            }
        }

        // The random id names this post in the request data and is passed to PostTask.
        val id = UUID.randomUUID().toString()
        postData.put("id", id)

        // Both id lists are sorted and joined with ", ", so ["b","a"] and ["a","b"] both give "a,
        // b" and match. When both lists are absent, the nulls compare equal and the thread id is
        // attached as well.
        val originIds = postData.get("user_ids") as Array<String>?
        val targetIds = originIds?.sortedArray()?.joinToString()
        val chatIds = userIds?.sortedArray()?.joinToString()
        if (targetIds == chatIds) {
            postData.put("chatThreadId", chatThreadId)
        }
        postData.put("chat_thread_is_local", isChatThreadLocal)

        // Storing the local copy and sending (or enqueueing) run on a background scheduler with
        // empty handlers, and the view closes at once without waiting for them.
        Completable.fromAction(PostTask(this, postData, id))
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        view.close()
    }

    /**
     * Does nothing when the camera item has no result. An image is processed by its actual path,
     * and a video by its media path with its filter.
     */
    private fun handleAttachmentCamera(bundle: Bundle) {
        val cameraItem = bundle.getParcelable<CameraItem>("cameraItem")
        if (cameraItem!!.result != null) {
            if (cameraItem.isImage) {
                startImageProcessing(519, null, cameraItem.getActualPath(), null)
            } else {
                startImageProcessing(518, null, cameraItem.media.path, cameraItem.filter)
            }
        }
    }

    /**
     * The audio is always added to attachments but only shown once its length is known.
     */
    private fun addAudio(bundle: Bundle?) {
        bundle?.let {
            val item = AudioEntry(bundle.getString("fileUrl"), bundle.getString("size"))
            attachments.items.add(AttachmentItem(PostActionIds.audio(), mediaEntry = item))
            if (item.getLength() != null) {
                view.showPostType(attachments.items.last())
            }
        }
    }

    /**
     * Acts only when no destination is selected and the group is a private post. It then fixes the
     * type to CONTACTS and opens the sharing target screen.
     */
    private fun defaultToContacts() = interactor.getDestinations().let {
        if (it.isEmpty() && group.isPrivatePost) {
            sharingType = ShareDestinationType.CONTACTS
            val bundle = Bundle()

            bundle.putInt("type", sharingType!!.ordinal)
            bundle.putBoolean("postingAllowed", canPost())

            router.onAction(PostActionIds.sharingTarget(), bundle)
        }
    }

    /**
     * Sets isUploading before subscribing. Each processed item is appended and shown on the main
     * thread, and an error resets both flags and shows a message. The subscription is added to
     * compositeDisposable, so onDestroy cancels it.
     */
    private fun startImageProcessing(requestCode: Int, intent: Intent?, filePath: String?, filterInfo: FilterInfo?) {
        val scaledThumbnailSize = App.context.resources.getDimensionPixelSize(R.dimen.image_preview_size)
        isUploading = true
        // Only request code 544 shows the loading item before processing starts.
        if (requestCode == 544) {
            view.showPostType(AttachmentItem(PostActionIds.loading()))
        }
        compositeDisposable.add(MediaProcessor(App.context, requestCode, intent, filePath, filterInfo, scaledThumbnailSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ item ->
                    attachments.items.add(item)
                    view.showPostType(item)
                },
                        {
                            isUploading = false
                            isPostPending = false
                            showError(it)
                        },
                        MediaLoadCompletionAction(this)))
    }

    /**
     * Fetches the post's media over the network. The mapping to PostMedia runs on the io thread
     * because it comes before observeOn. This subscription is kept in uploadDisposable, not in
     * compositeDisposable.
     */
    private fun loadPostMedias(post: Post) {
        view.showPostType(AttachmentItem(PostActionIds.loading()))

        val url = PostMediasClient.mediasUrl(post)

        uploadDisposable = postMediaClient
                .getPostMedias(url)
                .subscribeOn(Schedulers.io())
                .map { response -> response.toPostMedias(post) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addPostMedias(it) },
                        { showError(it) })
    }

    /**
     * Posting and the direct route are handled whatever the options. Every other id is dispatched
     * only when attachments reports its option as hidden, and otherwise the call has no effect.
     */
    override fun handleAction(id: Int, bundle: Bundle?, intent: Intent?) {
        if (id == PostActionIds.post()) {
            submitPost(bundle)
            return
        }

        when {
            id == PostActionIds.directRoute() -> router.onAction(id, interactor.getDestinationExtras(id))
            attachments.isOptionHidden(id) -> when {
                // The bundle's "type" is read as a ShareDestinationType ordinal.
                id == PostActionIds.sharingTypeSelected() -> setSharingType(ShareDestinationType.values()[bundle!!.getInt("type")])//sharing target selected
                id == PostActionIds.sharingTargetMissing() -> view.showPostType(AttachmentItem(PostActionIds.pickDestination()))//no sharing target yet
                id == PostActionIds.sharedFiles() -> intent?.let { fetchFromIntent(it) }//reading files to share into app
                id == PostActionIds.usersPicked() -> interactor.applyExtras(bundle!!)//viewing after users are picked
                id == PostActionIds.removeAudio() -> removeAudioAttachment(bundle)
                id == PostActionIds.addAudio() -> addAudio(bundle)
                id == PostActionIds.recording() -> {
                    toggleRecording()
                }
                id == PostActionIds.linkPreview() -> {
                    openLinkPreview()
                }
                id == PostActionIds.textChanged() -> {
                    handleHashtagSearch(bundle)
                }
                id == PostActionIds.clearTempMedia() -> {
                    deleteTempMedia()
                }
                id == PostActionIds.camera() -> {
                    router.onAction(id, Bundle().apply {
                        // Camera video is offered only while no image attachment exists.
                        this.putBoolean("cameraVideoEnabled", !attachments.items.any { it.id == PostActionIds.image() })
                    })
                }
                id == PostActionIds.giphyPicker() -> {
                    // Requires the current view to be an Activity.
                    GiphyActivity.start(view as Activity, bundle!!.getInt("groupColor"))
                }
                // The router gets the destination extras, the attachment bundle and the group
                // color merged into one bundle.
                id == PostActionIds.attachMedia() -> {
                    val b = Bundle()
                    b.putAll(interactor.getDestinationExtras(id))
                    b.putAll(attachments.toBundle())
                    b.putInt("groupColor", group.groupColor())
                    router.onAction(id, b)
                }
                id == PostActionIds.sharingTarget() -> { //setting sharing target
                    navigateToSharingTarget()
                }
                // For editing, the existing poll is passed along with the group.
                id == PostActionIds.createPoll() || id == PostActionIds.editPoll() -> {
                    router.onAction(id, Bundle().apply {
                        this.putParcelable("group", group)
                        attachments.items.firstOrNull { it.id == PostActionIds.poll() }?.let {
                            this.putParcelable("poll", it.poll!!)
                        }
                    })

                }
                id == PostActionIds.openViewPanel() -> {
                    view.showPostType(AttachmentItem(PostActionIds.viewPanel()))
                }
                id == PostActionIds.openViewSheet() -> {
                    view.showPostType(AttachmentItem(PostActionIds.viewSheet()))
                }
                id == PostActionIds.openViewDialog() -> {
                    view.showPostType(AttachmentItem(PostActionIds.viewDialog()))
                }
                else -> {
                    router.onAction(id, interactor.getDestinationExtras(id))
                }
            }
        }
    }

    /**
     * After any RESULT_OK the tags are refreshed, even for request codes this method does not
     * handle. Any other result only prompts for a destination when none is selected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result without data carries nothing to handle.
        if (data == null) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Data without extras still proceeds, using an empty bundle.
                val bundle = data.extras ?: Bundle()
                when (requestCode) {
                    517, 544 -> startImageProcessing(requestCode, data, null, null)
                    546 -> replaceLinkFromPicker(bundle)
                    553 -> addPollAttachment(data)
                    528 -> onImageEdited(bundle)
                    527 -> addAlbumAttachment(bundle)
                    526 -> handleAttachmentCamera(bundle)
                    525 -> restoreSharingTarget(bundle)
                    510 -> onUsersPicked(bundle)
                    541 -> addGiphy(bundle)
                }
                view.showTags(attachments.getAvailableOptions())
            }
            else -> {
                if (interactor.getDestinations().isEmpty()) {
                    view.showPostType(AttachmentItem(PostActionIds.destinationNotPicked()))
                }
            }
        }

    }

    /**
     * The edited position defaults to -1 and is passed as the item's text so the view can locate
     * the entry.
     */
    private fun onImageEdited(bundle: Bundle) {
        val pos = bundle.getInt("imageEditingEntryPosition", -1)
        val entry = bundle.getParcelable<ImageEntry>("imageEditingImageEntry")
        view.showPostType(AttachmentItem(PostActionIds.imageEdited(), pos.toString(), mediaEntry = entry))
    }

    override fun setView(view: PostCreationView) {
        this.view = view
    }

    override fun setActionListener(router: PostCreationActionListener) {
        this.router = router
    }

    /**
     * An item without media is removed by id, so every item with that id goes. A media item is
     * removed as that single element. When no image or video remains, any album item is dropped
     * and the album name is cleared.
     */
    override fun handleRequest(attachment: AttachmentItem) {
        attachments.items.apply {
            if (attachment.mediaEntry == null) {
                removeAll { it.id == attachment.id }
            } else {
                remove(attachment)
            }

            firstOrNull { it.id == PostActionIds.image() || it.id == PostActionIds.video() }
                    ?: run {
                        removeAll { it.id == PostActionIds.album() }
                        val bundle = Bundle()
                        bundle.putString("albumName", null)
                        interactor.applyExtras(bundle)
                    }

            // Removing the album itself also clears the album name in the interactor.
            if (attachment.id == PostActionIds.album()) {
                val bundle = Bundle()
                bundle.putString("albumName", null)
                interactor.applyExtras(bundle)
            }
        }

        // Image removals do not call hide. Every other removed id is hidden.
        if (attachment.id != PostActionIds.image()) {
            view.hide(attachment.id)
        }
        view.showTags(attachments.getAvailableOptions())
    }

    /**
     * When there is content to lose, this shows the discard confirmation as a side effect and
     * returns true.
     */
    override fun isReady(): Boolean {
        return if (canPost()) {
            view.showPostType(AttachmentItem(PostActionIds.discardConfirmation()))
            true
        } else {
            false
        }
    }

    /**
     * The destination bar is shown for every type except CONTACTS, with its flag false only for
     * TIMELINE. The method then navigates as for a fresh choice.
     */
    private fun setSharingType(sharingType: ShareDestinationType) {
        this.sharingType = sharingType
        if (this.sharingType != ShareDestinationType.CONTACTS) {
            view.showPostType(AttachmentItem(PostActionIds.destinationBar(),
                    flag = sharingType != ShareDestinationType.TIMELINE))
        }

        navigateToSharingTarget()
    }

    /**
     * Adding a link stops further preview fetches and refreshes the available options.
     */
    fun addLinkAttachment(linkData: LinkData) {
        attachments.items.add(AttachmentItem(PostActionIds.link(), links = linkData))
        shouldFetchLink = false
        view.showPostType(attachments.items.last())
        view.showTags(attachments.getAvailableOptions())
    }

    /**
     * Does nothing unless a link attachment with data exists. Otherwise it keeps the scraped link
     * info and swaps in the newly chosen link.
     */
    private fun replaceLinkFromPicker(bundle: Bundle) {
        val link: ChosenLink? = bundle.getParcelable("link")
        attachments.items.firstOrNull { it.id == PostActionIds.link() }?.let { attachment ->
            attachment.links?.let { linkData ->
                attachments.items.removeAll { it.id == PostActionIds.link() }
                attachments.items.add(AttachmentItem(PostActionIds.link(),
                        links = LinkData(link!!, linkData.linkInfo)))
                view.showPostType(attachments.items.last())
            }
        }
    }

    /**
     * The album name goes to the interactor before the item is added and shown.
     */
    private fun addAlbumAttachment(bundle: Bundle) {
        interactor.applyExtras(bundle)
        attachments.items.add(AttachmentItem(PostActionIds.album(),
                text = bundle.getString("albumName")))

        view.showPostType(attachments.items.last())
    }

    /**
     * Processes the shared files with request code 0, so no loading item is shown.
     */
    private fun fetchFromIntent(intent: Intent?) {
        startImageProcessing(0, intent, null, null)
    }

    private fun addGiphy(bundle: Bundle) {
        val firstMatch = GiphyLink.getFirstMatch(
                bundle.getString("giphy_url"),
                bundle.getString("giphy_url_preview"))

        attachments.items.add(AttachmentItem(PostActionIds.giphy(),
                giphyLink = firstMatch))

        view.showPostType(attachments.items.last())
    }

    /**
     * Appends a space and the giphy's original URL to the formatted text. For example, "Hi"
     * becomes "Hi " followed by the URL. loadPostContent removes that URL again when a post is
     * loaded.
     */
    private fun buildPostText() = StringBuilder(textFormatted).apply {
        attachments.items.firstOrNull { it.id == PostActionIds.giphy() }?.giphyLink?.let {
            append(" " + it.originalUrl)
        }
    }.toString()

    /**
     * Each job is tagged from the post id, and startNow asks for it to run without delay.
     */
    internal fun enqueueRequest(id: String, postData: Extras) {
        with(JobRequest.Builder(PostingJob.tagFor(id))) {
            setExtras(postData)
            startNow()
            build().schedule()
        }
    }

    /**
     * Rebuilds attachments from a stored post: the giphy URL is stripped from the text and becomes
     * an attachment, and the link fields become a link attachment. A single media is read from the
     * local data source first, with the network as fallback, while several always go to the
     * network.
     */
    private fun loadPostContent(post: Post) {
        var giphyLink = GiphyLink.getFirstMatch(post.textPlain())
        giphyLink?.let {
            val giphyAttachment = AttachmentItem(PostActionIds.giphy(), giphyLink = it)

            attachments.items.add(giphyAttachment)
            view.showPostType(giphyAttachment)
        }

        val filteredText = giphyLink?.let {
            post.textPlain().replace(it.originalUrl, "")
        } ?: post.textPlain()

        text = filteredText
        view.showPostType(AttachmentItem(PostActionIds.postText(), text = filteredText))

        if (post.hasLink()) {
            val linkAttachment = AttachmentItem(PostActionIds.link(),
                    links = LinkData(ChosenLink().apply {
                        link = post.linkUrl()
                        title = post.linkTitle()
                        description = post.linkDescription()
                        imageUrl = post.linkThumbnail()
                    }, LinkInfo().apply {
                        title = post.linkTitle()
                        description = post.linkDescription()
                        images.add(LinkThumbnail().apply {
                            this._links.img.href = post.linkThumbnail() ?: ""
                        })
                    }))

            attachments.items.add(linkAttachment)
            view.showPostType(linkAttachment)
        }

        if (post.mediasCount() > 0) {
            if (post.mediasCount() > 1) {
                loadPostMedias(post)
            } else {
                val dbPostMedias = App.component.providePostDataSource()
                        .getPostMedias(post.id(), post.inProfile(),
                                post.hashTag(), post.isRefpost())

                if (!dbPostMedias.isEmpty()) {
                    addPostMedias(dbPostMedias)
                } else {
                    loadPostMedias(post)
                }
            }
        }

        // Documents split on duration: the first with a duration becomes the audio attachment and
        // the first without one the document attachment, and further documents are ignored.
        val documents = App.component.providePostDataSource()
                .getDocuments(post.id(),
                        post.inProfile(),
                        post.hashTag())

        documents.firstOrNull { it.duration() != null }?.let {
            attachments.items.add(AttachmentItem(PostActionIds.audio(),
                    mediaEntry = AudioEntry(it)))
            view.showPostType(attachments.items.last())
        }

        documents.firstOrNull { it.duration() == null }?.let {
            attachments.items.add(AttachmentItem(PostActionIds.document(),
                    mediaEntry = DocumentEntry(it)))

            view.showPostType(attachments.items.last())
        }

        view.showTags(attachments.getAvailableOptions())
    }

    /**
     * Clears the loading state first. VIDEO media become video items that keep their PostMedia,
     * and every other type becomes an image entry, each shown as it is mapped.
     */
    internal fun addPostMedias(medias: List<PostMedia>) {
        view.showPostType(AttachmentItem(PostActionIds.loaded()))
        attachments.items.apply {
            addAll(medias.map {
                it.type().let { type ->
                    val attachmentItem =
                            when (type) {
                                PostMediaType.VIDEO -> AttachmentItem(
                                        PostActionIds.video(), postMedia = it)
                                else -> AttachmentItem(PostActionIds.image(),
                                        mediaEntry = ImageEntry(it))
                            }
                    view.showPostType(attachmentItem)
                    attachmentItem
                }
            })
        }
    }

    /**
     * Clears the loading state and then picks a message. A missing connection takes priority over
     * not-found, and everything else gets the generic message.
     */
    internal fun showError(e: Throwable) {
        view.showPostType(AttachmentItem(PostActionIds.loaded()))
        val failure = NetworkError(e)

        val resource = when {
            failure.isNoConnection() -> R.string.common_no_internet
            failure.isNotFound() -> R.string.post_not_found_message
            else -> R.string.common_something_went_wrong
        }

        view.showPostType(AttachmentItem(PostActionIds.error(),
                text = App.context.getString(resource)))
    }

    /**
     * Applies the result of the sharing target screen according to the current sharing type, and
     * prompts for a destination whenever nothing usable comes back.
     */
    private fun restoreSharingTarget(bundle: Bundle) {
        when (sharingType) {
            ShareDestinationType.EVENT -> {
                eventId = bundle.getString("eventId")
                groupId = bundle.getString("groupId")
                eventName = bundle.getString("eventName")
                // Falls back to the team color when the result carries no color.
                eventColor = bundle.getInt("color", TeamColorHelper.getTeamColor())

                eventId?.let { view.showDestinations(listOf(PostDestination(it, eventName ?: "", 2, eventColor!!))) }

                if (eventId == null) {
                    view.showPostType(AttachmentItem(PostActionIds.destinationNotPicked()))
                }
            }
            // The result's destinations are applied, and the "contacts" entry is filtered out
            // before display.
            ShareDestinationType.GROUP -> {
                if (bundle.getParcelable<Group>("group") != null) {
                    interactor.applyExtras(bundle)

                    val targets = ArrayList<PostDestination>()
                    interactor.getDestinations().forEach {
                        if (!TextUtils.equals(it.id, "contacts")) {
                            targets.add(it)
                        }
                    }

                    view.showDestinations(targets)
                } else {
                    view.showPostType(AttachmentItem(PostActionIds.destinationNotPicked()))
                }
            }
            // If the result has no page, an earlier page stays in place and no prompt is shown.
            ShareDestinationType.PAGE -> {
                val page = bundle.getParcelable<Page>("page")

                page?.let {
                    this.page = it

                    interactor.applyExtras(bundle)
                    view.showDestinations(listOf(PostDestination(
                            it.id(), it.name(), 3, TeamColorHelper.getTeamColor())))
                }

                if (this.page == null) {
                    view.showPostType(AttachmentItem(PostActionIds.destinationNotPicked()))
                }
            }
            else -> {
                interactor.applyExtras(bundle)

                if (interactor.getDestinations().isEmpty()) {
                    view.showPostType(AttachmentItem(PostActionIds.destinationNotPicked()))
                } else {
                    view.showDestinations(interactor.getDestinations())
                    // With "postOnGettingResult" set, the post is submitted straight after the
                    // destination is chosen.
                    if (bundle.getBoolean("postOnGettingResult")) {
                        handleAction(PostActionIds.post())
                    }
                }
            }
        }
    }
}
