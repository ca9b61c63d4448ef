/*
 * Hosts the post-composition screen and acts as the view for a PostCreationPresenter resolved
 * through Kodein. User input (menu taps, back presses, voice recorder callbacks, share option
 * taps) is forwarded as action ids with Bundles. Whatever the presenter sends back arrives as
 * AttachmentItem values and is rendered by showPostType. Setup happens in two stages: onCreate
 * fixes postId and hands the intent to the presenter, and showDestination later styles the toolbar
 * and wires the photo previews, emoji picker and listeners. postId links the activity to its
 * presenter across recreation, and the presenter is removed from PostCreationPresenterCache only
 * when the activity finishes.
 */
package com.cyvovel.component.postCreation

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.cyvovel.component.calling.CallingService
import com.cyvovel.component.postSharing.PostSharingDialogs
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.linkScrapping.ChosenLink
import com.cyvovel.model.entity.mediaPicker.entries.AudioEntry
import com.cyvovel.model.entity.mediaPicker.entries.DocumentEntry
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.model.entity.mediaPicker.entries.VideoEntry
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.PhotoPreviewAdapter
import com.cyvovel.ui.base.EmojiInputActivity
import com.cyvovel.ui.component.DelayTextListeners
import com.cyvovel.ui.component.PhotoPreviewCell
import com.cyvovel.ui.component.audio.VoiceRecorder
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.ui.component.postDestination.PostVisibility
import com.cyvovel.util.TeamColorHelper
import java.io.File
import java.util.UUID
import kotlinx.android.synthetic.main.activity_post_new.*
import mewe.emoji.picker.EmojiPickerManager
import unnamed.DialogHelper
import unnamed.FileIcons
import unnamed.PermissionUtils
import unnamed.PostCreationPresenterCache
import unnamed.ScreenMetrics
import unnamed.ScreenUtils
import unnamed.StFactory
import unnamed.ViewLayerAnimationListener
import unnamed.setColor

class PostCreationActivity : EmojiInputActivity(), PostCreationView, VoiceRecorder.RecordingListener {
    /**
     * Bundle key under which postId is saved in onSaveInstanceState and read back in onCreate.
     */
    private val TAG_KEY = "PostCreationActivity"

    /**
     * Holds an empty value until onCreate assigns it, so onCreate must not touch the lazy
     * presenter before this is set.
     */
    var postId: String = ""
        private set

    /**
     * Starts as the team color and is replaced by initialData.color in showDestination. The menu
     * tint and the GIPHY groupColor parameter both use whatever value it holds at that moment.
     */
    private var toolbarColor: Int = TeamColorHelper.getTeamColor()

    /**
     * Time of the last accepted create tap. Because it starts at zero, the first tap always passes
     * the one-second check in onOptionsItemSelected.
     */
    private var lastClickTime = 0L

    /**
     * The presenter is resolved (and cached under postId) with this activity as its host and view.
     */
    val presenter: PostCreationPresenter by lazy { kodein.value.with(PostCreationParams(postId, intent, this, this)).instance<PostCreationPresenter2>() as PostCreationPresenter }

    /**
     * Built on first use, which happens in showDestination or setupListeners.
     */
    val photoPreviewAdapter: PhotoPreviewAdapter by lazy { PostCreationAdapterFactory(this).invoke() }

    /**
     * Created on first access. setupListeners and showDestination register its listeners, so it
     * exists once the destination has been shown.
     */
    val voiceRecorder: VoiceRecorder by lazy { PostCreationVoiceRecorderFactory(this).invoke() }

    /**
     * Picks the container and its matching hider for the type and passes both to animateHideView.
     * Types not listed here are ignored.
     */
    override fun hide(type: Int) {
        if (type == PostActionIds.GIF) {
            animateHideView(gifContainer, GifContainerHider(this))
        } else if (type == PostActionIds.VIDEO) {
            animateHideView(videoContainer, VideoContainerHider(this))
        } else if (type == PostActionIds.VOICE) {
            animateHideView(voiceContainer, VoiceContainerHider(this))
        } else if (type == PostActionIds.LINK) {
            animateHideView(linkContainer, LinkContainerHider(this))
        } else if (type == PostActionIds.FILE) {
            animateHideView(fileContainer, FileContainerHider(this))
        } else if (type == PostActionIds.POLL) {
            animateHideView(pollContainer, PollContainerHider(this))
        }
    }

    override fun close() {
        finish()
    }

    override fun showDestinations(destinationItems: List<PostDestination>) {
        // A fresh StFactory result is created on every call and passed along with the
        // destinations.
        postDestination.setDestinations(destinationItems, StFactory().createSt())
    }

    override fun showText(textPlain: String) {
        textField.setText(textPlain)
        // Puts the cursor after the last character, so further typing appends to the restored
        // text.
        textField.setSelection(textPlain.length)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result closes the screen when it was opened from the main tabs
        if (resultCode == Activity.RESULT_CANCELED && getIntent().hasExtra("fromMainTabs")) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Results that carry no Intent never reach the presenter, whatever their request code.
        if (data != null) {
            presenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The emoji picker is set in showDestination, so a back press before that point finds no
        // picker and goes straight to the presenter.
        val picker = currentEmojiPicker()
        if (picker?.isShowing == true) {
            hideEmojiPicker()
        } else {
            // The current plain and formatted text is pushed to the presenter before asking
            // isReady. When isReady returns true the back press is consumed and the activity stays
            // open.
            presenter.setStatus(textField.getText().toString(), textField.getFormattedText())
            if (!presenter.isReady()) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_new)

        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A recreated activity reuses the saved id, so the lazily resolved presenter is looked up
        // under the same id. A fresh start gets a new random UUID.
        postId = if (savedInstanceState != null) savedInstanceState.getString(TAG_KEY) else UUID.randomUUID().toString()

        // This is the first access to the lazy presenter, so it is resolved with the postId
        // assigned just above.
        presenter.handleIntent(getIntent())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_create, menu)
        val create = menu.findItem(R.id.action_create)

        // Colors the create item with the current toolbarColor and sets its title to the post
        // string.
        create.setColor(toolbarColor)
        create.setTitle(getString(R.string.common_to_post))

        ScreenUtils.tintMenuItems(toolbarColor, create)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // isFinishing separates a real exit from a recreation. Only a real exit destroys the
        // presenter and evicts it from the cache. Otherwise it is refreshed and kept for the next
        // instance, which will find it under the same postId.
        if (isFinishing) {
            presenter.onDestroy()
            PostCreationPresenterCache.removePresenter(postId)
        } else {
            presenter.refresh()
        }

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val now = System.currentTimeMillis()
        // Debounces the create action to one accepted tap per second. For example, taps at 5000 ms
        // and 5800 ms give a gap of 800, which is not greater than 1000, so the second tap falls
        // through to super and submits nothing.
        if (item.getItemId() == R.id.action_create && now - lastClickTime > 1000) {
            // The time is read again rather than reusing now. The one-second window is measured
            // from this assignment.
            lastClickTime = System.currentTimeMillis()

            submitPost()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun submitPost() {
        // The selected destinations and a PostTextSubmitTask go to the text field. This method
        // itself sends nothing to the presenter.
        textField.insertDestinations(this,
                postDestination.items,
                PostTextSubmitTask(this))
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // Syncs the typed text into the presenter before state is saved, so a recreated activity
        // can get it back through the presenter.
        presenter.setStatus(textField.getText().toString(), textField.getFormattedText())
        outState?.putString(TAG_KEY, postId)

        super.onSaveInstanceState(outState)
    }

    override fun onSend(url: String?) {
        // Text is synced before the voice action so the presenter sees the current message along
        // with the recording.
        presenter.setStatus(textField.getText().toString(), textField.getFormattedText())

        val tag = PostActionIds.ACTION_VOICE_RECORDED
        val param = Bundle()
        param.putString("fileUrl", url)
        // Two actions are sent in order: first the recorded file, then the visibility. The
        // visibility Bundle gets public_post only when at least one destination exists. With no
        // destinations it is sent empty.
        presenter.handleAction(tag, param)

        val paramsPrivate = PostActionIds.ACTION_POST_VISIBILITY
        val params = Bundle()

        postDestination.items.firstOrNull()
                ?.let { params.putBoolean("public_post", it.visibility == PostVisibility.PUBLIC) }
        presenter.handleAction(paramsPrivate, params)
    }

    override fun onDelete(url: String?) {
        val tag = PostActionIds.ACTION_VOICE_DELETED
        val param = Bundle()
        // Only the file URL identifies which recording is removed.
        param.putString("fileUrl", url)
        presenter.handleAction(tag, param)
    }

    override fun onRecordingStopped(length: CharSequence?, consistentUri: String?) {
        val param = Bundle()
        param.putString("fileUrl", consistentUri)
        // The recording length is sent as text under the key size. A null length puts null there.
        param.putString("size", length?.toString())
        presenter.handleAction(PostActionIds.ACTION_VOICE_RECORDED, param)
    }

    /**
     * Called once, at the end of showDestination, after every view it touches has been configured.
     */
    fun setupListeners() {
        albumPicker.setListener(AlbumPickerListener(this))
        voiceRecorder.setRecordingListener(this)
        ibGifRemove.setOnClickListener(PrimaryClickListener(this))
        removeFile.setOnClickListener(SecondaryClickListener(this))
        removeLink.setOnClickListener(PostCreationPrimaryClickListener(this))
        removeVoice.setOnClickListener(PostCreationSecondaryClickListener(this))
        removePoll.setOnClickListener(PostCreationTertiaryClickListener(this))
        ibRemove.setOnClickListener(PostCreationQuaternaryClickListener(this))
        shareOptionsView.setOnClickListener(PostCreationShareOptionListener(this))
        photoPreviewAdapter.listener = PostCreationAlbumPickerCallback(this)
        voiceRecorder.setOutsideTouchListener(VoiceRecordCancelListener(this))

        // Text changes reach TextTagSubmitListener through DelayTextListeners rather than on each
        // keystroke directly.
        DelayTextListeners.addDelayedTextWatcher(textField, TextTagSubmitListener(this))

        textField.setSpanSelectionListener(SpansToShareOptionsAction(this))
        linkContainer.setOnClickListener(OptionClickListener(this))
        pollContainer.setOnClickListener(ToolbarClickListener(this))
    }

    override fun showDestination(initialData: InitialData) {
        // The color sent by the presenter replaces the team color for the toolbar and for later
        // menu and GIPHY use.
        toolbarColor = initialData.color
        toolbar.setColor(toolbarColor)
        setTitle(initialData.title)

        textField.setHint(R.string.new_post_hint_type_your_message_here)
        postDestination.setPostToClickListener(PostDestinationClickListener(this))

        // In single-destination mode the destination view is told it can post right away.
        if (initialData.singleDestination) {
            postDestination.canPost()
        }

        val pageId = getIntent().getStringExtra("pageId")
        // Prefilled text from initialData is applied only when the intent has no pageId, or an
        // empty one.
        if (pageId == null || pageId.isEmpty()) {
            textField.setFromData(initialData.textFieldData)
        }

        textField.getViewTreeObserver().addOnGlobalLayoutListener(TextFieldLayoutListener(this))

        shareOptionsView.setMode(FeedShareOptionsView.Mode.POST)
        voiceRecorder.setOnDismissListener(ActivityDismissListener(this))

        // The preview list is given the full screen height in pixels.
        rvPhotoPreviews.getLayoutParams().height = ScreenMetrics.getScreenHeight(this)

        rvPhotoPreviews.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        // The default item animator is removed, leaving item appearance to the adapter's own
        // last-item animation.
        rvPhotoPreviews.setItemAnimator(null)
        rvPhotoPreviews.setAdapter(photoPreviewAdapter)

        // From here on onBackPressed can find a picker to close.
        setEmojiPicker(EmojiPickerManager(this, textField, false, true, false))
        bindInputViews(ivEmoji, textField)

        // Listeners are attached last, after all the views and lazy helpers they refer to have
        // been set up.
        setupListeners()
    }

    override fun showPostType(item: AttachmentItem) {
        // Dispatches on item.type, and each branch reads a different field of AttachmentItem.
        // Branches that use !! require the presenter to fill that field for that type, otherwise a
        // NullPointerException is thrown.
        val type = item.type

        if (type == PostActionIds.SET_TEXT) {
            textField.setUnformattedText(item.metaData!!)
            textField.setSelection(textField.length(), textField.length())

        } else if (type == PostActionIds.FILE_TOO_LARGE) {
            // 500 is passed as the format argument of the size-limit message.
            showMessage2(getString(R.string.new_post_error_file_size_not_supported, 500))

        } else if (type == PostActionIds.SINGLE_DESTINATION) {
            postDestination.setSingleDestinationMode(item.flag ?: false)

        } else if (type == PostActionIds.SHARE_DESTINATION_DIALOG) {
            PostSharingDialogs.showDestinationDialog(this, PostCreationShareTypeHandler(this))

        } else if (type == PostActionIds.LINK) {
            val linkData = item.linkData
            showLinkPreview(linkData!!.chosenLink)

        } else if (type == PostActionIds.GIF) {
            showGif(item.giphyLink!!)

        } else if (type == PostActionIds.VIDEO) {
            // With a media entry the local video file is previewed. Otherwise the item must carry
            // postMedia, which is shown as an image inside the video container.
            if (item.entry != null) {
                showVideo(File((item.entry!! as VideoEntry).filePath))
            } else {
                showPhotoPreview(item.postMedia!!)
            }

        } else if (type == PostActionIds.VIDEO_CONFIRMATION) {
            Toast.makeText(this, R.string.new_post_text_post_video_confirmation, Toast.LENGTH_LONG).show()

        } else if (type == PostActionIds.SHOW_VOICE_RECORDER) {
            showVoiceRecorder()

        } else if (type == PostActionIds.VOICE) {
            // A VOICE item without an entry changes nothing on screen.
            if (item.entry != null) {
                showVoiceLength((item.entry as AudioEntry).length)
            }

        } else if (type == PostActionIds.HIDE_PROGRESS) {
            hideProgressSafely()

        } else if (type == PostActionIds.SHOW_PROGRESS) {
            showProgressSafely()

        } else if (type == PostActionIds.POLL) {
            showPoll(item.pollItem!!)

        } else if (type == PostActionIds.IMAGE) {
            showImagePreview(item.entry!! as ImageEntry)

        } else if (type == PostActionIds.FILE) {
            showDocument(item.entry as DocumentEntry)

        } else if (type == PostActionIds.OWNER_AVATAR) {
            ImageLoader.loadAvatar(this, item.metaData, ownerAvatar)
        } else if (type == PostActionIds.OWNER_SQUARE_AVATAR) {
            ImageLoader.loadSquareAvatar(this, item.metaData, ownerAvatar)
        } else if (type == PostActionIds.SELECTED_ALBUM) {
            albumPicker.setSelectedAlbum(item.metaData)

        } else if (type == PostActionIds.UPDATE_MEDIA) {
            // metaData carries the adapter position as text, or null to look the entry up by
            // equality.
            if (item.entry != null) {
                updateMediaEntry(item.entry!!, item.metaData)
            }

        } else if (type == PostActionIds.SHOW_MESSAGE) {
            showMessageFinishOn(item.metaData, true)

        } else if (type == PostActionIds.FINISH) {
            finish()

        } else if (type == PostActionIds.NO_INTERNET) {
            showMessageResource(R.string.common_no_internet, false)

        } else if (type == PostActionIds.SHOW_KEYBOARD) {
            ScreenUtils.showKeyboard(textField)

        } else if (type == PostActionIds.APPLY_BOLD) {
            textField.applyBold()

        } else if (type == PostActionIds.APPLY_ITALIC) {
            textField.applyItalic()

        } else if (type == PostActionIds.APPLY_STRIKETHROUGH) {
            textField.applyStrikethrough()

        } else if (type == PostActionIds.CONTENT_MISSING) {
            showMessageResource(R.string.new_post_error_post_content_missing, false)

        } else if (type == PostActionIds.NO_DESTINATION) {
            showMessageResource(R.string.new_post_error_post_no_group_contact_selected, false)

        } else if (type == PostActionIds.CONFIRM_DISCARD) {
            DialogHelper.showConfirmDialog(this,
                    resources.getString(R.string.new_post_text_posting_message_cancel_warning),
                    getString(R.string.common_discard),
                    getString(R.string.common_keep),
                    PostCreationDiscardListener(this)
            )

        } else if (type == PostActionIds.OPEN_GALLERY) {
            openGalleryPicker()

        } else if (type == PostActionIds.OPEN_PHOTO_PICKER) {
            openPhotoPicker()

        } else if (type == PostActionIds.RECORD_VOICE) {
            requestVoiceRecording()

        } else if (type == PostActionIds.STORAGE_PERMISSION) {
            PermissionUtils.requestStoragePermission(this,
                    PostCreationActionLauncher(this), null)
        }
    }

    private fun updateMediaEntry(media: MediaEntry, index: String?) {
        // For example, an index of 2 targets adapter position 2. A null index searches the items
        // with indexOf. A non-numeric index makes toInt throw NumberFormatException.
        var mediaPosition = if (index != null) index.toInt() else photoPreviewAdapter.getItems().indexOf(media)
        // An entry that is not in the adapter is skipped silently.
        if (mediaPosition == -1) {
            return
        }
        val item = photoPreviewAdapter.getItem(mediaPosition)
        // When the adapter item at that position is an ImageEntry, media is cast to ImageEntry as
        // well, so the caller must pass an image there.
        if (item is ImageEntry) {
            item.galleryFilePath = (media as ImageEntry).galleryFilePath
        }
        // The edit session is copied onto the adapter's own object for every media type. Only that
        // one row is then rebound.
        item.editSession = media.editSession
        photoPreviewAdapter.notifyItemChanged(mediaPosition)
    }

    override fun showTags(actions: List<Int>) {
        // Options whose action is listed are left out, and SEND always is
        shareOptionsView.setActiveOptions(*FeedShareOptionsView.Option.values()
                .filterNot {
                    when (it) {
                        FeedShareOptionsView.Option.VOICE -> actions.contains(PostActionIds.ACTION_VOICE)
                        FeedShareOptionsView.Option.GALLERY -> actions.contains(PostActionIds.ACTION_GALLERY)
                        FeedShareOptionsView.Option.PHOTO -> actions.contains(PostActionIds.ACTION_PHOTO)
                        FeedShareOptionsView.Option.GIPHY -> actions.contains(PostActionIds.ACTION_GIPHY)
                        FeedShareOptionsView.Option.FILE -> actions.contains(PostActionIds.ACTION_FILE)
                        FeedShareOptionsView.Option.SEND -> true
                        FeedShareOptionsView.Option.POLL -> actions.contains(PostActionIds.ACTION_POLL)
                        FeedShareOptionsView.Option.BOLD -> actions.contains(PostActionIds.ACTION_BOLD)
                        FeedShareOptionsView.Option.ITALIC -> actions.contains(PostActionIds.ACTION_ITALIC)
                        FeedShareOptionsView.Option.STRIKE_THROUGH -> actions.contains(PostActionIds.ACTION_STRIKE_THROUGH)
                    }
                }
                .toTypedArray())
    }

    private fun requestVoiceRecording() {
        PermissionUtils.requestRecordAudioPermission(this,
                PublishActionListener(this), null)
    }


    private fun openPhotoPicker() {
        // The media loader listener runs only through CallingService.runIfNotInCall.
        CallingService.runIfNotInCall(this, LoadMediasActionListener(this))
    }

    private fun openGalleryPicker() {
        PermissionUtils.requestStoragePermission(this,
                DeleteActionListener(this), null)
    }

    private fun showVoiceRecorder() {
        // The keyboard and emoji picker are closed, and the content shrunk by the recorder height,
        // before the recorder appears so they do not overlap it.
        hideKeyboard2()
        hideEmojiPicker()
        shrinkContentHeight(resources.getDimensionPixelSize(R.dimen.voice_recording_height))
        voiceRecorder.show()
    }

    internal fun onShareOptionSelected(option: FeedShareOptionsView.Option) {
        // Only SEND reaches the empty else, so tapping it here does nothing. GIPHY is the only
        // option that passes a Bundle, carrying the current toolbarColor as groupColor.
        when (option) {
            FeedShareOptionsView.Option.VOICE -> requestVoiceRecording()
            FeedShareOptionsView.Option.GALLERY -> openGalleryPicker()
            FeedShareOptionsView.Option.PHOTO -> openPhotoPicker()
            FeedShareOptionsView.Option.GIPHY -> {
                val param = Bundle()
                param.putInt("groupColor", toolbarColor)
                presenter.handleAction(PostActionIds.ACTION_GIPHY, param)
            }
            FeedShareOptionsView.Option.FILE -> presenter.handleAction(PostActionIds.ACTION_FILE)
            FeedShareOptionsView.Option.POLL -> presenter.handleAction(PostActionIds.ACTION_POLL)
            FeedShareOptionsView.Option.BOLD -> presenter.handleAction(PostActionIds.ACTION_BOLD)
            FeedShareOptionsView.Option.ITALIC -> presenter.handleAction(PostActionIds.ACTION_ITALIC)
            FeedShareOptionsView.Option.STRIKE_THROUGH -> presenter.handleAction(PostActionIds.ACTION_STRIKE_THROUGH)
            else -> {
            }
        }
    }

    internal fun attachMedia(entry: MediaEntry) {
        // Every entry is wrapped as an IMAGE item, whatever its concrete type, and goes through
        // handleRequest rather than handleAction.
        presenter.handleRequest(AttachmentItem(PostActionIds.IMAGE, entry = entry))
    }

    private fun showVoiceLength(length: String) {
        voiceLength.setText(length)
        animateShowView(voiceContainer)
    }

    private fun showGif(link: GiphyLink) {
        // The preview is sized from the GIF's width and height before the image loads, so the
        // container does not jump when it arrives.
        PhotoPreviewCell.fitPreviewSize(ivGifPreview, link.width, link.height)
        ImageLoader.loadUrl(this, link.previewUrl, ivGifPreview)
        animateShowView(gifContainer)
    }

    private fun showVideo(videoFile: File) {
        // The video thumbnail is loaded from the absolute file path into a PostCreationPhotoTarget
        // rather than straight into a view.
        ImageLoader.loadBitmapIntoTarget(this, videoFile.getAbsolutePath(), PostCreationPhotoTarget(this))

        animateShowView(videoContainer)
    }

    private fun showPoll(item: NewPollItem) {
        tvPollQuestion.setText(item.question)
        animateShowView(pollContainer)
    }

    private fun showImagePreview(entry: ImageEntry) {
        rvPhotoPreviews.setVisibility(View.VISIBLE)
        albumPicker.setVisibility(View.VISIBLE)

        // Last-item animation is enabled before adding, so the new entry is the one animated.
        photoPreviewAdapter.enableLastItemAnimation()
        photoPreviewAdapter.addItem(entry)

        // Scrolls to the just-added entry. For example, after a third image is added itemCount is
        // 3 and the list scrolls to position 2.
        rvPhotoPreviews.smoothScrollToPosition(photoPreviewAdapter.itemCount - 1)
    }

    private fun showPhotoPreview(media: PostMedia) {
        PhotoPreviewCell.fitPreviewSize(ivPhotoPreview, media.imageWidth(), media.imageHeight())
        // The image is requested at the media's own width and height, the same size used to fit
        // the preview just above.
        ImageLoader.loadSizedTransformed(this, media.imageUrl(), ivPhotoPreview, Point(media.imageWidth(), media.imageHeight()), null)

        animateShowView(videoContainer)
    }

    private fun showDocument(entry: DocumentEntry) {
        docName.setText(entry.name)
        docSize.setText(entry.fileSize)
        docIcon.setImageResource(FileIcons.getIconResource(entry.extension))

        animateShowView(fileContainer)
    }

    private fun showLinkPreview(link: ChosenLink) {
        linkTitle.setText(link.title)
        linkUrl.setText(link.link)
        linkDescription.setText(link.description)
        // A description that is only whitespace counts as empty and hides the field.
        linkDescription.setVisibility(if (TextUtils.isEmpty(link.description.trim())) View.GONE else View.VISIBLE)

        // With no image URL the image view is removed from the layout instead of being left blank.
        if (TextUtils.isEmpty(link.imageUrl)) {
            linkImage.setVisibility(View.GONE)
        } else {
            linkImage.setVisibility(View.VISIBLE)
            ImageLoader.loadRoundedTopPhoto(this, link.imageUrl, linkImage)
        }

        animateShowView(linkContainer)
    }

    private fun animateHideView(view: View, action: () -> Unit) {
        // The view is not hidden here. The hider action is passed to AnimationEndCallback, which
        // is set as the animation's listener.
        val animr = AnimationUtils.loadAnimation(this, R.anim.bounds_disappearing)
        animr.setAnimationListener(AnimationEndCallback(action))
        view.startAnimation(animr)
    }

    private fun animateShowView(view: View) {
        val animr = AnimationUtils.loadAnimation(this, R.anim.bounds_appearing)
        animr.setAnimationListener(ViewLayerAnimationListener(view))

        // The view is made visible before the animation starts. An animation on a view that is
        // GONE would not be drawn.
        view.setVisibility(View.VISIBLE)
        view.startAnimation(animr)
    }
}
