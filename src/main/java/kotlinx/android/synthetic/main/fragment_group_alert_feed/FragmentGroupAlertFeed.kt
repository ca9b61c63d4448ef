/*
 * Looks up the group alert feed list and its progress views, either for a Fragment through view!!
 * or for a View root.
 */
@file:JvmName("FragmentGroupAlertFeedKt")
package kotlinx.android.synthetic.main.fragment_group_alert_feed

import com.cyvovel.pro.R

// Views of layout fragment_group_alert_feed, looked up by id (as Kotlin Android Extensions did).

val android.support.v4.app.Fragment.rvFeed: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.rvFeed)
/**
 * progressView is a FrameLayout and progressBar is a ProgressBar under a separate id; both types
 * hold for this layout only.
 */
val android.support.v4.app.Fragment.progressView: android.widget.FrameLayout get() = view!!.findViewById(R.id.progressView)
val android.support.v4.app.Fragment.progressBar: android.widget.ProgressBar get() = view!!.findViewById(R.id.progressBar)

val android.view.View.rvFeed: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvFeed)
val android.view.View.progressView: android.widget.FrameLayout get() = findViewById(R.id.progressView)
val android.view.View.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
