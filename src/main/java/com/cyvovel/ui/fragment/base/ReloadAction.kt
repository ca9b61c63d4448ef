package com.cyvovel.ui.fragment.base

/**
 * Wraps owner.onRefresh as a no-argument function.
 */
internal class ReloadAction(private val owner: BaseFeedFragment) : Function0<Unit> {
  override fun invoke() {
    owner.onRefresh()
  }
}
