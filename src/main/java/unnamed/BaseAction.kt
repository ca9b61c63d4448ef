package unnamed

import android.content.Intent

abstract class BaseAction(
  protected val dispatcher: ActivityResultHub
) : Route {

  /**
   * The intent is built by the block, then always posted as a successful result.
   */
  protected fun postIntent(block: Intent.() -> Unit) {
    val intent = Intent().apply(block)
    postResult(intent, true)
  }

  private fun postResult(intent: Intent, success: Boolean) {
    dispatcher.postActivityResult(ActivityResult(intent, success))
  }

  /**
   * The block is forwarded to the dispatcher as is, without being applied here.
   */
  protected fun navigate(block: android.support.v4.app.p.() -> Unit) {
    dispatcher.postNavigation(block)
  }
}
