/*
 * Does nothing; it serves as the completion callback when only errors matter.
 */
package com.cyvovel.component.eventParticipantList

import io.reactivex.functions.Action

internal object NoOpRunnable : Action {

    override fun run()
    {
        //do nothing
    }
}
