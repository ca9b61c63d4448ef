/*
 * Supplies a new ArgbEvaluator on each call, never a shared one.
 */
package unnamed

import android.animation.ArgbEvaluator

object ArgbEvaluatorProvider : () -> ArgbEvaluator {
  override fun invoke() = ArgbEvaluator()
}
