/*
 * When tapped, resets the pending voice share on the sharing activity.
 */
package com.cyvovel.component.postSharing

import android.view.View

internal class RemoveVoiceClickListener(val activity: PostSharingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.resetVoiceShare()
    }

}
