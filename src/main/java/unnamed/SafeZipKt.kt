package unnamed

import io.reactivex.Single

import kotlin.Pair

/**
 * Zips both singles, carrying each one's error alongside its value instead of failing the zip.
 */
@Suppress("UNCHECKED_CAST")
fun <T, K> Single<T>.safeZip(second: Single<K>): Single<Pair<T, K>> {
    val zipper = PairZipperProvider.INSTANCE
    return this.c(ToPairMapper.INSTANCE).d(ErrorToPairMapper.INSTANCE)
            .a(second.c(PairWrapper.INSTANCE).d(ErrorPairMapper.INSTANCE), zipper.invoke())
            .c(ResultPairUnwrapper.INSTANCE) as Single<Pair<T, K>>
}
