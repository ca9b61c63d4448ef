/*
 * Recovers group loading from errors by turning a not-found network error into an empty
 * GroupLoadingResult. Any other throwable is rethrown, so the stream still fails.
 */
package unnamed

import io.reactivex.functions.Function

internal class ErrorRecovery : Function<Throwable, GroupRepository.GroupLoadingResult> {

    companion object {
        @JvmField
        val instance = ErrorRecovery()
    }

    override fun apply(it: Throwable): GroupRepository.GroupLoadingResult {
        if (NetworkError(it).isNotFound()) {
            return GroupRepository.GroupLoadingResult()
        } else {
            throw it
        }
    }
}
