/*
 * Passes every throwable it receives on to Logger.report, nothing else.
 */
package unnamed

internal object ErrorReportConsumer : ValueConsumer<Throwable> {

  override fun accept(e: Throwable)
      = Logger.report(e)
}
