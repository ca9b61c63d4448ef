/*
 * Extension giving a deferred Single that runs HighlightCallable for this view on subscribe.
 */
package unnamed

import io.reactivex.Single

import android.view.View

fun View.createHighlight(): Single<BitmapImageHolder> = Single.fromCallable(HighlightCallable(this))
