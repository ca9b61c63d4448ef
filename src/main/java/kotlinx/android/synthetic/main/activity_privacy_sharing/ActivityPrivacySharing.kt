/*
 * Exposes the activity_privacy_sharing form to an Activity: a container, two radio buttons and six
 * check boxes, each fetched by id on every read after setContentView. The getters only locate
 * views; reading or changing checked state is left to the caller.
 */
@file:JvmName("ActivityPrivacySharingKt")
package kotlinx.android.synthetic.main.activity_privacy_sharing

import com.cyvovel.pro.R

// Views of layout activity_privacy_sharing, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.contentContainer: android.widget.LinearLayout get() = findViewById(R.id.contentContainer)
/**
 * The two contact-request radio buttons are looked up separately, and this code does nothing to
 * make selecting one clear the other.
 */
val android.app.Activity.rbContactRequestAnyoneCanSend: android.support.v7.widget.AppCompatRadioButton get() = findViewById(R.id.rbContactRequestAnyoneCanSend)
val android.app.Activity.rbContactRequestContactsOfContactsCanSend: android.support.v7.widget.AppCompatRadioButton get() = findViewById(R.id.rbContactRequestContactsOfContactsCanSend)
/**
 * Typed as AppCompatCheckBox, so the inflated view under this id must be of that class for the
 * cast to pass.
 */
val android.app.Activity.chbIncludeToMeWeSearch: android.support.v7.widget.AppCompatCheckBox get() = findViewById(R.id.chbIncludeToMeWeSearch)
val android.app.Activity.chbAllowContactsToReshare: android.support.v7.widget.AppCompatCheckBox get() = findViewById(R.id.chbAllowContactsToReshare)
val android.app.Activity.chbAllowPrivatePostsToReshare: android.support.v7.widget.AppCompatCheckBox get() = findViewById(R.id.chbAllowPrivatePostsToReshare)
val android.app.Activity.chbAllowToSeeContacts: android.support.v7.widget.AppCompatCheckBox get() = findViewById(R.id.chbAllowToSeeContacts)
val android.app.Activity.chbSyncContacts: android.support.v7.widget.AppCompatCheckBox get() = findViewById(R.id.chbSyncContacts)
val android.app.Activity.chbAllowChatRequests: android.support.v7.widget.AppCompatCheckBox get() = findViewById(R.id.chbAllowChatRequests)
