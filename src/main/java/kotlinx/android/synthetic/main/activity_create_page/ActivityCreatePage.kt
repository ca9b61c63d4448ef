@file:JvmName("ActivityCreatePageKt")
package kotlinx.android.synthetic.main.activity_create_page

import com.cyvovel.pro.R

// Views of layout activity_create_page, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.container: android.widget.FrameLayout get() = findViewById(R.id.container)

val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.container: android.widget.FrameLayout get() = findViewById(R.id.container)
