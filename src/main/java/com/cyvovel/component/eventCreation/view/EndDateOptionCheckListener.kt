/*
 * Watches the end options of the recurring-event view; a newly checked button clears the other
 * ones, which it looks up by id.
 */
package com.cyvovel.component.eventCreation.view

import android.support.v7.widget.AppCompatRadioButton
import android.widget.CompoundButton
import com.cyvovel.ViewIds

/**
 * Keeps the three end options exclusive: checking one unchecks the others.
 */
internal class EndDateOptionCheckListener(private val view: RecurringEventView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        // The checked button's own id is filtered out, e.g. checking rbSetEndDate unchecks
        // rbNoEndDate and rbSetNumberOfTimes.
        listOf(ViewIds.rbNoEndDate, ViewIds.rbSetEndDate, ViewIds.rbSetNumberOfTimes)
            .filter { it != button.id }
            .forEach { view.findViewById<AppCompatRadioButton>(it).isChecked = false }
    }
}
