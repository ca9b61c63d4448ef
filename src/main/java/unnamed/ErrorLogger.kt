package unnamed

internal object ErrorLogger : Sfa<Throwable> {
    override fun accept(t: Throwable) {
        // Logs and swallows the error; nothing is rethrown or shown.
        Zpa.b(t)
    }
}
