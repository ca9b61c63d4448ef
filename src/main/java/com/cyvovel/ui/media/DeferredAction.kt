/*
 * Posts a CountdownTask built with itself, unless dismissal or resetting is flagged.
 */
package com.cyvovel.ui.media

import unnamed.Tasks

internal class DeferredAction(internal val owner: PreviewDialog) : () -> Unit {
    override fun invoke() {
        if (!(owner.dismissRequested.get() || owner.resetting.get()))
            Tasks.post(CountdownTask(this))
    }
}
