package unnamed

import com.cyvovel.ui.activity.AnswersActivity

internal class ActivityFinishCallback(private val action: GroupActionHandler) : GroupActions.Callback {
    override fun onSuccess() {
        // The owner's activity is finished only when it is an AnswersActivity.
        if (PostViewBinder.getActivity(action.owner) is AnswersActivity) {
            PostViewBinder.getActivity(action.owner).finish()
        }
    }
}
