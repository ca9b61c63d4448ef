package unnamed

internal object DefaultInstanceSupplier : () -> Ifa {

  /**
   * Returns a new Ifa on every call, never a shared one.
   */
  override fun invoke() = Ifa()
}
