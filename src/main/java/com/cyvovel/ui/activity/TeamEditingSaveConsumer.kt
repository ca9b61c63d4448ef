/*
 * Handles the result of saving team edits: progress is hidden first, then success restarts
 * MainActivity as the root of a new task and finishes this screen, while any failure shows the
 * generic error.
 */
package com.cyvovel.ui.activity

import android.content.Intent
import com.cyvovel.model.entity.UserInfo
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

class TeamEditingSaveConsumer : Consumer<ApiResponse<UserInfo>> {
    private val activity: TeamEditingActivity

    constructor(activity: TeamEditingActivity) {
        this.activity = activity
    }

    override fun accept(response: ApiResponse<UserInfo>) {
        // Progress is hidden for every outcome, before branching.
        activity.hideProgressSafely()
        if (response!!.isSuccessful) {
            val intent = Intent(activity, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears every activity in the task, so back cannot
            // return to the editor.
            intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }
        else {
            activity.showGenericError()
        }
    }
}
