@file:JvmName("ContainerKt")
package kotlinx.android.synthetic.main.container

import com.cyvovel.pro.R

// Views of layout container, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.container: android.widget.FrameLayout get() = findViewById(R.id.container)
