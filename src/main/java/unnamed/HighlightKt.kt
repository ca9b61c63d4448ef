package unnamed

import android.view.View

/**
 * Builds the highlight through a HighlightCallable bound to this view.
 */
fun View.createHighlight(): zfa<BitmapImageHolder> = zfa.b(HighlightCallable(this))
