package unnamed

internal class DelayedRefreshRunnable(private val switchLambda: EmojiBundleSwitchLambda) :
  Runnable {

  /**
   * When run, refreshes the owner's content view.
   */
  override fun run() {
    switchLambda.owner.binding.contentView.refresh()
  }
}
