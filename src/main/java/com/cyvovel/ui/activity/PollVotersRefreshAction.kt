/*
 * Function object that calls PollVotersActivity.fetchVoters each time it is invoked.
 */
package com.cyvovel.ui.activity

internal class PollVotersRefreshAction(val activity: PollVotersActivity) : () -> Unit {

    override fun invoke() {
        activity.fetchVoters()
    }
}
