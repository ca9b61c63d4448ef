/*
 * Exposes the group info layout's views as properties on both Activity and View. Each property is
 * resolved by findViewById on every read and cast to the type declared here. The two lists match,
 * except that apply exists only on Activity. Code that holds just a View must therefore find that
 * button another way.
 */
@file:JvmName("ActivityGroupInfoKt")
package kotlinx.android.synthetic.main.activity_group_info

import com.cyvovel.pro.R

// Views of layout activity_group_info, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * progressView is a ProgressBar here, unlike the LinearLayout of the same name in the feed
 * settings package. The import decides which type a caller gets.
 */
val android.app.Activity.progressView: android.widget.ProgressBar get() = findViewById(R.id.progressView)
val android.app.Activity.infoHolder: android.widget.LinearLayout get() = findViewById(R.id.infoHolder)
val android.app.Activity.avatar: android.widget.ImageView get() = findViewById(R.id.avatar)
val android.app.Activity.membersLayout: android.widget.LinearLayout get() = findViewById(R.id.membersLayout)
val android.app.Activity.membersCount: android.widget.TextView get() = findViewById(R.id.membersCount)
val android.app.Activity.typeLayout: android.widget.LinearLayout get() = findViewById(R.id.typeLayout)
/**
 * Short names such as type, description and action are common words, so importing this package can
 * clash with locals of the same name. A member of the receiver class always wins over these
 * extensions.
 */
val android.app.Activity.type: android.widget.TextView get() = findViewById(R.id.type)
val android.app.Activity.description: android.widget.TextView get() = findViewById(R.id.description)
val android.app.Activity.tvApplied: android.widget.TextView get() = findViewById(R.id.tvApplied)
/**
 * questionsHolder and questionsContainer are both LinearLayouts, so swapping the two still passes
 * the cast and silently targets the other view.
 */
val android.app.Activity.questionsHolder: android.widget.LinearLayout get() = findViewById(R.id.questionsHolder)
val android.app.Activity.questionsContainer: android.widget.LinearLayout get() = findViewById(R.id.questionsContainer)
val android.app.Activity.action: android.widget.Button get() = findViewById(R.id.action)
val android.app.Activity.apply: android.widget.Button get() = findViewById(R.id.apply)
val android.app.Activity.report: android.widget.Button get() = findViewById(R.id.report)

/**
 * These are View copies of the entries above, searched only within the receiver view's own tree.
 */
val android.view.View.toolbar: android.support.v7.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.progressView: android.widget.ProgressBar get() = findViewById(R.id.progressView)
val android.view.View.infoHolder: android.widget.LinearLayout get() = findViewById(R.id.infoHolder)
val android.view.View.avatar: android.widget.ImageView get() = findViewById(R.id.avatar)
val android.view.View.membersLayout: android.widget.LinearLayout get() = findViewById(R.id.membersLayout)
val android.view.View.membersCount: android.widget.TextView get() = findViewById(R.id.membersCount)
val android.view.View.typeLayout: android.widget.LinearLayout get() = findViewById(R.id.typeLayout)
val android.view.View.type: android.widget.TextView get() = findViewById(R.id.type)
val android.view.View.description: android.widget.TextView get() = findViewById(R.id.description)
val android.view.View.tvApplied: android.widget.TextView get() = findViewById(R.id.tvApplied)
val android.view.View.questionsHolder: android.widget.LinearLayout get() = findViewById(R.id.questionsHolder)
val android.view.View.questionsContainer: android.widget.LinearLayout get() = findViewById(R.id.questionsContainer)
val android.view.View.action: android.widget.Button get() = findViewById(R.id.action)
val android.view.View.report: android.widget.Button get() = findViewById(R.id.report)
