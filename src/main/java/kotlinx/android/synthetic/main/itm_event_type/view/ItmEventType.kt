@file:JvmName("ItmEventTypeKt")
package kotlinx.android.synthetic.main.itm_event_type.view

import com.cyvovel.pro.R

// Views of layout itm_event_type, looked up by id (as Kotlin Android Extensions did).

val android.view.View.tvTitle: android.widget.TextView get() = findViewById(R.id.tvTitle)
val android.view.View.tvSubTitle: android.widget.TextView get() = findViewById(R.id.tvSubTitle)
