/*
 * Adapts a Kotlin callback to the attendance view's listener, passing the participation string
 * through unchanged.
 */
package unnamed

import com.cyvovel.ui.component.EventAttendingView

class EventAttendingCallbackAdapter(private val callback: (String) -> Unit) :
    EventAttendingView.OnParticipationChangedListener {

  override fun onParticipationChanged(participation: String) {
    callback(participation)
  }
}
