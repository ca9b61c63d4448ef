/*
 * A click listener that ignores the clicked view and asks a DataManager, built from the host
 * activity, to post the thread whose id is the captured event's id.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.events.Event

internal class EventActionClickListener(host: EventFeedActivity, event: Event) : View.OnClickListener {
  private val host: EventFeedActivity
  private val event: Event
  override fun onClick(view: View?) {
    DataManager.create(host).postThreadById(event.id)
  }

  init {
    this.host = host
    this.event = event
  }
}
