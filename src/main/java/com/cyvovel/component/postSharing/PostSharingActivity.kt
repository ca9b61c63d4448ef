/*
 * Re-shares an existing post: onCreate takes the post and destination type from the intent, builds
 * a SharePresenter and starts it, and the activity then reacts to its view callbacks for
 * destinations, posts, GIFs, created text and success or failure. setPostingState wires the
 * toolbar, post list, share options and voice recorder, and createHeaderView binds the text field,
 * emoji picker and destination picker. Callbacks can arrive before or after the header exists, so
 * destination mode, destinations and initial text are cached in fields and applied again when the
 * header is built. Submitting checks the destination picker, shows progress, and hands escaped
 * text plus a public flag to the presenter.
 */
package com.cyvovel.component.postSharing

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.component.eventLists.ui.EventTabActivity
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.PostDestinationActivity
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.base.EmojiInputActivity
import com.cyvovel.ui.component.PhotoPreviewCell
import com.cyvovel.ui.component.audio.VoiceRecorder
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView.Mode
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView.Option
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.ui.component.postDestination.PostVisibility
import com.cyvovel.ui.component.tagsMentions.view.TMEditText
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextHelper

import kotlinx.android.synthetic.main.activity_post_sharing.*

import mewe.emoji.picker.EmojiPickerManager

import unnamed.ChatThreadSummary
import unnamed.EmojiParser
import unnamed.PermissionUtils
import unnamed.ScreenUtils
import unnamed.StFactory
import unnamed.ViewLayerAnimationListener
import unnamed.popFromHeap
import unnamed.putToHeap
import unnamed.setColor

class PostSharingActivity : EmojiInputActivity(), PostSharingViewCallbacks, VoiceRecorder.RecordingListener, DestinationNavigator {

    /**
     * Created on first access, which happens in setPostingState when its listeners are attached.
     */
    internal val voiceRecorder: VoiceRecorder by lazy(VoiceRecorderFactory(this))
    /**
     * The factory reads presenter when the adapter is built, so the first access must come after
     * onCreate has assigned presenter.
     */
    internal val adapter: PostListAdapter by lazy(AdapterFactory(this))

    /**
     * Injected by App.component.inject in onCreate, which runs before the presenter is constructed
     * with it.
     */
    lateinit var emojiParser: EmojiParser
    /**
     * Assigned only when the intent holds a post; otherwise onCreate finishes early and the field
     * stays uninitialized, which is why onDestroy checks it.
     */
    lateinit var presenter: PostSharingView
    internal val color: Int by lazy(ColorProvider)

    private var textField: TMEditText? = null
    private var gifPreview: ImageView? = null
    internal var gifContainer: View? = null
    private var voiceContainer: View? = null

    /**
     * Both flags are set in setPostingState; the mode is pushed to the destination picker only
     * when singleDestinationEnabled is true.
     */
    private var singleDestinationEnabled = false
    private var singleDestinationMode = false
    /**
     * Kept so the text can be applied when the header's text field is created later.
     */
    private var initialData: ChatThreadSummary? = null
    /**
     * Empty until showDestinations supplies items; cached so createHeaderView can push them to the
     * picker again.
     */
    private var destinations: List<PostDestination> = mutableListOf()
    /**
     * Null until the options menu is created, so every use goes through a safe call.
     */
    private var createMenuItem: MenuItem? = null

    internal fun createHeaderView(): View {
        val headerView = layoutInflater.inflate(R.layout.layout_post_sharing_header, null, false)
        // Negative horizontal padding extends the header's content 8dp past its bounds on each
        // side.
        val padding = -ScreenUtils.dpToPx(8F)
        headerView.setPadding(padding, 0, padding, 0)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        headerView.layoutParams = ViewGroup.LayoutParams(-1, -2)

        textField = headerView.findViewById(ViewIds.textField)
        gifPreview = headerView.findViewById(ViewIds.ivGifPreview)
        gifContainer = headerView.findViewById<FrameLayout>(ViewIds.gifContainer)
        voiceContainer = headerView.findViewById<FrameLayout>(ViewIds.voiceContainer)

        setEmojiPicker(EmojiPickerManager(this, textField, false, true, false))
        textField?.hint = getString(R.string.new_post_hint_type_your_message_here)
        postDestination.setPostToClickListener(DestinationPickerListener(this))

        // Requires the header layout to contain the text field; the non-null assertion throws
        // otherwise.
        bindInputViews(headerView.findViewById<FloatingActionButton>(ViewIds.ivEmoji), textField!!)
        // Re-applies state that presenter callbacks may have delivered before the header existed.
        applySingleDestinationMode()
        updateDestinations()
        applyInitialText()

        headerView.findViewById<ImageButton>(ViewIds.removeVoice).setOnClickListener(RemoveVoiceClickListener(this))
        headerView.findViewById<ImageView>(ViewIds.ibGifRemove).setOnClickListener(GiphyClickListener(this))

        return headerView
    }

    private fun applySingleDestinationMode() {
        if (singleDestinationEnabled) {
            postDestination.setSingleDestinationMode(singleDestinationMode)
        }
    }

    private fun applyInitialText() {
        initialData?.let { chatThreadSummary ->
            textField?.setFromData(chatThreadSummary)
        }
    }

    /**
     * Clears the voice clip in the presenter, animates its container out and offers the VOICE
     * option again so a new clip can be recorded.
     */
    internal fun resetVoiceShare() {
        presenter.clearVoice()
        voiceContainer?.apply {
            animateHide(this)
        }
        shareOptionsView.showOption(Option.VOICE)
    }

    /**
     * Results without an intent, such as those with no data, are dropped before reaching the
     * presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            presenter.handleActivityResult(requestCode, resultCode, it)
        }
    }

    /**
     * The old picker is hidden and a new one is built for the current text field; the adapter
     * binder is reset before the superclass handles the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (currentEmojiPicker() != null) {
            hideEmojiPicker()
        }
        textField?.let {
            setEmojiPicker(EmojiPickerManager(this, it, false, true, false))
        }
        adapter.resetBinder()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.activity_post_sharing)
        App.component.inject(this)

        // A missing post closes the screen before presenter is assigned.
        val post = intent.popFromHeap<Post>(KEY_POST) ?: return finish()
        // The extra holds an enum ordinal written by start; an absent extra defaults to 0, the
        // first constant, and an out-of-range value throws.
        val type = ShareDestinationType.values()[intent.getIntExtra(KEY_TYPE, 0)]

        presenter = SharePresenter(
                this,
                post,
                this,
                type,
                (application as App).component.provideAttachmentUploadApi(),
                emojiParser,
                (application as App).component.providePostDataSource()
        )
        presenter.start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create, menu)
        createMenuItem = menu.findItem(R.id.action_create)
        createMenuItem?.title = getString(R.string.common_to_post)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.dispose()
        }
        super.onDestroy()
    }

    /**
     * Only the create item is handled here; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_create -> {
            submitPost()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * canPost() == false is true only when the picker exists and refuses; with no picker the
     * comparison is null == false, which is false, so posting goes ahead. The text falls back to
     * an empty string when there is no field, and the public flag is true only when the first
     * destination's visibility is PUBLIC (false for an empty list).
     */
    private fun submitPost() {
        if (postDestination?.canPost() == false) {
            showSnackbar(getString(R.string.new_post_error_post_no_group_contact_selected))
            return
        }
        showProgressSafely()
        presenter.run {
            share(
                TextHelper.escapeQuotes(textField?.getFormattedText() ?: ""),
                postDestination?.items?.firstOrNull()?.visibility == PostVisibility.PUBLIC
            )
        }
    }

    /**
     * A null draft is ignored; otherwise the presenter gets the text before the normal submit path
     * runs.
     */
    override fun onSend(draft: String?) {
        draft?.let {
            presenter.setPostText(it)
            submitPost()
        }
    }

    /**
     * The path is ignored; any deletion resets the whole voice attachment.
     */
    override fun onDelete(path: String?) {
        resetVoiceShare()
    }

    /**
     * Only requests record-audio permission; VoiceRecordingStartListener receives the outcome.
     */
    internal fun openMediaPicker() {
        PermissionUtils.requestRecordAudioPermission(
                this,
                VoiceRecordingStartListener(this),
                null
        )
    }

    /**
     * Ends the progress shown by submitPost before reporting the failure.
     */
    override fun error() {
        hideProgressSafely()
        showInfoResource(R.string.new_post_error_posting_failed)
    }

    /**
     * With no destinations there is nowhere to share, so the screen closes.
     */
    override fun showDestinations(items: List<PostDestination>) {
        if (items.isEmpty()) {
            finish()
            return
        }
        this.destinations = items
        updateDestinations()
    }

    /**
     * The menu title is replaced with a SpannableString of its plain text, which drops any spans
     * it carried.
     */
    private fun updateDestinations() {
        postDestination?.setDestinations(destinations, StFactory().createSt())
        createMenuItem?.run {
            title = SpannableString(title.toString())
        }
    }

    /**
     * If the header is not built yet, applyInitialText finds no text field and does nothing;
     * createHeaderView applies the stored data later.
     */
    override fun showCreatedPost(initialData: ChatThreadSummary) {
        this.initialData = initialData
        applyInitialText()
    }

    /**
     * Queued on the RecyclerView so the list update runs on its message queue rather than during
     * the current call.
     */
    override fun showPosts(viewPosts: List<ViewPost>) {
        rvPosts.post(ReceiversListUpdater(this, viewPosts))
    }

    /**
     * Returns RESULT_OK to the caller that opened this screen with startActivityForResult.
     */
    override fun success() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showNoInternet() {
        hideProgressSafely()
        showInfoResource(R.string.common_no_internet)
    }

    override fun setPostingState(singleDestination: Boolean, forced: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setColor(TeamColorHelper.getTeamColor())

        // The header provider is set before the adapter is attached to the list.
        adapter.setHeader(AttachmentViewProvider(this))

        rvPosts.run {
            layoutManager = LinearLayoutManager(this@PostSharingActivity)
            adapter = this@PostSharingActivity.adapter
        }

        // Stored before applying, so a header built later applies the same mode.
        singleDestinationEnabled = singleDestination
        singleDestinationMode = forced
        shareOptionsView.setMode(Mode.SHARE)
        shareOptionsView.setOnClickListener(ShareOptionsListener(this))
        voiceRecorder.setOnDismissListener(PostSharingDismissListener(this))
        voiceRecorder.setRecordingListener(this)
        voiceRecorder.setOutsideTouchListener(VoiceRecordCancelListener(this))
        applySingleDestinationMode()
    }

    /**
     * The view stays visible while the animation plays and becomes GONE only when it ends.
     */
    internal fun animateHide(target: View) {
        AnimationUtils.loadAnimation(this, R.anim.bounds_disappearing)
                .apply {
                    setAnimationListener(HideOnAnimationEnd(target))
                }.run {
                    target.startAnimation(this)
                }
    }

    /**
     * The view is made VISIBLE before the animation starts so the appearing animation is drawn.
     */
    private fun animateShow(target: View) {
        AnimationUtils.loadAnimation(this, R.anim.bounds_appearing)
                .apply { setAnimationListener(ViewLayerAnimationListener(target)) }
                .run {
                    target.visibility = View.VISIBLE
                    target.startAnimation(this)
                }
    }

    /**
     * Inside the lambda, gifPreview names the container; the qualified this@ reference reaches the
     * ImageView field. Nothing happens without a container, and once a GIF is shown the GIPHY
     * option is hidden.
     */
    override fun showGiphyLink(giphyLink: GiphyLink) {
        gifContainer?.let { gifPreview ->
            PhotoPreviewCell.fitPreviewSize(this@PostSharingActivity.gifPreview, giphyLink.width, giphyLink.height)
            ImageLoader.loadUrl(this, giphyLink.previewUrl, this@PostSharingActivity.gifPreview)

            animateShow(gifPreview)
            shareOptionsView.hideOption(Option.GIPHY)
        }
    }

    /**
     * A null path is ignored; otherwise the path goes to the presenter and the recorded duration
     * is shown before VOICE is hidden and the clip container animates in.
     */
    override fun onRecordingStopped(duration: CharSequence?, path: String?) {
        path?.let {
            presenter.setPostText(it)
            voiceContainer?.let { voiceContainer ->
                voiceContainer.findViewById<TextView>(ViewIds.voiceLength).text = duration
                shareOptionsView.hideOption(Option.VOICE)
                animateShow(voiceContainer)
            }
        }
    }

    /**
     * EVENT opens the event picker with the service; every other type opens
     * PostDestinationActivity with the team color, and its last argument is true only for
     * CONTACTS.
     */
    override fun openDestinationActivity(type: ShareDestinationType, group: Group?, page: Page?, service: String?, contacts: ArrayList<ParcelableUser>?) {
        when (type) {
            ShareDestinationType.EVENT -> EventTabActivity.startForEventPicker(this, service)
            else -> PostDestinationActivity.start(
                    this,
                    TeamColorHelper.getTeamColor(),
                    group,
                    page,
                    contacts,
                    type,
                    type == ShareDestinationType.CONTACTS
            )
        }
    }

    companion object {
        private const val KEY_POST = "postId"
        private const val KEY_TYPE = "type"

        /**
         * The type travels as an ordinal extra and the post through putToHeap; the result returns
         * to the caller's onActivityResult with request code 560.
         */
        fun start(activity: BaseActivity, post: Post, shareDestination: ShareDestinationType) {
            val intent = Intent(activity, PostSharingActivity::class.java).also {
                it.putExtra(KEY_TYPE, shareDestination.ordinal)
                it.putToHeap(KEY_POST, post)
            }
            activity.startActivityForResult(intent, 560)
        }
    }
}
