package unnamed

import com.cyvovel.model.entity.HashTag
import com.cyvovel.model.entity.Mention

/** The suggestions for the text at the cursor: hashtags, mentions, and the hashtag as converted. */
class Result3 {
    @JvmField
    var hashTags: List<HashTag>? = null

    @JvmField
    var mentions: MutableList<Mention>? = null

    @JvmField
    var converted: String? = null
}
