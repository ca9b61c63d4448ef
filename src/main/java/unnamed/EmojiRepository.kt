/*
 * Groups emoji bundles from the data store into a default list, a fixed featured list and a
 * combined list, and searches emoji keys across them. A blank search returns the recent emojis.
 * Otherwise every allowed bundle is matched by name, and searchAsync runs the same search off the
 * main thread.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EmojiRepository(private val emojiDataStore: EmojiDataStore, private val emojiRecentsManager: RecentEmojiList, internal val emojiStoreResolver: ActivityHelper) {

    fun defaultBundles(): List<EmojiBundle> {
        // Throws if the store has no "default" bundle; the same holds for each featured name
        // below.
        return listOf(emojiDataStore.bundles.get("default")!!)
    }

    fun featuredBundles(): List<EmojiBundle> =
            mutableListOf<EmojiBundle>(
                    emojiDataStore.bundles.get("sausage")!!,
                    emojiDataStore.bundles.get("heart")!!,
                    emojiDataStore.bundles.get("poop")!!,
                    emojiDataStore.bundles.get("monkey")!!,
                    emojiDataStore.bundles.get("alien")!!,
                    emojiDataStore.bundles.get("dog")!!,
                    emojiDataStore.bundles.get("cat")!!,
                    emojiDataStore.bundles.get("panda")!!,
                    emojiDataStore.bundles.get("peace-sign")!!,
                    emojiDataStore.bundles.get("breads")!!,
                    emojiDataStore.bundles.get("planets")!!,
                    emojiDataStore.bundles.get("tacos")!!,
                    emojiDataStore.bundles.get("bees")!!,
                    emojiDataStore.bundles.get("blobs")!!
            ).apply {
                // Reorders the featured bundles with PinnedFirstComparator, which is given this
                // repository.
                sortWith(PinnedFirstComparator<EmojiBundle>(this@EmojiRepository))
            }

    fun allBundles(): List<EmojiBundle> {
        // The allowed-name filter applies only to the featured bundles, so the default bundle is
        // always included.
        return defaultBundles() + featuredBundles()
                .filter { emojiStoreResolver.isAllowed(it.name) }
    }

    internal fun filterEmojis(filter: String): List<EmojiKey> {
        val result = ArrayList<EmojiKey>()

        // A blank or whitespace-only filter skips matching and returns a copy of the recent
        // emojis.
        if (filter.isBlank()) {
            result.addAll(emojiRecentsManager)
            return result
        }

        val bundles = allBundles()
        for (bundle in bundles) {
            // Matching ignores case and checks both the short name and each duplicate name; a key
            // found in several bundles is added once per bundle.
            val filtered = bundle.emojiKeys.filter {
                (it.shortName.contains(filter, true)
                        || it.getDuplicates().any { dup -> dup.contains(filter, true) })
            }
            result += filtered
        }
        return result
    }

    fun searchAsync(search: String): Single<List<EmojiKey>> {
        // Runs on Rx's single shared background thread and delivers the result on the Android main
        // thread.
        return Single.fromCallable(EmojiListLoader(this, search))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
