@file:JvmName("ActivityFeedKt")
package kotlinx.android.synthetic.main.activity_feed

import com.cyvovel.pro.R

// Views of layout activity_feed, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.tvListEmpty: android.widget.TextView get() = findViewById(R.id.tvListEmpty)
val android.app.Activity.pmFtue: android.widget.TextView get() = findViewById(R.id.pmFtue)
val android.app.Activity.fabMenu: com.cyvovel.ui.component.fabMenu.FabMenu get() = findViewById(R.id.fabMenu)
