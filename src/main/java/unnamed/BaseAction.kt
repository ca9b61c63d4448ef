/*
 * Base for actions that reach the activity only through the shared ActivityResultHub. Subclasses
 * can post an intent as a result, post a block to run on a FragmentActivity, or wait for the
 * result of a request code.
 */
package unnamed

import android.content.Intent
import android.support.v4.app.FragmentActivity
import io.reactivex.Maybe

abstract class BaseAction(
  protected val dispatcher: ActivityResultHub
) {

  protected fun postIntent(block: Intent.() -> Unit) {
    val intent = Intent().apply(block)
    // Results built through postIntent are always marked successful.
    postResult(intent, true)
  }

  private fun postResult(intent: Intent, success: Boolean) {
    dispatcher.postActivityResult(ActivityResult(intent, success))
  }

  protected fun navigate(block: FragmentActivity.() -> Unit) {
    dispatcher.postNavigation(block)
  }

  /**
   * The next result for requestCode; the activity must be started with the same code.
   */
  protected fun <T> openForResult(requestCode: Int): Maybe<ActivityResultHub.RequestResult> =
    dispatcher.requestResult(requestCode)
}
