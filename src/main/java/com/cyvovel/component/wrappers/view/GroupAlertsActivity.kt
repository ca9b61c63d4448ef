/*
 * Hosts a pager of wrapper feeds shown as alerts, with a header for the current group or page.
 * onCreate paints the background from the launching intent's colour and avatars, then asks the
 * presenter to load wrappers. The presenter answers through the FeedView callbacks, chiefly
 * showWrappers, which builds the adapter, and showWrapper, which refills the header. Header clicks
 * and pager scroll and selection events go to the presenter through one CompositeDisposable, which
 * onDestroy disposes. The first feed load calls showProgress, which swaps the transition
 * placeholders for the real content, and a companion counter of live instances backs isActive().
 */
package com.cyvovel.component.wrappers.view

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.cyvovel.application.App
import com.cyvovel.application.DataManager
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Wrapper
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_group_alerts.*
import unnamed.FeedView
import unnamed.WrapperPagerPresenter
import unnamed.ScrollEvent
import unnamed.PostActionCallbacks
import unnamed.ViewStyler
import unnamed.ScreenUtils
import unnamed.ThemeManager
import unnamed.UserActionCallbacks
import unnamed.fadeIn

class GroupAlertsActivity :
    BaseActivity(),
    FeedView,
    UserActionCallbacks {
    /**
     * Creating the presenter also binds the click handlers. The first access is in onCreate after
     * setContentView, so the views already exist. Each handler reads presenter only when clicked,
     * after this lazy has finished.
     */
    private val presenterLazy: Lazy<PostActionCallbacks> = lazy {
        WrapperPagerPresenter(this@GroupAlertsActivity, this@GroupAlertsActivity, App.component.provideWrapperDao()).also {
            bindClicks()
        }
    }

    private val backgroundDrawableLazy: Lazy<ColorDrawable> = lazy {
        // In the dark theme the window background colour is used, otherwise the intent's "color"
        // extra, with 0 as the default.
        ColorDrawable(if (ThemeManager.isDarkTheme) ThemeManager.getWindowBackgroundColor(this@GroupAlertsActivity) else intent.getIntExtra("color", 0x000000))
    }

    private lateinit var pagerAdapter: WrapperPagerAdapter

    private val disposables = CompositeDisposable()

    private var transitionStarted = false

    /**
     * Set by showWrappers and read by showProgress to decide whether the arrows fade in.
     */
    private var multiplePages = false

    /**
     * Guards showGenericErrorMessage so that an animated error shows once per instance.
     */
    private var notifiedVisible = false

    override fun getStatusBarStyle(): ThemeManager.ThemeFeature = ThemeManager.ThemeFeature.TRANSPARENT_CONTENT

    private val presenter by presenterLazy

    private val backgroundDrawable by backgroundDrawableLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_alerts)

        ScreenUtils.setLightStatusBar(this, false)
        // This flag lives in the companion, so it is shared by all instances and backs isActive().
        // onDestroy clears it once no instance remains.
        activeCount++
        visible = true

        progressBar.indeterminateDrawable.setColorFilter(0xffffffff.toInt(),
            PorterDuff.Mode.SRC_IN)
        progressView.visibility = View.VISIBLE

        ivGroupCover.visibility = View.VISIBLE
        val color = intent.getIntExtra("color", 0x000000)
        // In the light theme only, the status bar, background and progress overlay take the intent
        // colour until a wrapper colour replaces it.
        if (!ThemeManager.isDarkTheme) {
            window.statusBarColor = color
            backgroundDrawable.color = color
            progressView.setBackgroundColor(color)
        }

        val avatar = intent.getStringExtra("avatar")

        val pageAvatar = intent.getStringExtra("pageAvatar")

        ImageLoader.loadWithPlaceholderResource(this, avatar,
            ivTransitionPlaceHolder,
            R.drawable.ic_group_placeholder_small)

        if (TextUtils.isEmpty(pageAvatar)) {
            pageAvatarContainerTransitionPlaceHolder.visibility = View.GONE
        } else {
            pageAvatarContainerTransitionPlaceHolder.visibility = View.VISIBLE
            ImageLoader.loadWithPlaceholderResource(this, pageAvatar,
                ivPageAvatarTransitionPlaceHolder, 0)
        }

        activityView.background = backgroundDrawable

        // Position 0 is used when the intent has no selected_position extra.
        presenter.loadWrappers(intent.getIntExtra("selected_position", 0))
    }

    override fun onDestroy() {
        // The counter is decremented before the comparison. With two open instances, closing one
        // leaves activeCount at 1 and visible true, and closing the last gives 0 and false.
        visible = --activeCount > 0
        disposables.dispose()
        super.onDestroy()
    }

    override fun scrollToTop() {
        // Only the fragment at the current pager position scrolls, and the app bar is expanded as
        // well so the header shows again.
        pagerAdapter.getFragment(viewPager.currentItem)?.scrollToTop()
        appBar.setExpanded(true, true)
    }

    override fun bindClicks() {
        disposables.addAll(
            RxView.clicks(icArrowLeft).subscribe { presenter.showPreviousPage() },
            RxView.clicks(icArrowRight).subscribe { presenter.showNextPage() },
            RxView.clicks(btnGoToGroup).subscribe { presenter.openCurrentWrapper() },
            RxView.clicks(icCollapse).subscribe { presenter.close() },
            RxView.clicks(icDismiss).subscribe { presenter.onFinish() },
            RxView.clicks(infoLayout).subscribe { presenter.scrollToTop() })
    }

    override fun showGenericErrorMessage(animated: Boolean) {
        // Non-animated calls always pass through. Animated ones, as the feed fragments send them,
        // reach super only the first time.
        if (animated) {
            when (notifiedVisible) {
                true -> return
                else -> notifiedVisible = true
            }
        }
        super.showGenericErrorMessage(animated)
    }

    fun showProgress() {
        // Runs once. Arrows fade in only for multiple pages, and the transition placeholders are
        // hidden after the ScreenUtils.getWidth200().toLong() delay.
        if (transitionStarted) return

        transitionStarted = true
        if (multiplePages) {
            icArrowLeft.fadeIn()
            icArrowRight.fadeIn()
        }
        progressView.visibility = View.GONE
        ivTransitionPlaceHolder.postDelayed({
            ivTransitionPlaceHolder.visibility = View.GONE
            pageAvatarContainerTransitionPlaceHolder.visibility = View.GONE
        }, ScreenUtils.getWidth200().toLong())
    }

    override fun showWrappers(wrappers: List<Wrapper>, index: Int) {
        // limit only tells a single wrapper from several. A one-item list skips the pager
        // listeners and fills the header directly, while an empty list takes the multi-page
        // branch.
        val limit = if (wrappers.size == 1) 1 else Int.MAX_VALUE
        viewPager.visibility = View.VISIBLE
        pagerAdapter = WrapperPagerAdapter(
            supportFragmentManager, wrappers)
        viewPager.adapter = pagerAdapter
        if (limit == 1) {
            icArrowLeft.visibility = View.INVISIBLE
            icArrowRight.visibility = View.INVISIBLE
            multiplePages = false
            showWrapper(wrappers[0])
        } else {
            multiplePages = true
            // Set before subscribing because pageSelections emits the current item on subscribe.
            // That gives the presenter onPageSelected(index) immediately, filling the header.
            viewPager.currentItem = index

            // Scroll events are mapped to ScrollEvent and converted with
            // BackpressureStrategy.MISSING, so no buffering or dropping is applied to them.
            disposables.addAll(RxViewPager.pageScrollEvents(viewPager)
                .map { ScrollEvent(it.position(), it.positionOffset(), it.positionOffsetPixels()) }
                .toFlowable(BackpressureStrategy.MISSING)
                .subscribe(presenter::onPageScrolled),
                RxViewPager.pageSelections(viewPager)
                    .subscribe(NewPageSelectedFunction(presenter)))
        }
    }

    override fun movePageBy(index: Int, isAnimated: Boolean) {
        // The offset is relative: with currentItem 2, an index of -1 moves to item 1 and an index
        // of 1 moves to item 3.
        viewPager.setCurrentItem(viewPager.currentItem + index, isAnimated)
    }

    override fun applyColor(color: Int) {
        // In the dark theme only the button ripple changes colour, and the background and status
        // bar keep the theme colours.
        if (!ThemeManager.isDarkTheme) {
            backgroundDrawable.color = color
            window.statusBarColor = color
        }
        ViewStyler.setRippleBackground(btnGoToGroup, color)
    }

    override fun openPage(pageId: String, name: String) {
        PageActivity.start(this, pageId, name)
    }

    override fun openGroup(groupId: String) {
        DataManager.create(this).openGroupById(groupId, false, true)
    }

    override fun showWrapper(wrapper: Wrapper) {
        if (!ThemeManager.isDarkTheme) {
            backgroundDrawable.color = wrapper.color()
            window.statusBarColor = wrapper.color()
        }

        appBar.setExpanded(true, true)

        ImageLoader.loadWithPlaceholderResource(this, wrapper.coverAvatar(), ivGroupCover,
            R.drawable.ic_group_placeholder_small)
        // The page avatar row shows only when profileAvatar is non-empty and differs from the
        // fixed "?k=wrappersKey" value.
        when {
            wrapper.profileAvatar().isNotEmpty()

                    && wrapper.profileAvatar() != "?k=wrappersKey" -> {
                pageAvatarContainer.visibility = View.VISIBLE
                ImageLoader.loadWithPlaceholderResource(this, wrapper.profileAvatar(), ivPageAvatar, 0)
            }
            else -> pageAvatarContainer.visibility = View.GONE
        }
        tvGroupName.text = wrapper.name()

        // postsCount serves both as the plural selector and as the formatted number.
        tvPostCount.text = resources.getQuantityString(R.plurals.wrapper_text_new_post,
            wrapper.postsCount(),
            wrapper.postsCount())

        tvGroupName.setTextColor(wrapper.color())
        ViewStyler.setRippleBackground(btnGoToGroup, wrapper.color())

        // PAGE wrappers get the page label, and every other type gets the group label.
        btnGoToGroup.text = if (wrapper.type() == Wrapper.Type.PAGE) {
            getString(R.string.wrapper_button_go_to_this_page)
        } else {
            getString(R.string.wrapper_button_go_to_this_group)
        }
    }

    override fun close() {
        finish()
    }

    override fun finishWithResult(groupIds: String, pageIds: String, shouldCallDismiss: Boolean) {
        // The result carries the id strings passed in by the presenter and a dismiss flag for the
        // caller.
        val intent = Intent().apply {
            putExtra("groupIds", groupIds)
            putExtra("pageIds", pageIds)
            putExtra("SHOULD_CALL_DISMISS", shouldCallDismiss)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        private var visible = false

        /**
         * Counts instances that are created but not yet destroyed, so an older instance closing
         * does not clear visible while a newer one is open.
         */
        private var activeCount = 0

        fun isActive(): Boolean = visible
    }
}
