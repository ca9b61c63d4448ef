/*
 * Maps emoji bundle keys to localized display names taken from string resources. Any key without a
 * branch is returned unchanged as its own display name.
 */
package unnamed

import android.content.Context
import mewe.emoji.R

class EmojiBundleNames(private val context: Context) {
    /**
     * Matching is exact and case-sensitive: "Panda" or "peace_sign" fall through to else and are
     * shown as written. A new bundle needs both a branch here and a string resource, or users see
     * the raw key.
     */
    fun getBundleDisplayName(bundleName: String): String {
        return when (bundleName) {
            "planets" -> context.getString(R.string.emoji_bundle_displayable_name_planets)
            "breads" -> context.getString(R.string.emoji_bundle_displayable_name_breads)
            "peace-sign" -> context.getString(R.string.emoji_bundle_displayable_name_peace_sign)
            "sausage" -> context.getString(R.string.emoji_bundle_displayable_name_sausage)
            "tacos" -> context.getString(R.string.emoji_bundle_displayable_name_tacos)
            "heart" -> context.getString(R.string.emoji_bundle_displayable_name_heart)
            "panda" -> context.getString(R.string.emoji_bundle_displayable_name_panda)
            "blobs" -> context.getString(R.string.emoji_bundle_displayable_name_blobs)
            "alien" -> context.getString(R.string.emoji_bundle_displayable_name_alien)
            "poop" -> context.getString(R.string.emoji_bundle_displayable_name_poop)
            "bees" -> context.getString(R.string.emoji_bundle_displayable_name_bees)
            "dog" -> context.getString(R.string.emoji_bundle_displayable_name_dog)
            "cat" -> context.getString(R.string.emoji_bundle_displayable_name_cat)
            "monkey" -> context.getString(R.string.emoji_bundle_displayable_name_monkey)
            else -> bundleName
        }
    }
}
