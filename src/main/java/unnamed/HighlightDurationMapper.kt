package unnamed

import io.reactivex.functions.Function

/**
 * Holds the snapshot back for durationMs (0 passes it on at once), so the highlight appears after
 * the screen's own animation. Runs on the background scheduler of the highlight chain.
 */
internal class HighlightDurationMapper(private val durationMs: Int) : Function<BitmapImageHolder, BitmapImageHolder> {
    override fun apply(holder: BitmapImageHolder): BitmapImageHolder {
        if (durationMs > 0) Thread.sleep(durationMs.toLong())
        return holder
    }
}
