/*
 * On success, finishes the listener's activity, but only when that activity is an AnswersActivity.
 */
package unnamed

import com.cyvovel.ui.activity.AnswersActivity

internal class ActivityFinishCallback(private val action: PostClickListener5) : GroupActions.Callback {
    override fun onSuccess() {
        if (action.viewBinder.activity is AnswersActivity) {
            action.viewBinder.activity.finish()
        }
    }
}
