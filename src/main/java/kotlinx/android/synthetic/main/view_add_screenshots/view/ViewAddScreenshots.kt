@file:JvmName("ViewAddScreenshotsViewKt")
package kotlinx.android.synthetic.main.view_add_screenshots.view

import com.cyvovel.pro.R

// Views of layout view_add_screenshots, looked up by id (as Kotlin Android Extensions did).

val android.view.View.attachment1: android.widget.ImageView get() = findViewById(R.id.attachment1)
val android.view.View.attachment2: android.widget.ImageView get() = findViewById(R.id.attachment2)
val android.view.View.attachment3: android.widget.ImageView get() = findViewById(R.id.attachment3)
