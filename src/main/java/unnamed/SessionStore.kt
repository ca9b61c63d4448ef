package unnamed

/**
 * The four fields are mutable, but isLoggedIn is read-only through this interface.
 */
interface SessionStore {
    var userId: String
    var token: String
    var refreshToken: String
    var expiresAt: Long

    val isLoggedIn: Boolean
}
