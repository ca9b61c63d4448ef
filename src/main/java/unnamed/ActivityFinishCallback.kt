package unnamed

import com.cyvovel.ui.activity.AnswersActivity

internal class ActivityFinishCallback(private val action: GroupActionHandler) : GroupActions.Callback {
    override fun onSuccess() {
        // The owner's activity is finished only when it is an AnswersActivity.
        if (action.owner.activity is AnswersActivity) {
            action.owner.activity.finish()
        }
    }
}
