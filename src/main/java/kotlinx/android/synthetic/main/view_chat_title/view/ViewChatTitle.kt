@file:JvmName("ViewChatTitleViewKt")
package kotlinx.android.synthetic.main.view_chat_title.view

import com.cyvovel.pro.R

// Views of layout view_chat_title, looked up by id (as Kotlin Android Extensions did).

val android.view.View.tvChatName: android.widget.TextView get() = findViewById(R.id.tvChatName)
val android.view.View.ivLock: android.widget.ImageView get() = findViewById(R.id.ivLock)
val android.view.View.statusLayout: android.widget.LinearLayout get() = findViewById(R.id.statusLayout)
val android.view.View.ivTypeIcon: android.widget.ImageView get() = findViewById(R.id.ivTypeIcon)
val android.view.View.tvStatus: android.widget.TextView get() = findViewById(R.id.tvStatus)
