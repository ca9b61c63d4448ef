/*
 * Call lifecycle events passed to the view through CallView.onCallEvent.
 */
package com.cyvovel.component.calling

enum class CallEvent {
    CALL_ESTABLISHED, CALL_ENDED, STOP_RINGING
}
