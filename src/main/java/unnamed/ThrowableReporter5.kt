/*
 * Logs each throwable it receives through Logger.d, nothing more.
 */
package unnamed

internal object ThrowableReporter5 : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    Logger.d(it)
  }
}
