/*
 * Exposes the question settings layout's views as Activity properties only. Each one is found by
 * findViewById on every read and cast to its declared type, so code that holds just a View gets no
 * access through this package.
 */
@file:JvmName("ActivityGroupQuestionSettingsKt")
package kotlinx.android.synthetic.main.activity_group_question_settings

import com.cyvovel.pro.R

// Views of layout activity_group_question_settings, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * Each option pairs a LinearLayout container with its CheckBox. The two options are
 * requireQuestions and the visibility option, whose container and checkbox put their words in
 * different orders.
 */
val android.app.Activity.requireQuestionsWrapper: android.widget.LinearLayout get() = findViewById(R.id.requireQuestionsWrapper)
val android.app.Activity.requireQuestionsContainer: android.widget.LinearLayout get() = findViewById(R.id.requireQuestionsContainer)
val android.app.Activity.requireQuestionsCheckbox: android.widget.CheckBox get() = findViewById(R.id.requireQuestionsCheckbox)
val android.app.Activity.questionsVisibilityContainer: android.widget.LinearLayout get() = findViewById(R.id.questionsVisibilityContainer)
val android.app.Activity.visibilityQuestionsCheckbox: android.widget.CheckBox get() = findViewById(R.id.visibilityQuestionsCheckbox)
val android.app.Activity.lvQuestions: android.widget.ListView get() = findViewById(R.id.lvQuestions)
val android.app.Activity.btnAddQuestion: android.widget.Button get() = findViewById(R.id.btnAddQuestion)
