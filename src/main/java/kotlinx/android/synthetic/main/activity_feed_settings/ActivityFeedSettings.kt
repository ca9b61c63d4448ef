/*
 * Exposes the views of the feed settings layout as properties of any Activity. Each getter calls
 * findViewById with its id on every read, so nothing is cached and the lookup repeats each time a
 * property is used. The generic lookup is cast to the type declared here, so each id must name a
 * view of that class in the inflated layout. The rows fall into four sections (main feed, groups,
 * mail, page), and each section has a post row and a comments row with one CheckBox apiece.
 */
@file:JvmName("ActivityFeedSettingsKt")
package kotlinx.android.synthetic.main.activity_feed_settings

import com.cyvovel.pro.R

// Views of layout activity_feed_settings, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.contentContainer: com.cyvovel.ui.adaptiveLayout.AdaptiveScrollView get() = findViewById(R.id.contentContainer)
/**
 * progressView is a LinearLayout here but a ProgressBar in the group info package. The import a
 * caller uses decides which getter and type it gets.
 */
val android.app.Activity.progressView: android.widget.LinearLayout get() = findViewById(R.id.progressView)
/**
 * Each section follows the same pattern: the section layout, then the post container and its
 * CheckBox, then the comments container and its CheckBox.
 */
val android.app.Activity.mainFeedLayout: android.widget.LinearLayout get() = findViewById(R.id.mainFeedLayout)
val android.app.Activity.myWorldPostContainer: android.widget.LinearLayout get() = findViewById(R.id.myWorldPostContainer)
val android.app.Activity.ivAcceptMyWorldPost: android.widget.CheckBox get() = findViewById(R.id.ivAcceptMyWorldPost)
val android.app.Activity.myWorldCommentsContainer: android.widget.LinearLayout get() = findViewById(R.id.myWorldCommentsContainer)
val android.app.Activity.ivAcceptMyWorldComments: android.widget.CheckBox get() = findViewById(R.id.ivAcceptMyWorldComments)
val android.app.Activity.groupsLayout: android.widget.LinearLayout get() = findViewById(R.id.groupsLayout)
val android.app.Activity.myGroupsPostContainer: android.widget.LinearLayout get() = findViewById(R.id.myGroupsPostContainer)
val android.app.Activity.ivAcceptMyGroupsPost: android.widget.CheckBox get() = findViewById(R.id.ivAcceptMyGroupsPost)
val android.app.Activity.myGroupsCommentsContainer: android.widget.LinearLayout get() = findViewById(R.id.myGroupsCommentsContainer)
val android.app.Activity.ivAcceptMyGroupsComments: android.widget.CheckBox get() = findViewById(R.id.ivAcceptMyGroupsComments)
/**
 * The mail section has the same shape as the other sections.
 */
val android.app.Activity.mailLayout: android.widget.LinearLayout get() = findViewById(R.id.mailLayout)
val android.app.Activity.mailPostContainer: android.widget.LinearLayout get() = findViewById(R.id.mailPostContainer)
val android.app.Activity.ivAcceptMailPost: android.widget.CheckBox get() = findViewById(R.id.ivAcceptMailPost)
val android.app.Activity.mailCommentsContainer: android.widget.LinearLayout get() = findViewById(R.id.mailCommentsContainer)
val android.app.Activity.ivAcceptMailComments: android.widget.CheckBox get() = findViewById(R.id.ivAcceptMailComments)
val android.app.Activity.pageLayout: android.widget.LinearLayout get() = findViewById(R.id.pageLayout)
val android.app.Activity.pagePostContainer: android.widget.LinearLayout get() = findViewById(R.id.pagePostContainer)
val android.app.Activity.ivAcceptPagePost: android.widget.CheckBox get() = findViewById(R.id.ivAcceptPagePost)
val android.app.Activity.pageCommentsContainer: android.widget.LinearLayout get() = findViewById(R.id.pageCommentsContainer)
val android.app.Activity.ivAcceptPageComments: android.widget.CheckBox get() = findViewById(R.id.ivAcceptPageComments)
