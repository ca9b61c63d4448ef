/*
 * Turns a Throwable into Pair(null, error), so a failure is carried as an ordinary value whose
 * first slot is empty.
 */
package unnamed

import io.reactivex.functions.Function

private class ErrorPairMapper : Function<Throwable, Pair<Nothing?, Throwable?>> {

    override fun apply(error: Throwable): Pair<Nothing?, Throwable?> {
        return Pair(null, error)
    }

    companion object {
        val INSTANCE = ErrorPairMapper()
    }
}
