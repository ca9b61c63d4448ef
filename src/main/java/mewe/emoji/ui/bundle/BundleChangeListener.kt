/*
 * Turns a bundle click into an inverse-binding change signal and ignores which bundle was clicked.
 */
package mewe.emoji.ui.bundle

import android.databinding.InverseBindingListener

import unnamed.EmojiBundle

class BundleChangeListener(private val listener: InverseBindingListener) : EmojiBundleSwitcher.BundleClickListener {
    override fun onBundleClick(bundle: EmojiBundle) {
        listener.onChange()
    }
}
