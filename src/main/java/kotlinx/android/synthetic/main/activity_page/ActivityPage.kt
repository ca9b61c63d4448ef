/*
 * Maps the ids of the activity_page layout to typed views, both for an Activity and for any View
 * root. Every getter runs findViewById on each read, with no caching. The declared type is the
 * cast target, so a view of another class under that id fails at the access with
 * ClassCastException. The one exception is the Activity progressView, which walks only the direct
 * children of the screen's root so that it skips a same-id bar deeper in the tree.
 */
@file:JvmName("ActivityPageKt")
package kotlinx.android.synthetic.main.activity_page

import com.cyvovel.pro.R

// Views of layout activity_page, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.swipeRefreshLayout: android.support.v4.widget.SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
/**
 * Note the capital B: this is appBarLayout, a different id from appbarLayout in
 * activity_pager_tabs. The Activity progressView getter searches the children of this view's
 * parent, so moving either view under another parent makes that getter throw
 * NoSuchElementException from first.
 */
val android.app.Activity.appBarLayout: android.support.design.widget.AppBarLayout get() = findViewById(R.id.appBarLayout)
/**
 * Named with underscores to match the id collapsing_toolbar_layout exactly.
 */
val android.app.Activity.collapsing_toolbar_layout: android.support.design.widget.CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar_layout)
val android.app.Activity.ivPageCover: android.widget.ImageView get() = findViewById(R.id.ivPageCover)
val android.app.Activity.ivPageIcon: android.widget.ImageView get() = findViewById(R.id.ivPageIcon)
val android.app.Activity.tvTitle: android.widget.TextView get() = findViewById(R.id.tvTitle)
val android.app.Activity.headerActionsView: android.widget.LinearLayout get() = findViewById(R.id.headerActionsView)
val android.app.Activity.follow: android.widget.Button get() = findViewById(R.id.follow)
val android.app.Activity.share: android.widget.Button get() = findViewById(R.id.share)
val android.app.Activity.notifications: android.widget.FrameLayout get() = findViewById(R.id.notifications)
/**
 * Typed as a plain View, so only View members such as visibility are reachable without a cast.
 */
val android.app.Activity.newNotificationsIndicator: android.view.View get() = findViewById(R.id.newNotificationsIndicator)
val android.app.Activity.options: android.widget.ImageView get() = findViewById(R.id.options)
val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.toolbarShadowView: android.view.View get() = findViewById(R.id.toolbarShadowView)
val android.app.Activity.tabLayout: android.support.design.widget.TabLayout get() = findViewById(R.id.tabLayout)
val android.app.Activity.layoutBanned: android.widget.LinearLayout get() = findViewById(R.id.layoutBanned)
val android.app.Activity.container: android.widget.FrameLayout get() = findViewById(R.id.container)
// The page's own progress, a child of the screen's root: the posts tab's feed (fragment_feed) has a progressView too, found first.
val android.app.Activity.progressView: android.widget.ProgressBar get() = (appBarLayout.parent as android.view.ViewGroup).let { root ->
    (0 until root.childCount).map(root::getChildAt).first { it.id == R.id.progressView } as android.widget.ProgressBar }

/**
 * The View getters repeat the Activity set for a root inflated from activity_page, and they search
 * the whole subtree under the receiver.
 */
val android.view.View.swipeRefreshLayout: android.support.v4.widget.SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
val android.view.View.appBarLayout: android.support.design.widget.AppBarLayout get() = findViewById(R.id.appBarLayout)
val android.view.View.collapsing_toolbar_layout: android.support.design.widget.CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar_layout)
val android.view.View.ivPageCover: android.widget.ImageView get() = findViewById(R.id.ivPageCover)
val android.view.View.ivPageIcon: android.widget.ImageView get() = findViewById(R.id.ivPageIcon)
val android.view.View.tvTitle: android.widget.TextView get() = findViewById(R.id.tvTitle)
val android.view.View.headerActionsView: android.widget.LinearLayout get() = findViewById(R.id.headerActionsView)
val android.view.View.follow: android.widget.Button get() = findViewById(R.id.follow)
val android.view.View.share: android.widget.Button get() = findViewById(R.id.share)
val android.view.View.notifications: android.widget.FrameLayout get() = findViewById(R.id.notifications)
val android.view.View.newNotificationsIndicator: android.view.View get() = findViewById(R.id.newNotificationsIndicator)
val android.view.View.options: android.widget.ImageView get() = findViewById(R.id.options)
val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.toolbarShadowView: android.view.View get() = findViewById(R.id.toolbarShadowView)
val android.view.View.tabLayout: android.support.design.widget.TabLayout get() = findViewById(R.id.tabLayout)
val android.view.View.layoutBanned: android.widget.LinearLayout get() = findViewById(R.id.layoutBanned)
val android.view.View.container: android.widget.FrameLayout get() = findViewById(R.id.container)
/**
 * Unlike the Activity version, this returns the first progressView found under the receiver. On a
 * root that also hosts the posts feed, that can be the feed's own bar.
 */
val android.view.View.progressView: android.widget.ProgressBar get() = findViewById(R.id.progressView)
