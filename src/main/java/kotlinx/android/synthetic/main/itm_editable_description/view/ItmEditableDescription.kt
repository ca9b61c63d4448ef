@file:JvmName("ItmEditableDescriptionKt")
package kotlinx.android.synthetic.main.itm_editable_description.view

import com.cyvovel.pro.R

// Views of layout itm_editable_description, looked up by id (as Kotlin Android Extensions did).

val android.view.View.tvQuestionLabel: android.widget.TextView get() = findViewById(R.id.tvQuestionLabel)
val android.view.View.tvText: mewe.emoji.ui.widget.EmojiTextView get() = findViewById(R.id.tvText)
val android.view.View.text_editable: mewe.emoji.ui.widget.EmojiEditText get() = findViewById(R.id.text_editable)
