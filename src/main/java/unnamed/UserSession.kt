package unnamed

/** The signed-in session, for code that needs its access token (e.g. streamed audio URLs). */
object UserSession {
    @JvmStatic
    val current
        get() = AuthManager.session
}
