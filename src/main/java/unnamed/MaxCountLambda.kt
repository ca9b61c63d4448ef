/*
 * Returns roughly half of Int.MAX_VALUE, rounded down to a multiple of the wrapper count. For
 * example, 3 wrappers give 2147483647/3 = 715827882, then /2 = 357913941, then ×3 = 1073741823.
 */
package unnamed

internal class MaxCountLambda(private val presenter: WrapperPagerPresenter) : Function0<Int> {
  override operator fun invoke(): Int {
    return Int.MAX_VALUE / presenter.wrappers.size / 2 * presenter.wrappers.size
  }
}
