/*
 * Adapts the activity's onDurationPicked to a (minutes: Int) -> Unit function, the same type
 * PollDurationDialog takes as its listener.
 */
package com.cyvovel.component.pollCreation.view

internal class DurationPickedReference(private val activity: PollCreationActivity) : Function1<Int, Unit> {

    fun onDurationPicked(minutes: Int) {
        activity.onDurationPicked(minutes)
    }

    override fun invoke(minutes: Int) = onDurationPicked(minutes)
}
