package unnamed

object ErrorLogger2 : ValueConsumer<Throwable> {

  /**
   * Passes a possibly null throwable straight to Logger; nothing else happens.
   */
  override fun accept(t: Throwable?) {
    Logger.e(t)
  }

}
