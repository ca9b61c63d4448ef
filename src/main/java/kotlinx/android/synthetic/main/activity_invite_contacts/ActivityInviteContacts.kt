/*
 * Exposes the views of the activity_invite_contacts screen as Activity extension properties. Each
 * one runs a fresh findViewById on the window's content, so setContentView with that layout must
 * run before any of them is read.
 */
@file:JvmName("ActivityInviteContactsKt")
package kotlinx.android.synthetic.main.activity_invite_contacts

import com.cyvovel.pro.R

// Views of layout activity_invite_contacts, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.rvContacts: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvContacts)
val android.app.Activity.layoutFtue: android.widget.LinearLayout get() = findViewById(R.id.layoutFtue)
val android.app.Activity.btnUploadPhoneContacts: android.widget.Button get() = findViewById(R.id.btnUploadPhoneContacts)
/**
 * buttonProgress and progress are two separate ProgressBars, so pick them by id and not by type.
 */
val android.app.Activity.buttonProgress: android.widget.ProgressBar get() = findViewById(R.id.buttonProgress)
val android.app.Activity.tvFindYourFriends: android.widget.TextView get() = findViewById(R.id.tvFindYourFriends)
val android.app.Activity.progress: android.widget.ProgressBar get() = findViewById(R.id.progress)
