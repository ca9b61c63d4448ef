/*
 * Click handler that inverts the visibility questions checkbox. It looks the box up by id on the
 * activity for both the read and the write.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.CheckBox
import com.cyvovel.ViewIds

internal class VisibilityQuestionsToggle(private val activity: GroupQuestionSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<CheckBox>(ViewIds.visibilityQuestionsCheckbox).isChecked =
                !activity.findViewById<CheckBox>(ViewIds.visibilityQuestionsCheckbox).isChecked
    }
}
