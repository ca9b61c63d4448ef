/*
 * Supplies 38 dp converted to pixels, computed again on each call.
 */
package unnamed

object Dp38Provider : Function0<Int> {
  override fun invoke(): Int = DpConverter.dpToPx(38f)
}
