/*
 * Session tokens, cookie and expiry as read-write properties, plus a read-only login flag.
 */
package unnamed

interface SessionStore {
    var refreshToken: String
    var cdnCookie: String
    var accessToken: String
    var expiresAt: Long

    val isLoggedIn: Boolean
}
