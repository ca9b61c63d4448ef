@file:JvmName("ActivityCallCreatingKt")
package kotlinx.android.synthetic.main.activity_call_creating

import com.cyvovel.pro.R

// Views of layout activity_call_creating, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.container: android.widget.FrameLayout get() = findViewById(R.id.container)

val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.container: android.widget.FrameLayout get() = findViewById(R.id.container)
