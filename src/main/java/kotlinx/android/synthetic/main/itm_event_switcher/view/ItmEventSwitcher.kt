@file:JvmName("ItmEventSwitcherKt")
package kotlinx.android.synthetic.main.itm_event_switcher.view

import com.cyvovel.pro.R

// Views of layout itm_event_switcher, looked up by id (as Kotlin Android Extensions did).

val android.view.View.textLabel: android.widget.TextView get() = findViewById(R.id.textLabel)
val android.view.View.switcher: android.support.v7.widget.SwitchCompat get() = findViewById(R.id.switcher)
