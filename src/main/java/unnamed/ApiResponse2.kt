/*
 * Wraps an HTTP call outcome. The status-code constructor derives the success and retry flags from
 * the code. The throwable constructor takes the code, message and retry flag from a NetworkError.
 * Fields are read-only outside the class.
 */
package unnamed

class ApiResponse2<T> {
    var statusCode = 0
        get() = field
        private set
    var body: T? = null
        get() = field
        private set
    var successful = false
        get() = field
        private set
    var retryable = false
        get() = field
        private set
    var errorMessage: String? = null
        get() = field
        private set

    constructor() {}
    constructor(statusCode: Int, body: T?) {
        this.statusCode = statusCode
        this.body = body
        // Codes 200 through 300 inclusive count as successful, so 201 is successful and 404 is
        // not.
        successful = statusCode >= 200 && statusCode <= 300
        retryable = statusCode == 503 || statusCode == 504 || statusCode == 502
    }

    /**
     * In this path successful stays false and body stays null, whatever code NetworkError reports.
     */
    constructor(throwable: Throwable) {
        val err = NetworkError(throwable)
        statusCode = err.code
        errorMessage = err.message
        retryable = err.isRetryable()
    }
}
