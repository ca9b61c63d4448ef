/*
 * Maps an activity result to the EmojiKey under the "emoji" extra. It throws IllegalStateException
 * when the result failed, has no extras or lacks that key.
 */
package unnamed

import io.reactivex.functions.Function

internal object EmojiKeyExtractor : Function<ActivityResultHub.RequestResult, EmojiKey> {
    override fun apply(r: ActivityResultHub.RequestResult): EmojiKey {
        val intent = r.data
        val extras = intent?.extras

        return if (r.isSuccess && extras != null && extras.containsKey("emoji")) {
            return extras.get("emoji")!! as EmojiKey
        } else throw IllegalStateException()
    }
}
