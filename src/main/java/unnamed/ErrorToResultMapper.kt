/*
 * Turns any Throwable into a failed Result2: a forbidden network error becomes cancelled, and
 * anything else becomes denied.
 */
package unnamed

private object ErrorToResultMapper : Function1<Throwable, Result2<Unit>> {

    override fun invoke(it: Throwable): Result2<Unit> {
        return if (NetworkError(it).isForbidden()) Result2.failure(ResultError.Reason.ResultErrorCancelled)
        else Result2.failure(ResultError.Reason.ResultErrorDenied)
    }
}
