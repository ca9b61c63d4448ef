package unnamed

internal object ErrorLogger3 : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        // Every throwable goes to Zpa.b, and none is rethrown.
        Zpa.b(it)
    }
}
