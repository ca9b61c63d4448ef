/*
 * Hosts the photo stream screen. It switches between a grid fragment and a gallery fragment in one
 * container, and it opens profiles, answers, videos and downloads on request. Navigation decisions
 * go through the lazily built presenter, which calls back into the screen methods here. A shared
 * image handed over through Builder's static weak reference drives an enter transition.
 * animateEnter and postEnterCallback let runWhenReady hold work until that transition reports
 * ENTER. On exit, the same transition's exit runs when one exists; otherwise the activity finishes
 * with a fade.
 */
package com.cyvovel.component.photostream

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.component.photostream.gallery.PhotoStreamGalleryFragment
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.AnswersActivity
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import com.cyvovel.ui.component.video.VideoViewActivity
import com.cyvovel.util.FileDownloader
import java.lang.ref.WeakReference
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ImageTransition
import unnamed.ImageUrlBuilder
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkUtils
import unnamed.PhotoStreamGridFragment
import unnamed.PhotoStreamThumbnailModel
import unnamed.ScreenUtils
import unnamed.ThemeManager

class PhotoStreamActivity : BaseActivity(), ExitableView, PhotoStreamScreen {

    /**
     * Built lazily by ComponentFactory. PresenterFactory reads the bundle from this component, so
     * the component is created whenever bundle is first read.
     */
    val photoStreamComponent by lazy(ComponentFactory(this))
    /**
     * Built by NavigatorProvider. It receives start, openGrid, openItem and goBack calls from this
     * screen.
     */
    private val presenter by lazy(NavigatorProvider(this))
    /**
     * Supplies eventId and pageId to openAnswers.
     */
    private val bundle by lazy(PresenterFactory(this))
    private val group by lazy(GroupProvider(this))
    /**
     * The same drawable becomes the window background in onCreate, so setColor in showFragment
     * recolors the window itself.
     */
    internal val backgroundDrawable by lazy(BackgroundDrawableFactory)

    /**
     * Set only when a shared image was handed over. While it is null, exit always falls back to a
     * plain finish.
     */
    private var imageTransition: ImageTransition? = null
    /**
     * Work waiting for the enter transition to reach ENTER. EnterAnimationCallback sets it back to
     * null after running.
     */
    internal var postEnterCallback: (() -> Unit)? = null
    /**
     * True when no enter transition is pending. It starts true, startEnterAnimation sets it false,
     * and AnimationCallback sets it true again on ENTER.
     */
    internal var animateEnter = true

    override fun showGrid() {
        // A fragment already tagged GRID is shown again rather than added a second time. The third
        // argument tells showFragment which of the two to do.
        val existing = supportFragmentManager.findFragmentByTag(ViewMode.GRID.name)
        val fragment = existing ?: PhotoStreamGridFragment()
        showFragment(fragment, ViewMode.GRID.name, existing != null)
    }

    override fun openProfile(userId: String, userName: String) {
        ProfileActivity.launch(this, group, userName, userId)
    }

    override fun openAnswers(postId: String) {
        val intent = Intent(this, AnswersActivity::class.java)
            .putExtra("postId", postId)
            .putExtra("group", group)
            .putExtra("eventId", bundle.eventId)
            .putExtra("singlePostOnlyEntity", true)

        // With a non-empty page id, the page is loaded first and PageResultConsumer adds it to the
        // intent. Without one, the answers screen starts at once.
        val pageId = bundle.pageId
        if (pageId != null && pageId.isNotEmpty()) {
            showProgressSafely()
            // Errors go to ErrorConsumer, and completion hides the progress through
            // HideProgressReference. If the source completes without emitting a page, the progress
            // is hidden and the answers screen does not open.
            disposables.add(
                (application as App).component.providePageRepository()
                    .getPage2(bundle.pageId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        PageResultConsumer(this, intent),
                        ErrorConsumer<Any>(this),
                        FunctionRunnable(HideProgressReference(this))
                    )
            )
        } else {
            // Uses the same request code as PageResultConsumer, so results come back the same way
            // on either path.
            startActivityForResult(intent, 521)
        }
    }

    override fun getStatusBarStyle(): ThemeManager.ThemeFeature {
        return ThemeManager.ThemeFeature.TRANSPARENT
    }

    override fun onBackPressed() {
        // When the container's fragment is a PhotoStreamGalleryFragment, that fragment handles
        // back itself. Any other content, including the grid or no fragment, goes back through the
        // presenter.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is PhotoStreamGalleryFragment -> fragment.goBack()
            else -> presenter.goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent background lets whatever lies beneath show through until showFragment
        // sets the stream color on the switch to the grid.
        window.setBackgroundDrawable(backgroundDrawable)
        setContentView(R.layout.activity_photo_stream)

        // Reading the image also clears the static reference. A launch without withSharedImage, or
        // one whose image was already collected, skips the transition and leaves animateEnter
        // true.
        val sharedImage = Builder.takeSharedImage()
        if (sharedImage != null) {
            startEnterAnimation(sharedImage)
        }
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls showImage on the transition during teardown, but only if onCreate created one.
        imageTransition?.showImage()
    }

    override fun openGrid() {
        presenter.openGrid()
    }

    override fun closeScreen() {
        Broadcasts.broadcastFeedUpdated()
        finish()
    }

    override fun exit(enter: Boolean, beforeEnter: (() -> Unit)?) {
        val currentTransition = imageTransition
        // The transition's exit runs only when a transition exists and enter is true. In that case
        // beforeEnter runs first, fullscreen is turned off, and the container fades to zero alpha
        // as part of the exit.
        if (currentTransition != null && enter) {
            val fade = PropertyValuesHolder.ofFloat(View.ALPHA, 0f)
            beforeEnter?.invoke()
            ScreenUtils.setFullscreen(this, false)
            val view = findViewById<FrameLayout>(R.id.container)
            currentTransition.setExitAnimators(
                listOf(ObjectAnimator.ofPropertyValuesHolder(view, fade))
            )
            currentTransition.startExit()
        } else {
            // The fallback finishes with no enter animation and a fade-out exit animation.
            finish()
            overridePendingTransition(0, R.anim.fade_out)
        }
    }

    private fun startEnterAnimation(sharedImage: ImageView) {
        // Cleared so that runWhenReady keeps its work pending until AnimationCallback sees ENTER.
        animateEnter = false
        val imageTransition = ImageTransition(
            this, sharedImage,
            findViewById<ClippingImageView>(R.id.animateImage),
            AnimationCallback(this)
        )
        this.imageTransition = imageTransition
        // Suppresses the system activity transition so that only ImageTransition animates.
        overridePendingTransition(0, 0)
        val fade = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        // The fade-in targets an already existing gallery fragment's view if there is one,
        // otherwise the whole container.
        val fragment = supportFragmentManager.findFragmentByTag(ViewMode.GALLERY.name)
        if (fragment == null) {
            val view = findViewById<FrameLayout>(R.id.container)
            imageTransition.setEnterAnimators(
                listOf(ObjectAnimator.ofPropertyValuesHolder(view, fade))
            )
        } else {
            imageTransition.setEnterAnimators(
                listOf(ObjectAnimator.ofPropertyValuesHolder(fragment.view, fade))
            )
        }
        imageTransition.startEnter()
    }

    override fun runWhenReady(enterAnimationPostCallback: () -> Unit) {
        // Each call replaces any earlier pending callback. If the enter transition has finished or
        // never started, the wrapper runs immediately, which also sets postEnterCallback back to
        // null.
        postEnterCallback = EnterAnimationCallback(this, enterAnimationPostCallback)
        if (animateEnter) {
            val animation = postEnterCallback
            if (animation != null) {
                animation.invoke()
            }
        }
    }

    override fun downloadFile(url: String, name: String, mimeType: String?) {
        // Example: image/jpeg maps to jpg, so photo becomes photo.jpg. Any name that already
        // contains the extension text anywhere keeps its name, and a null or unmapped type leaves
        // the name unchanged.
        val extension = if (mimeType != null) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        } else {
            null
        }
        var fileName = name
        if (extension != null && !name.contains(extension)) {
            fileName = String.format("%s.%s", name, extension)
        }
        // Downloads the largeUrl variant built by ImageUrlBuilder rather than the url as passed
        // in.
        val downloadUrl = ImageUrlBuilder(url).largeUrl
        FileDownloader.confirmAndDownload(this, downloadUrl, fileName)
    }

    override fun showItem(initialItemId: String, sharedImage: Bitmap?) {
        val existing = supportFragmentManager.findFragmentByTag(ViewMode.GALLERY.name)
        var reused: Fragment? = null
        // An existing gallery fragment is reused only while isGalleryAttached is true; it then
        // just loads the new item along with sharedImage. A newly created gallery gets only the id
        // in its arguments, and sharedImage is not passed to it.
        if (existing != null) {
            val galleryFragment = existing as PhotoStreamGalleryFragment
            if (galleryFragment.isGalleryAttached()) {
                galleryFragment.loadInitialItem(initialItemId, sharedImage)
                reused = existing
            }
        }
        val fragment = reused ?: PhotoStreamGalleryFragment().apply {
            arguments = Bundle().apply {
                putString("id", initialItemId)
            }
        }
        // A reused fragment is shown again; otherwise the new fragment is added under the GALLERY
        // tag.
        showFragment(fragment, ViewMode.GALLERY.name, reused != null)
    }

    private fun showFragment(fragment: Fragment, tag: String, toAttach: Boolean) {
        val mgr = supportFragmentManager
        // Every switch uses the fade-in and fade-out animations.
        val transaction = mgr.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out)

        // Hides the last non-hidden fragment in the container, if one exists. The stream color is
        // applied only when switching to the grid from existing content, so a first grid shown
        // over an empty container leaves the window transparent.
        mgr.fragments.lastOrNull { it.id == R.id.container && !it.isHidden }?.let { current ->
            transaction.hide(current)
            if (tag == ViewMode.GRID.name) {
                backgroundDrawable.setColor(ContextCompat.getColor(this, R.color.stream_background))
            }
        }

        if (toAttach) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.container, fragment, tag)
        }
        // commit is asynchronous, so findFragmentByTag may not see the new fragment until the
        // transaction has executed.
        transaction.commit()
    }

    override fun itemClicked(item: PhotoStreamThumbnailModel, image: Bitmap?, view: ImageView?) {
        // Videos open in VideoViewActivity with a url chosen by network speed, and a null url does
        // nothing. Photos go to the presenter with the tapped bitmap, which may be null.
        if (item.isVideo) {
            val url = item.buildVideoUrl(NetworkUtils.isFastNetwork())
            if (url != null) {
                VideoViewActivity.launch(this, url)
            }
        } else {
            presenter.openItem(item.id, image)
        }
    }

    override fun goBack(id: String?, callback: (() -> Unit)?) {
        presenter.goBack(id, callback)
    }

    /**
     * Collects launch options and starts PhotoStreamActivity with all of them packed into a single
     * PhotoStreamBundle extra. Only the shared image travels separately, through a static weak
     * reference, because a view cannot be placed in an intent.
     */
    class Builder(private val context: Context) {

        private var thumbnailUrl: String? = null
        private var photoUrl: String? = null
        private var title: String? = null
        private var initialItemId: String? = null
        private var group: Group? = null
        private var date: String? = null
        private var ownerId: String? = null
        private var caption: String? = null
        private var mediaId: String? = null
        private var postType: String? = null
        private var isVideo = false
        private var authorId: String? = null
        private var authorName: String? = null
        private var userId: String? = null
        private var userName: String? = null
        private var enterAnimated = false
        private var showComments = false

        fun withGroup(group: Group?): Builder {
            this.group = group
            return this
        }

        fun withDate(date: String?): Builder {
            this.date = date
            return this
        }

        fun withOwnerId(ownerId: String?): Builder {
            this.ownerId = ownerId
            return this
        }

        fun withCaption(caption: String?): Builder {
            this.caption = caption
            return this
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withAuthor(authorId: String?, authorName: String?): Builder {
            this.authorId = authorId
            this.authorName = authorName
            return this
        }

        fun withPostType(postType: String?, mediaId: String?, isVideo: Boolean): Builder {
            this.postType = postType
            this.mediaId = mediaId
            this.isVideo = isVideo
            return this
        }

        fun withUser(userId: String?, userName: String?): Builder {
            this.userId = userId
            this.userName = userName
            return this
        }

        fun withEnterAnimated(enterAnimated: Boolean): Builder {
            this.enterAnimated = enterAnimated
            return this
        }

        fun withImageUrl(thumbnailUrl: String?): Builder {
            this.thumbnailUrl = thumbnailUrl
            return this
        }

        fun withPhotoUrl(photoUrl: String?): Builder {
            this.photoUrl = photoUrl
            return this
        }

        fun withInitialItemId(initialItemId: String?): Builder {
            this.initialItemId = initialItemId
            return this
        }

        fun withShowComments(show: Boolean): Builder {
            showComments = show
            return this
        }

        /**
         * A null image leaves any earlier stored reference in place. The reference is weak, so
         * holding it does not keep the launching screen's view alive.
         */
        fun withSharedImage(sharedImage: ImageView?) = apply {
            if (sharedImage != null) {
                setSharedImage(WeakReference(sharedImage))
            }
        }

        fun start() {
            // The argument order must match PhotoStreamBundle's constructor. The seventeenth value
            // is always false, and enterAnimated comes last.
            val photoStreamBundle = PhotoStreamBundle(
                group, title, authorId, authorName,
                thumbnailUrl, photoUrl, initialItemId,
                userId, userName, showComments,
                ownerId, caption, date,
                postType, mediaId, isVideo, false,
                enterAnimated
            )
            val intent = Intent(context, PhotoStreamActivity::class.java)
            intent.putExtra("photoStreamBundle", photoStreamBundle)
            context.startActivity(intent)
        }

        companion object {
            /**
             * Set by withSharedImage and read once by onCreate through takeSharedImage. A stored
             * image therefore serves at most one launch, even if start is never called.
             */
            private var reference: WeakReference<ImageView>? = null

            // Hands out the shared image once and clears the stored reference.
            fun takeSharedImage(): ImageView? {
                // The value is read before the finally block sets the field to null, so the caller
                // still receives it.
                return try {
                    reference?.get()
                } finally {
                    reference = null
                }
            }

            private fun setSharedImage(imageRef: WeakReference<ImageView>) {
                reference = imageRef
            }
        }
    }
}
