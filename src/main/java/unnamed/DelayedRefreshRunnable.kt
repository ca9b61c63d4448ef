package unnamed

internal class DelayedRefreshRunnable(private val switchLambda: EmojiBundleSwitchLambda) :
  Runnable {

  /**
   * When run, lays the owner's picker out again at its current height.
   */
  override fun run() {
    switchLambda.owner.refresh()
  }
}
