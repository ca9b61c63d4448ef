/*
 * Binds the activity_pager_tabs views for an Activity or a View root, calling findViewById anew on
 * each read and casting to the declared type. Here progressView is a LinearLayout and the app bar
 * id is appbarLayout, both different from same-named getters in other layout packages, so the
 * import decides which one applies.
 */
@file:JvmName("ActivityPagerTabsKt")
package kotlinx.android.synthetic.main.activity_pager_tabs

import com.cyvovel.pro.R

// Views of layout activity_pager_tabs, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.appbarLayout: android.support.design.widget.AppBarLayout get() = findViewById(R.id.appbarLayout)
val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.tabLayout: android.support.design.widget.TabLayout get() = findViewById(R.id.tabLayout)
val android.app.Activity.viewPager: android.support.v4.view.ViewPager get() = findViewById(R.id.viewPager)
/**
 * This is a LinearLayout wrapper, not a ProgressBar, so ProgressBar calls do not apply to it.
 */
val android.app.Activity.progressView: android.widget.LinearLayout get() = findViewById(R.id.progressView)
val android.app.Activity.fabNew: android.support.design.widget.FloatingActionButton get() = findViewById(R.id.fabNew)

/**
 * View counterparts for a root inflated from this layout.
 */
val android.view.View.appbarLayout: android.support.design.widget.AppBarLayout get() = findViewById(R.id.appbarLayout)
val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.tabLayout: android.support.design.widget.TabLayout get() = findViewById(R.id.tabLayout)
val android.view.View.viewPager: android.support.v4.view.ViewPager get() = findViewById(R.id.viewPager)
val android.view.View.progressView: android.widget.LinearLayout get() = findViewById(R.id.progressView)
val android.view.View.fabNew: android.support.design.widget.FloatingActionButton get() = findViewById(R.id.fabNew)
