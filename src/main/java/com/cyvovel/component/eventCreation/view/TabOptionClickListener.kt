/*
 * Handles a click on one type item in a ListPopupWindow: the item's value goes to the presenter's
 * selectEventType, and only then is the popup dismissed.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import unnamed.RecurrenceSnapshot

internal class TabOptionClickListener(private val option: RecurrenceSnapshot.TypeItem,
                                      private val activity: EventCreationActivity,
                                      private val layout: LinearLayout,
                                      private val window: ListPopupWindow)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.presenter.selectEventType(option.value)
        window.dismiss()
    }
}
