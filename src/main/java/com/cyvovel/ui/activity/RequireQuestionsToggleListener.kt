/*
 * On click, flips the checked state of the activity's requireQuestionsCheckbox. Whatever view
 * carries this listener therefore acts like a tap on that box.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.CheckBox
import com.cyvovel.ViewIds

internal class RequireQuestionsToggleListener(private val activity: GroupQuestionSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity.findCachedViewById(ViewIds.requireQuestionsCheckbox) as CheckBox).isChecked = !(activity.findCachedViewById(ViewIds.requireQuestionsCheckbox) as CheckBox).isChecked
    }
}
