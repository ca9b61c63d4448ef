/*
 * Full-screen image viewer that opens by animating out of a source ImageView. Callers use start,
 * which puts the source view (weakly held), the URL and the hide-download flag in companion fields
 * before launching; onCreate reads those fields, not intent extras, and finishes at once if the
 * source view is gone. ImageTransition runs the enter and exit, with the window background alpha
 * going 0 to 255 on enter and back to 0 on exit, while GalleryView pages the URL. Listener classes
 * call back through the companion accessors and onImageClicked, and the toolbar state in
 * chromeHidden also decides fullscreen mode.
 */
package com.cyvovel.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.galleryview.GalleryView
import com.cyvovel.ui.component.galleryview.UrlPageAdapter
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import java.lang.ref.WeakReference
import unnamed.ImageTransition
import unnamed.ScreenUtils
import unnamed.ThemeManager

class ImageViewActivity : LegacyBaseActivity() {
    private var backgroundDrawable: ColorDrawable? = null // Controls the background alpha
    /**
     * Created in onCreate only after the source view check passes, so it stays null when the
     * activity finishes early; every call on it uses ?. for that reason.
     */
    private var transitionController: ImageTransition? = null

    /**
     * False means the action bar is shown; toggleChrome is the only place that flips it.
     */
    private var chromeHidden: Boolean = false

    /**
     * With no photoUrl the gallery gets no adapter and no click or dismiss listeners.
     */
    private fun setupGallery() {
        val url = photoUrl
        if (url != null) { // Start the gallery view
            val galleryView = findViewById<View>(ViewIds.galleryView) as GalleryView
            val adapter =
                    UrlPageAdapter(
                            findViewById<View>(ViewIds.galleryView) as GalleryView,
                            url,
                            findViewById<View>(ViewIds.placeholder) as ClippingImageView?,
                            hideDownload
                    )
            galleryView.setAdapter(adapter)
            (findViewById<View>(ViewIds.galleryView) as GalleryView).setVisibility(View.INVISIBLE)
            (findViewById<View>(ViewIds.galleryView) as GalleryView).setOnClickListener(
                    ImageViewClickListener(
                            this
                    )
            )
            (findViewById<View>(ViewIds.galleryView) as GalleryView).setDismissListener(
                    ImageViewDragListener(
                            this
                    )
            )
        }
    }

    private fun setupFullscreenInsets() {
        val root = findViewById<View>(ViewIds.root) as FrameLayout
        // The content is laid out behind the status and navigation bars, and LAYOUT_STABLE keeps
        // the reported insets steady when toggleChrome hides the system bars.
        root.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )

        findViewById<FrameLayout>(ViewIds.action_bar)
                .setOnApplyWindowInsetsListener(ImageViewInsetsListener)
    }

    /** Reads the sourceView field. It is cleared when the viewer finishes so we don't leak it. */
    private val isImageChanged: ImageView?
        get() {
            // Null both when no view was stored and when the stored ImageView has already been
            // garbage collected.
            return if (sourceView != null) sourceView!!.get() else null
        }

    private fun setupBackground() {
        backgroundDrawable =
                ColorDrawable(
                        android.support.v4.content.ContextCompat.getColor(
                                this,
                                R.color.stream_background
                        )
                )

        // Starts fully transparent so the enter animator can fade the background in from 0 to 255.
        backgroundDrawable?.setAlpha(0)
        window.setBackgroundDrawable(backgroundDrawable)

        // Background enter animation
        val enterAnimators = ArrayList<Animator>()
        enterAnimators.add(ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255))
        transitionController?.setEnterAnimators(enterAnimators)

        // Background exit animation
        val exitAnimators = ArrayList<Animator>()
        // With a single value, ObjectAnimator reads the current alpha as its start, so the exit
        // fades to 0 from wherever the enter fade stopped.
        val outAnimator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0)

        outAnimator.addListener(ImageViewAnimationStartListener(this))
        exitAnimators.add(outAnimator)
        transitionController?.setExitAnimators(exitAnimators)
        // The enter starts only after both animator lists are registered, so the background fade
        // is part of it.
        transitionController?.startEnter()
    }

    override fun getStatusBarStyle() = ThemeManager.ThemeFeature.TRANSPARENT

    override fun onBackPressed() {
        // Fullscreen is turned off before the exit starts, so the system bars are back while the
        // viewer closes.
        if (chromeHidden) ScreenUtils.setFullscreen(this, false)
        val galleryView = findViewById<View>(ViewIds.galleryView) as GalleryView
        val placeholder = findViewById<View>(ViewIds.placeholder) as ClippingImageView
        galleryView.applyZoomTo(placeholder)
        // super.onBackPressed is not called; back only starts the exit transition.
        transitionController?.startExit()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0, 0 turns off the window animation, so only ImageTransition animates the
        // opening.
        overridePendingTransition(0, 0)

        setContentView(R.layout.activity_image_view)

        val sourceImage = isImageChanged
        // Without a live source view there is nothing to animate from, so the viewer closes before
        // any setup.
        if (sourceImage == null) {
            finish()
            return
        }

        this.transitionController =
                ImageTransition(
                        this,
                        sourceImage,
                        findViewById<View>(ViewIds.placeholder) as ClippingImageView?,
                        ImageViewModeListener(this)
                )

        if (hideDownload) {
            (findViewById<View>(ViewIds.ivDownload) as ImageView).setVisibility(View.GONE)
        }

        // setupBackground must run after transitionController is set, because it registers its
        // animators on it and starts the enter.
        setupGallery()
        setupBackground()

        (findViewById<View>(ViewIds.ivBack) as ImageView).setOnClickListener(
                ImageViewBackClickListener(
                        this
                )
        )
        (findViewById<View>(ViewIds.ivDownload) as ImageView).setOnClickListener(
                ImageShareClickListener(
                        this
                )
        )

        setupFullscreenInsets()
    }

    override fun onDestroy() {
        // Kept across configuration changes; cleared only when the viewer really closes.
        if (isFinishing) sourceView = null
        super.onDestroy()
    }

    private fun toggleChrome() {
        // Example: from false the flag becomes true, the action bar fades to alpha 0 and
        // fullscreen turns on; the next tap reverses both.
        chromeHidden = !chromeHidden
        findViewById<FrameLayout>(ViewIds.action_bar)
                .animate()
                .alpha(if (chromeHidden) 0.0f else 1.0f)
                .setListener(ImageViewAnimationListener(this))
                .setDuration(ScreenUtils.getWidth200().toLong())
                .withLayer()
                .start()
        // Fullscreen follows the new chromeHidden value.
        ScreenUtils.setFullscreen(this, chromeHidden)
    }

    companion object {
        /**
         * Companion fields hold only one viewer's inputs at a time, so a second start overwrites
         * the first. The weak reference keeps the companion from holding the source ImageView in
         * memory.
         */
        private var sourceView: WeakReference<ImageView>? = null

        var photoUrl: String? = null
        private var hideDownload: Boolean = false

        fun setSourceView(sourceView: WeakReference<ImageView>?) {
            Companion.sourceView = sourceView
        }

        fun setHideDownload(hideDownload: Boolean) {
            Companion.hideDownload = hideDownload
        }

        /**
         * The fields are set before startActivity because onCreate reads them there instead of
         * from the intent.
         */
        fun start(
                context: Context,
                photoUrl: String,
                hideDownload: Boolean,
                sourceImageView: ImageView
        ) {
            setSourceView(WeakReference(sourceImageView))
            Companion.photoUrl = photoUrl
            setHideDownload(hideDownload)
            context.startActivity(Intent(context, ImageViewActivity::class.java))
        }

        /**
         * Lets the listener classes read the private background drawable, whose alpha the
         * transitions animate.
         */
        fun getBackgroundDrawable(activity: ImageViewActivity) = activity.backgroundDrawable

        fun isChromeHidden(activity: ImageViewActivity) = activity.chromeHidden

        fun toggleChrome(activity: ImageViewActivity) {
            activity.toggleChrome()
        }

        /**
         * Same as start, under another name.
         */
        fun launch(context: Context, photoUrl: String, hideDownload: Boolean, sourceImageView: ImageView) =
                start(context, photoUrl, hideDownload, sourceImageView)

        /** The shown image, for the download button. */
        fun getImageUrl(): String? = photoUrl

        /** True while the chrome is being hidden (its fade runs towards alpha 0). */
        fun isFadingOut(activity: ImageViewActivity) = activity.chromeHidden
    }

    /** A tap on the image shows or hides the chrome. */
    fun onImageClicked() = toggleChrome()
}
