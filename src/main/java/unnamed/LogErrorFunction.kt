/*
 * Error callback that logs the throwable through Logger and returns nothing.
 */
package unnamed

internal object LogErrorFunction : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    Logger.e(throwable)
  }

}
