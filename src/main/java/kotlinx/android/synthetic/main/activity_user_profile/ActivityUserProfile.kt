/*
 * Binds the activity_user_profile views for an Activity or a View root, using a fresh findViewById
 * on each read. Here progressView is a FrameLayout and fabMenu is the app's FabMenu component, so
 * these casts only hold for this layout.
 */
@file:JvmName("ActivityUserProfileKt")
package kotlinx.android.synthetic.main.activity_user_profile

import com.cyvovel.pro.R

// Views of layout activity_user_profile, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.container: android.widget.FrameLayout get() = findViewById(R.id.container)
val android.app.Activity.progressView: android.widget.FrameLayout get() = findViewById(R.id.progressView)
val android.app.Activity.fabMenu: com.cyvovel.ui.component.fabMenu.FabMenu get() = findViewById(R.id.fabMenu)

/**
 * Use these on a root inflated from this layout, not on an unrelated view.
 */
val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.container: android.widget.FrameLayout get() = findViewById(R.id.container)
val android.view.View.progressView: android.widget.FrameLayout get() = findViewById(R.id.progressView)
val android.view.View.fabMenu: com.cyvovel.ui.component.fabMenu.FabMenu get() = findViewById(R.id.fabMenu)
