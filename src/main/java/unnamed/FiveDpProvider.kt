/*
 * Returns ScreenUtils.dpToPx(5.0f), recomputed on every invocation rather than cached.
 */
package unnamed

internal object FiveDpProvider : () -> Int {

    override fun invoke(): Int {
            return ScreenUtils.dpToPx(5.0f)
    }
}
