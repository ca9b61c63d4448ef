@file:JvmName("ActivityMessageForwardingKt")
package kotlinx.android.synthetic.main.activity_message_forwarding

import com.cyvovel.pro.R

// Views of layout activity_message_forwarding, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.tabLayout: android.support.design.widget.TabLayout get() = findViewById(R.id.tabLayout)
val android.app.Activity.chatOptions: android.widget.LinearLayout get() = findViewById(R.id.chatOptions)
val android.app.Activity.pager: com.cyvovel.ui.component.NonSwipeAbleViewPager get() = findViewById(R.id.pager)
