/*
 * After a group action succeeds, this closes the hosting activity, but only when that activity is
 * an AnswersActivity.
 */
package unnamed

import com.cyvovel.ui.activity.AnswersActivity

internal class FinishAnswersCallback(private val listener: PostActionClickListener) : GroupActions.Callback {

  override fun onSuccess() {
    if (listener.adapter.activity is AnswersActivity) {
      listener.adapter.activity.finish()
    }
  }
}
