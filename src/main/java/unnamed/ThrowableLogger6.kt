package unnamed

/**
 * Passes each throwable to Zpa.a, usable as a plain function.
 */
internal object ThrowableLogger6 : (Throwable) -> Unit {
	fun accept(throwable: Throwable) = Zpa.a(throwable)
	override fun invoke(throwable: Throwable) = accept(throwable)
}
