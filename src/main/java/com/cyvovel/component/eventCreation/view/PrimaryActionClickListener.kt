/*
 * Hands each click to a newly created AddImageClickListener for the same activity, passing the
 * clicked view along.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View

class PrimaryActionClickListener constructor(private val activity: EventCreationActivity): View.OnClickListener {

    override fun onClick(view: View) = AddImageClickListener(activity).onClick(view)
}
