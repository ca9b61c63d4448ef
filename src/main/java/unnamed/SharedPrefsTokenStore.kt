package unnamed

import android.content.SharedPreferences

class SharedPrefsTokenStore(private val prefs: SharedPreferences) : SessionStore {

  private val userTokenKey = "user_token"

  private val refreshTokenKey = "refresh_token"

  private val tokenExpirationKey = "token_expiration_time"

  private val cdnParamsCookieKey = "cdn_params_cookie"

  // Each value has one key, written and read back under it. apply() writes to disk in the
  // background; reads right after it already see the new value. Missing values read as "" or 0.
  override var refreshToken: String
    get() = prefs.getString(refreshTokenKey, null) ?: ""
    set(value) = prefs.edit().putString(refreshTokenKey, value).apply()

  override var cdnCookie: String
    get() = prefs.getString(cdnParamsCookieKey, null) ?: ""
    set(value) = prefs.edit().putString(cdnParamsCookieKey, value).apply()

  override var accessToken: String
    get() = prefs.getString(userTokenKey, null) ?: ""
    set(value) = prefs.edit().putString(userTokenKey, value).apply()

  override var expiresAt: Long
    get() = prefs.getLong(tokenExpirationKey, 0)
    set(value) = prefs.edit().putLong(tokenExpirationKey, value).apply()

  // A missing or empty id counts as logged out.
  override val isLoggedIn: Boolean
    get() = refreshToken.isNotEmpty()
}
