/*
 * Gives Activity and View extension properties for the activity_invite_team views. The Activity
 * set searches the window's content, while the View set searches only under its receiver, so it
 * fits a root inflated from this layout.
 */
@file:JvmName("ActivityInviteTeamKt")
package kotlinx.android.synthetic.main.activity_invite_team

import com.cyvovel.pro.R

// Views of layout activity_invite_team, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.rvContent: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvContent)
val android.app.Activity.layoutFtue: android.widget.LinearLayout get() = findViewById(R.id.layoutFtue)
val android.app.Activity.ftueImage: android.widget.ImageView get() = findViewById(R.id.ftueImage)
val android.app.Activity.btnUsePhoneContacts: android.widget.Button get() = findViewById(R.id.btnUsePhoneContacts)

/**
 * These use the same ids as the Activity getters above; Kotlin picks this overload when the
 * receiver is a View, and from Java both sets compile into the ActivityInviteTeamKt class.
 */
val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.rvContent: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvContent)
val android.view.View.layoutFtue: android.widget.LinearLayout get() = findViewById(R.id.layoutFtue)
val android.view.View.ftueImage: android.widget.ImageView get() = findViewById(R.id.ftueImage)
val android.view.View.btnUsePhoneContacts: android.widget.Button get() = findViewById(R.id.btnUsePhoneContacts)
