package unnamed

class AuthSession(
        private val authData: SessionStore,
        private val statisticSharedPrefs: ReportPrefs) {

    /**
     * Always reports zero, whatever either store holds.
     */
    val count: Int
        get() = 0


    fun reset() {

    }

    /**
     * Like count and reset, keeps no statistics.
     */
    fun logRegistration() {
    }
}
