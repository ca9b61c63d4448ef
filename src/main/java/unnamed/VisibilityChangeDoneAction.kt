package unnamed

import io.reactivex.functions.Consumer

/** A post's visibility change went through; the feed refresh already ran in doOnSuccess. */
object VisibilityChangeDoneAction : Consumer<Any?> {
    override fun accept(result: Any?) {}
}
