/*
 * Supplies the pixel size of one dp through DpConverter.
 */
package unnamed

internal object DpToPixelsLambda : () -> Int {
	override fun invoke(): Int = DpConverter.dpToPx(1.0f)
}
