/*
 * On each call, supplies the window background colour resolved from the adapter view's theme.
 */
package unnamed

private class WindowBackgroundColorProvider(private val owner: PhotoStreamAdapter) : () -> Int {
    override fun invoke(): Int = ViewStyler.resolveAttrColor(owner.view.context, android.R.attr.windowBackground)
}
