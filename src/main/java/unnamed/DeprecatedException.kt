/*
 * A Throwable carrying only a message, marked deprecated in favour of Retrofit.
 */
package unnamed

@Deprecated("Please use Retrofit")
class DeprecatedException(detailMessage: String) : Throwable(detailMessage)
