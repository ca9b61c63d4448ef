/*
 * Data-binding adapters for the bundle switcher and for plain views. "selected" is a two-way
 * attribute: the setter pushes a position into the switcher, and the getter reads it back. The
 * binding learns when to read it back through the listener installed for "selectedAttrChanged".
 */
package mewe.emoji.ui.bundle

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import android.view.View

@InverseBindingAdapter(attribute = "selected")
fun getBundleSelected(view: EmojiBundleSwitcher): Int = view.getSelected()

@BindingAdapter("selected")
fun setBundleSelected(view: EmojiBundleSwitcher, position: Int) {
    view.setSelected(position)
}

/**
 * False maps to GONE, not INVISIBLE, so a hidden view also gives up its layout space.
 */
@BindingAdapter("android:visibility")
fun setVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("android:onTouch")
fun setTouchListener(view: View, listener: View.OnTouchListener?) {
    view.setOnTouchListener(listener)
}

/**
 * Wraps the binding's listener as the switcher's click delegate, so each bundle click tells the
 * binding to re-read "selected".
 */
@BindingAdapter("selectedAttrChanged")
fun setBundleChangeListener(view: EmojiBundleSwitcher, attrChange: InverseBindingListener) {
    view.bundleSwitcherClickListenerDelegate = BundleChangeListener(attrChange)
}
