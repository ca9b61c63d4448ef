@file:JvmName("ViewPollCreationOptionItemKt")
package kotlinx.android.synthetic.main.view_poll_creation_option_item.view

import com.cyvovel.pro.R

// Views of layout view_poll_creation_option_item, looked up by id (as Kotlin Android Extensions did).

val android.view.View.etAnswerText: android.widget.EditText get() = findViewById(R.id.etAnswerText)
val android.view.View.btnClose: android.widget.ImageButton get() = findViewById(R.id.btnClose)
val android.view.View.imageContainer: android.widget.ImageView get() = findViewById(R.id.imageContainer)
val android.view.View.pickImage: android.widget.ImageView get() = findViewById(R.id.pickImage)
