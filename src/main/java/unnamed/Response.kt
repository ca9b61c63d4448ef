package unnamed

/** The REST response wrapper, kept under its old name for the Kotlin callers. */
typealias Response<T> = ApiResponse<T>
