package unnamed

internal class ErrorPopupHandler(private val adapter: UserEmojiListAdapter) :
  Sfa<Throwable> {

  /**
   * On error only the progress is hidden; nothing happens when no activity is attached.
   */
  override fun accept(err: Throwable?) {
    adapter.baseActivity?.hideProgressSafely()
  }
}
