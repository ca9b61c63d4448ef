/*
 * Carries the outcome of a token refresh alongside the access token, refresh token and CDN cookie,
 * all fixed at construction.
 */
package unnamed

class AuthTokens {
    constructor(refreshTokenResultType: ResultCode, accessToken: String, refreshToken: String, cdnParamsCookie: String) {
        this.refreshTokenResultType = refreshTokenResultType
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.cdnParamsCookie = cdnParamsCookie
    }

    /**
     * Used when only the result code exists; all three strings are set to empty rather than null.
     */
    constructor(refreshTokenResultType: ResultCode) {
        this.refreshTokenResultType = refreshTokenResultType
        this.accessToken = ""
        this.refreshToken = ""
        this.cdnParamsCookie = ""
    }


    val refreshTokenResultType: ResultCode
    val accessToken: String
    val refreshToken: String
    val cdnParamsCookie: String
}
