/*
 * Passes each checked change of a recurrence switcher to the activity's presenter, keyed by the
 * option's id rather than by the button that changed.
 */
package com.cyvovel.component.eventCreation.view

import android.widget.CompoundButton
import unnamed.RecurrenceSnapshot

internal class TabOptionCheckListener(
    private val option: RecurrenceSnapshot.Switcher,
    private val activity: EventCreationActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        activity.presenter.setOptionEnabled(option.id, isChecked)
    }
}
