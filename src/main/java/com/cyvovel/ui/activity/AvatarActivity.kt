/*
 * Shows one avatar image full screen under the user's name. It is started through the start helper
 * with "userName" and "imageUrl" extras. onCreate paints an almost opaque background on the
 * window, gives the gallery a URL page adapter and a dismiss listener, and lays the content out
 * behind the system bars. Without extras it finishes. backgroundDrawable, isDismissing and close
 * are public members that the listeners built with this activity can reach.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.galleryview.UrlPageAdapter
import com.cyvovel.ui.component.galleryview.GalleryView
import mewe.emoji.ui.widget.EmojiTextView
import com.cyvovel.pro.R
import unnamed.ThemeManager

class AvatarActivity : LegacyBaseActivity() {
    private var colorDrawable: ColorDrawable? = null
    private var isDismissed: Boolean = false
    override fun getStatusBarStyle(): ThemeManager.ThemeFeature {
        return ThemeManager.ThemeFeature.TRANSPARENT
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_avatar)
        ButterKnife.bind(this)

        val params = intent.extras
        if (params != null) {
            findViewById<EmojiTextView>(ViewIds.tvName).text = params.getString("userName")
            colorDrawable = ColorDrawable(ContextCompat.getColor(this, R.color.stream_background))
            // 254 is one step below the 255 maximum, so the drawable is not fully opaque.
            colorDrawable?.alpha = 254
            window.setBackgroundDrawable(colorDrawable)

            setupGallery()
        } else
            finish()
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(AvatarCloseListener(this))
        setupSystemUi()
    }


    private fun setupGallery() {
        // The image URL comes straight from the intent and is null when the extra is missing.
        findViewById<GalleryView>(ViewIds.galleryView).setAdapter(UrlPageAdapter(findViewById<GalleryView>(ViewIds.galleryView), intent.getStringExtra("imageUrl")))
        findViewById<GalleryView>(ViewIds.galleryView).setDismissListener(AvatarGalleryListener(this))
    }

    private fun setupSystemUi() {
        // These flags let the layout extend under the status and navigation bars. InsetsListener
        // then receives the window insets on the action bar.
        findViewById<FrameLayout>(ViewIds.root).systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        findViewById<LinearLayout>(ViewIds.action_bar).setOnApplyWindowInsetsListener(InsetsListener)
    }

    /** Set once the gallery is swiped away, so later scale changes leave the background alone. */
    var isDismissing: Boolean
        get() = isDismissed
        set(value) {
            isDismissed = value
        }

    /**
     * Null until onCreate has found extras.
     */
    val backgroundDrawable: ColorDrawable?
        get() = colorDrawable

    fun close() = finish()

    companion object {
        // Packs the name and URL under the keys onCreate and setupGallery read.
        fun start(activity: Activity, name: String, photoUrl: String) {
            val intent = Intent(activity, AvatarActivity::class.java)
            intent.putExtra("userName", name)
            intent.putExtra("imageUrl", photoUrl)
            activity.startActivity(intent)
        }
    }
}
