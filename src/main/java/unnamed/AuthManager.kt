/*
 * Keeps the app's auth tokens in the running App's session store and refreshes them from the token
 * endpoint. Reading accessToken or refreshToken compares the current time with the stored expiry
 * and calls refreshTokens when it has passed. refreshTokens runs under a lock and skips the
 * network if the last successful refresh was less than five minutes ago. A successful response
 * goes through saveAuthInfo, which stores both tokens, the CDN cookie and an expiry 100 minutes
 * ahead. Session exposes the same store and calls to the network code.
 */
package unnamed

import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.auth.UserAuthInfo
import java.util.TreeMap

class AuthManager {

    companion object {

        /**
         * The running App's session store (read on each use: a new App, as in tests, has its own).
         */
        private val authData: SessionStore get() = AppComponentProvider()

        /**
         * Serializes refreshTokens so only one token request runs at a time. A caller that waits
         * behind a successful refresh then falls inside the five-minute window and gets the stored
         * tokens.
         */
        private val lock = Any()

        /**
         * Set only after a successful refresh. Its start value of 0 puts the first refreshTokens
         * call far outside the five-minute window, so that call always reaches the server.
         */
        private var lastRefreshTime: Long = 0

        /** The session as the network code sees it: cookie, token, refresh. */
        @JvmField
        val session = Session()

        @JvmStatic
        fun getHeaders(): TreeMap<String, String> {
            return TreeMap<String, String>().apply {
                put("Fingerprint", AppHelper.getDeviceFingerpint())
                // The token refresh (its only user) authorizes by the refresh token's cookie.
                put("Cookie", "refreshToken=" + authData.refreshToken)
            }
        }

        @JvmStatic
        fun prefetchToken() {
            // Reads the property only for its getter's side effect, which refreshes when the
            // stored expiry has passed. The value itself is discarded.
            refreshToken
        }

        @JvmStatic
        fun saveAuthInfo(userAuthInfo: UserAuthInfo) {
            AppPreferences.setNeedAcceptGdprTos(userAuthInfo.needTosAccepted)
            val accessToken = userAuthInfo.accessToken
            val refreshToken = userAuthInfo.refreshToken
            authData.accessToken = accessToken
            authData.refreshToken = refreshToken
            // 1000 * 60 * 100 = 6,000,000 ms, which is 100 minutes. The product fits in an Int
            // before it is widened to Long.
            authData.expiresAt = System.currentTimeMillis() + (1000 * 60 * 100).toLong()
            authData.cdnCookie = userAuthInfo.cdnAccessParams.buildCdnCookie()
            Logger.info("ACCESS TOKEN store new token")
        }

        /** Debug use: 0 lets the next refreshTokens call reach the server at once. */
        @JvmStatic
        fun setLastRefreshTime(time: Long) {
            lastRefreshTime = time
        }

        /** Debug use: replaces the stored session token (the value saveAuthInfo keeps as cdnCookie). */
        @JvmStatic
        fun setSessionToken(token: String) {
            authData.cdnCookie = token
        }

        @JvmStatic
        fun refreshTokens(): AuthTokens {
            synchronized(lock) {
                // 1000 * 60 * 5 = 300,000 ms. Inside that window the call reports SUCCESS with the
                // stored values, and any null value becomes "".
                if ((System.currentTimeMillis() - lastRefreshTime) < 1000 * 60 * 5) {
                    return AuthTokens(ResultCode.SUCCESS, authData.accessToken.orEmpty(), authData.refreshToken.orEmpty(), authData.cdnCookie.orEmpty())
                }
                Logger.info("ACCESS TOKEN start refreshing")
                val lastToken = authData.cdnCookie

                val response = ApiClient.send("${HostConfig.getApiV2Url()}/auth/token", "POST", getHeaders(), UserAuthInfo::class.java, true)
                if (response.hasValidData()) {
                    // Stamped only on success, so after a 401 or another error the next call goes
                    // to the server again at once.
                    lastRefreshTime = System.currentTimeMillis()
                    saveAuthInfo(response.data())
                    return AuthTokens(ResultCode.SUCCESS, response.data().accessToken, response.data().refreshToken, response.data().cdnAccessParams.buildCdnCookie())
                } else if (response.isUnauthorized()) {
                    Logger.info("ACCESS TOKEN end refreshing with 401")
                    return AuthTokens(ResultCode.UNAUTHORIZED)
                }
                Logger.info("ACCESS TOKEN end refreshing with error")
                return AuthTokens(ResultCode.ERROR)
            }
        }

        @JvmStatic
        val accessToken: String
            get() {
                var token = authData.accessToken
                val tokenExpiresAt = authData.expiresAt
                // Also refreshes when the token is null or empty. If the refresh does not succeed,
                // the stored token is returned as it is, or "" when it is null.
                if (System.currentTimeMillis() > tokenExpiresAt || token.isNullOrEmpty()) {
                    val tokenResult = refreshTokens()
                    if (tokenResult.refreshTokenResultType == ResultCode.SUCCESS) {
                        token = tokenResult.accessToken
                    }
                }
                return token ?: ""
            }

        @JvmStatic
        val refreshToken: String
            get() {
                var token = authData.refreshToken
                val tokenExpiresAt = authData.expiresAt
                // Unlike accessToken, an empty stored refresh token does not trigger a refresh
                // here. Only the expiry does.
                if (System.currentTimeMillis() > tokenExpiresAt) {
                    val tokenResult = refreshTokens()
                    if (tokenResult.refreshTokenResultType == ResultCode.SUCCESS) {
                        token = tokenResult.refreshToken
                    }
                }
                return token ?: ""
            }
    }

    /**
     * The constructor is internal, and the companion holds the one instance that the network code
     * uses.
     */
    class Session internal constructor() {
        /** Refreshes the tokens first when they have expired. */
        fun prepare() = prefetchToken()

        fun refresh(): AuthTokens = refreshTokens()

        /** The CDN cookie stored by saveAuthInfo. */
        val cookie: String
            get() = authData.cdnCookie

        /** The token sent as accessToken in the Authorization header. */
        val accessToken: String
            get() = authData.accessToken

        fun accessToken(): String = accessToken

        /**
         * Setting a past time makes the next accessToken read call refreshTokens. That call still
         * returns the stored values if the last refresh was within five minutes.
         */
        fun setExpirationTime(time: Long) {
            authData.expiresAt = time
        }
    }
}
