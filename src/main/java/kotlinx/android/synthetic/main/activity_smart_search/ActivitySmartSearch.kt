@file:JvmName("ActivitySmartSearchKt")
package kotlinx.android.synthetic.main.activity_smart_search

import com.cyvovel.pro.R

// Views of layout activity_smart_search, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.bgPlaceholder: android.widget.ImageView get() = findViewById(R.id.bgPlaceholder)
val android.app.Activity.placeholderText: android.widget.TextView get() = findViewById(R.id.placeholderText)
val android.app.Activity.communitySearchHeader: android.widget.ScrollView get() = findViewById(R.id.communitySearchHeader)
