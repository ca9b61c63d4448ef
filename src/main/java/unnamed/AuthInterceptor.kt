/*
 * Adds auth headers to requests bound for hosts that HostConfig reports as live, unless the
 * request carries an "@CookieAuth" or "@NoAuth" marker header. Requests that are not authorized
 * here have both marker headers stripped and pass through unchanged. An authorized request that
 * gets a 401 makes AuthManager.session refresh once and then branches on the result. SUCCESS
 * retries once with fresh headers, ERROR returns a synthetic 1001 response, and UNAUTHORIZED may
 * broadcast a forced logout and returns a synthetic 401. Any other result type returns the first
 * response unchanged.
 */
package unnamed

import com.crashlytics.android.Crashlytics
import com.cyvovel.application.Broadcasts
import com.cyvovel.application.HostConfig
import com.cyvovel.util.exceptions.StackTaggedException
import com.cyvovel.util.exceptions.StackTaggedThrowable
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.util.Locale

class AuthInterceptor constructor(private val authData: SessionStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (requiresAuth(chain) && !hasCookieAuth(chain) && !hasNoAuth(chain)) {
            return chain.proceedAuthorized()
        }
        // Strips the marker headers so they never go upstream. The authorized path is only reached
        // when neither marker is present, so it needs no stripping.
        return chain.request().withoutHeader("@CookieAuth", "@NoAuth").let(chain::proceed)
    }

    private fun Interceptor.Chain.proceedAuthorized(): Response {

        // Values are captured before any refresh, so a failed retry can log them next to the new
        // ones. Only masked forms reach the log.
        val currentToken = authData.refreshToken
        val currentRefreshToken = authData.cdnCookie

        val originalRequestBuilder = this.request().newBuilder()
        // Runs before withAuthHeaders() reads the access token and the session cookie.
        AuthManager.session.prepare()
        val originalAuthorizedRequest = originalRequestBuilder.withAuthHeaders().build()

        val originalResponse = this.proceed(originalAuthorizedRequest)

        // Only 401 starts a refresh. Any other status, including 403, is returned at the end
        // unchanged.
        if (originalResponse.code() == 401) {

            val response = AuthManager.session.refresh()

            val refreshTokenResultType = response.refreshTokenResultType

            when (refreshTokenResultType) {
                // header() replaces existing values, so the refreshed token and cookie overwrite
                // the old ones instead of duplicating them. The first response is closed before
                // proceeding again. A second 401 is logged and returned without another retry.
                ResultCode.SUCCESS -> originalAuthorizedRequest.newBuilder().withAuthHeaders().let {
                    originalResponse.close()
                    val retriedResponse = this.proceed(it.build())
                    if (retriedResponse.code() == 401) {
                        val msg = "currentToken [${currentToken.masked()}], currentRefreshToken [${currentRefreshToken.masked()}], response[$retriedResponse], request[${retriedResponse.request()}], newToken [${response.accessToken.masked()}], newRefreshToken[${response.refreshToken.masked()}])"
                        Logger.error(msg)
                        Crashlytics.logException(StackTaggedThrowable(msg))
                    }
                    return retriedResponse
                }
            // 1001 is not an HTTP status, so it cannot be mistaken for a server reply. No body is
            // set.
            ResultCode.ERROR ->
                return Response.Builder()
                        .request(originalAuthorizedRequest)
                        .protocol(Protocol.HTTP_1_1)
                            .message("Network or some other issues token was not refreshed")
                        .code(1001)
                            .message("Token not refreshed")
                            .build()
            // The logout broadcast is sent only while logged in. Either way, callers receive a
            // synthetic 401 with a plain "Unauthorized" body.
            ResultCode.UNAUTHORIZED -> {
                if (authData.isLoggedIn) {
                    val msg = String.format(Locale.ENGLISH, "FORCE USER LOGOUT - because [%s] METHOD [%s] return statusCode:[%d] body[%s], AccessToken [%s]" +
                                    ", RefreshToken [%s], TokenExpirationTime [%d]", originalAuthorizedRequest.url(), originalAuthorizedRequest.method(),
                                    originalResponse.code(), originalResponse.body(), authData.refreshToken.masked(), authData.cdnCookie.masked(), authData.expiresAt)
                    Logger.exception(StackTaggedException(msg))
                    Broadcasts.broadcastForcedLogout()
                }

                return originalAuthorizedRequest.let { request ->
                    Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .message("Token, refresh token or user not valid anymore.")
                            .code(401)
                            .message("Unauthorized")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "Unauthorized"))
                            .build()
                }

            }
            else -> {

            }
            }
        }
        return originalResponse
    }

    // Keeps token values out of logs and crash reports.
    private fun String?.masked(): String = if (this == null) "null" else "***"

    private fun hasCookieAuth(chain: Interceptor.Chain): Boolean = chain.request().header("@CookieAuth") != null

    private fun requiresAuth(chain: Interceptor.Chain): Boolean = HostConfig.isLiveHost(chain.request().url().host())

    private fun hasNoAuth(chain: Interceptor.Chain): Boolean = chain.request().header("@NoAuth") != null

    private fun Request.Builder.withAuthHeaders(): Request.Builder {
        // If the access token is null, String.format writes the literal text "null" into the
        // header.
        header("Authorization", "Acmecorp accessToken=%s".format(authData.accessToken))
        header("Cookie", AuthManager.session.cookie)
        return this
    }

    /**
     * Removes every value of each named header; names that are absent are ignored.
     */
    private fun Request.withoutHeader(vararg headers: String): Request {
        val builder = this.newBuilder()
        headers.forEach {
            builder.removeHeader(it)
        }
        return builder.build()
    }
}
