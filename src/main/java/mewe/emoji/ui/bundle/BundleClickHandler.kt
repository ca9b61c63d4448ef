/*
 * Handles a bundle click. The bundle named "emoji_byu_bundles" only triggers storeClicked. Any
 * other bundle is selected first, then reported to the optional delegate and then to
 * bundleClicked.
 */
package mewe.emoji.ui.bundle

import unnamed.EmojiBundle

class BundleClickHandler(private val switcher: EmojiBundleSwitcher) : EmojiBundleSwitcher.BundleClickListener {
    override fun onBundleClick(bundle: EmojiBundle) {
        if (bundle.name != "emoji_byu_bundles") {
            switcher.setSelected(bundle)
            switcher.bundleSwitcherClickListenerDelegate?.onBundleClick(bundle)
            switcher.bundleClicked.invoke(bundle)
        } else {
            switcher.storeClicked.invoke()
        }
    }
}
