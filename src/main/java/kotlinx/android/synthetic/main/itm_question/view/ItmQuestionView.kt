@file:JvmName("ItmQuestionViewKt")
package kotlinx.android.synthetic.main.itm_question.view

import android.view.View
import android.widget.TextView
import com.cyvovel.pro.R

// Views of layout itm_question, looked up in a row view (as Kotlin Android Extensions did).

val View.tvQuestion: TextView get() = findViewById(R.id.tvQuestion)
