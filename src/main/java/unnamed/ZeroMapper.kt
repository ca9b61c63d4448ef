package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * The Int argument is ignored; every input maps to Completable.complete().
 */
internal object ZeroMapper : Function<Int, CompletableSource> {
    override fun apply(it: Int): Completable = Completable.complete()
}
