/*
 * Enumerates the three outcomes SUCCESS, UNAUTHORIZED and ERROR for callers to branch on.
 */
package unnamed

enum class ResultCode {
    SUCCESS,
    UNAUTHORIZED,
    ERROR
}
