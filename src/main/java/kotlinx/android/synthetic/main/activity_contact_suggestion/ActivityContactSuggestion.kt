@file:JvmName("ActivityContactSuggestionKt")
package kotlinx.android.synthetic.main.activity_contact_suggestion

import com.cyvovel.pro.R

// Views of layout activity_contact_suggestion, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.rvContacts: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvContacts)
val android.app.Activity.contactsView: com.cyvovel.ui.component.selectedGroupsContacts.GroupsContactsView get() = findViewById(R.id.contactsView)
val android.app.Activity.shadow: android.view.View get() = findViewById(R.id.shadow)
