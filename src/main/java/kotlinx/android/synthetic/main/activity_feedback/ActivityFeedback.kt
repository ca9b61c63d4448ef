/*
 * Exposes the feedback layout's views both as Activity properties and as View properties, so the
 * same names work in an activity and inside an inflated view. Each getter calls findViewById on
 * every read. On a View receiver, the search covers only that view and its descendants. Both lists
 * carry the same ids with the same types, so a new view needs an entry in each.
 */
@file:JvmName("ActivityFeedbackKt")
package kotlinx.android.synthetic.main.activity_feedback

import com.cyvovel.pro.R

// Views of layout activity_feedback, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * The ids run in the same order here and in the View list below, which keeps the two lists easy to
 * compare when one of them changes.
 */
val android.app.Activity.sendFormContainer: android.widget.LinearLayout get() = findViewById(R.id.sendFormContainer)
val android.app.Activity.textView: android.widget.TextView get() = findViewById(R.id.textView)
val android.app.Activity.textField: android.widget.EditText get() = findViewById(R.id.textField)
val android.app.Activity.feedbackReplyContainer: android.widget.LinearLayout get() = findViewById(R.id.feedbackReplyContainer)
val android.app.Activity.feedbackReplyCheckbox: android.widget.CheckBox get() = findViewById(R.id.feedbackReplyCheckbox)
val android.app.Activity.screenshotsView: com.cyvovel.ui.component.AddScreenshotsView get() = findViewById(R.id.screenshotsView)
val android.app.Activity.addScreenshotsLabel: android.widget.TextView get() = findViewById(R.id.addScreenshotsLabel)
val android.app.Activity.textViewVersion: android.widget.TextView get() = findViewById(R.id.textViewVersion)
val android.app.Activity.thanksView: android.widget.LinearLayout get() = findViewById(R.id.thanksView)
val android.app.Activity.gifImage: android.widget.ImageView get() = findViewById(R.id.gifImage)
/**
 * rcbClose is typed as a plain Button, so any Button subclass in the layout still passes the cast.
 */
val android.app.Activity.rcbClose: android.widget.Button get() = findViewById(R.id.rcbClose)

/**
 * View receivers resolve ids only under that view, so a call on a view outside this layout's tree
 * finds nothing there.
 */
val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.sendFormContainer: android.widget.LinearLayout get() = findViewById(R.id.sendFormContainer)
val android.view.View.textView: android.widget.TextView get() = findViewById(R.id.textView)
val android.view.View.textField: android.widget.EditText get() = findViewById(R.id.textField)
val android.view.View.feedbackReplyContainer: android.widget.LinearLayout get() = findViewById(R.id.feedbackReplyContainer)
val android.view.View.feedbackReplyCheckbox: android.widget.CheckBox get() = findViewById(R.id.feedbackReplyCheckbox)
val android.view.View.screenshotsView: com.cyvovel.ui.component.AddScreenshotsView get() = findViewById(R.id.screenshotsView)
val android.view.View.addScreenshotsLabel: android.widget.TextView get() = findViewById(R.id.addScreenshotsLabel)
val android.view.View.textViewVersion: android.widget.TextView get() = findViewById(R.id.textViewVersion)
val android.view.View.thanksView: android.widget.LinearLayout get() = findViewById(R.id.thanksView)
val android.view.View.gifImage: android.widget.ImageView get() = findViewById(R.id.gifImage)
val android.view.View.rcbClose: android.widget.Button get() = findViewById(R.id.rcbClose)
