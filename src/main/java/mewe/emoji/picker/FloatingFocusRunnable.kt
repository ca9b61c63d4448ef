/*
 * When run, requests focus on the floating picker's bundle switcher through RequestFocusAction,
 * reaching the switcher via the outer handler.
 */
package mewe.emoji.picker

import mewe.emoji.ui.bundle.RequestFocusAction

internal class FloatingFocusRunnable(private val outer: FloatingBundleHandler): Runnable {
    override fun run() {
        val switcher = outer.picker.binding.emojiBundleSwitcher
        RequestFocusAction(switcher, switcher.context).invoke()
    }
}
