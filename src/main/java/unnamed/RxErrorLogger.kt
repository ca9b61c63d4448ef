package unnamed

internal object RxErrorLogger : Sfa<Throwable> {
  /**
   * Single shared handler; every error is passed on to Zpa.b.
   */
  override fun accept(err: Throwable?) {
    Zpa.b(err)
  }
}
