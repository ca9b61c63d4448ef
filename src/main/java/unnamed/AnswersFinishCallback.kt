/*
 * Closes the hosting screen after a successful group action, but only when that screen is an
 * AnswersActivity.
 */
package unnamed

import com.cyvovel.ui.activity.AnswersActivity

internal class AnswersFinishCallback(private val view: PostClickListener3) : GroupActions.Callback {
    override fun onSuccess() {
        if (view.fragment.activity is AnswersActivity) {
            view.fragment.activity.finish()
        }
    }
}
