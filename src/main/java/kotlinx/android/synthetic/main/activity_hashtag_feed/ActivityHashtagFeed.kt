@file:JvmName("ActivityHashtagFeedKt")
package kotlinx.android.synthetic.main.activity_hashtag_feed

import com.cyvovel.pro.R

// Views of layout activity_hashtag_feed, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.tvListEmpty: android.widget.TextView get() = findViewById(R.id.tvListEmpty)
