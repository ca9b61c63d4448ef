package unnamed

internal object ThrowableLogger7 : Function1<Throwable, Unit> {
    /**
     * Passes every throwable to Zpa.b.
     */
    public override fun invoke(throwable: Throwable) = Zpa.b(throwable)
}
