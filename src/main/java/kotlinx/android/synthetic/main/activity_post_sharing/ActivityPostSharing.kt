/*
 * Looks up the activity_post_sharing views, including two app-specific components, for an Activity
 * or a View root. Every access repeats the id search, and when the view under an id is not of the
 * declared class, the cast fails at the call.
 */
@file:JvmName("ActivityPostSharingKt")
package kotlinx.android.synthetic.main.activity_post_sharing

import com.cyvovel.pro.R

// Views of layout activity_post_sharing, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.rvPosts: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvPosts)
/**
 * Typed as the app's PostDestinationView, so the layout must inflate that class under this id.
 */
val android.app.Activity.postDestination: com.cyvovel.ui.component.postDestination.PostDestinationView get() = findViewById(R.id.postDestination)
val android.app.Activity.shareOptionsView: com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView get() = findViewById(R.id.shareOptionsView)

val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.rvPosts: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvPosts)
val android.view.View.postDestination: com.cyvovel.ui.component.postDestination.PostDestinationView get() = findViewById(R.id.postDestination)
val android.view.View.shareOptionsView: com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView get() = findViewById(R.id.shareOptionsView)
