/*
 * When a group action succeeds, finishes the host activity, but only if that activity is an
 * AnswersActivity.
 */
package unnamed

import com.cyvovel.ui.activity.AnswersActivity

internal class CloseAnswersCallback(private val owner: PostClickListener4) : GroupActions.Callback {
    override fun onSuccess() {
        if (this.owner.owner.activity is AnswersActivity) {
            this.owner.owner.activity.finish()
        }
    }
}
