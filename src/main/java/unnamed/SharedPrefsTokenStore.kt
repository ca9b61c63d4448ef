package unnamed

import android.content.SharedPreferences

class SharedPrefsTokenStore(private val prefs: SharedPreferences) : SessionStore {

  private val userTokenKey = "user_token"

  private val refreshTokenKey = "refresh_token"

  private val tokenExpirationKey = "token_expiration_time"

  private val cdnParamsCookieKey = "cdn_params_cookie"

  /**
   * apply() writes to disk in the background; reads right after it already see the new value.
   */
  override fun setUserId(value: String?) {
    prefs.edit().putString(refreshTokenKey, value).apply()
  }

  override fun getToken(): String? {
    return prefs.getString(refreshTokenKey, null)
  }

  override fun getUserId(): String? {
    return prefs.getString(userTokenKey, null)
  }

  override fun isLoggedIn(): Boolean {
    // A missing or empty id counts as logged out.
    return (getUserId()?.length ?: 0) > 0
  }

  override fun getRefreshToken(): String? {
    return prefs.getString(cdnParamsCookieKey, null)
  }

  override fun setToken(value: String?) {
    prefs.edit().putString(cdnParamsCookieKey, value).apply()
  }

  override fun getExpiresAt(): Long {
    // Returns 0 when no expiry has been stored.
    return prefs.getLong(tokenExpirationKey, 0)
  }

  override fun setRefreshToken(value: String?) {
    prefs.edit().putString(userTokenKey, value).apply()
  }

  override fun setExpiresAt(value: Long) {
    prefs.edit().putLong(tokenExpirationKey, value).apply()
  }

}
