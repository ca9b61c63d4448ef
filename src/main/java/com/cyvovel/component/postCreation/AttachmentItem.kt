/*
 * Holds one attachment: an integer type plus whichever optional payload fits it, with alternate
 * names for some fields.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.sqlite.model.PostMedia

import unnamed.LinkData

data class AttachmentItem(
    val type: Int,
    val metaData: String? = null,
    val linkData: LinkData? = null,
    val giphyLink: GiphyLink? = null,
    val entry: MediaEntry? = null,
    val postMedia: PostMedia? = null,
    val pollItem: NewPollItem? = null,
    val flag: Boolean? = null
) {
    // The presenter's names for the same fields.
    val id: Int get() = type
    val text: String? get() = metaData
    val links: LinkData? get() = linkData
    val mediaEntry: MediaEntry? get() = entry
    val poll: NewPollItem? get() = pollItem

    companion object {
        /**
         * Mirrors the constructor under the alternate parameter names, so a call such as
         * AttachmentItem(id = 1, text = ...) resolves here and builds the same data class;
         * giphyLink, postMedia and flag keep their names.
         */
        operator fun invoke(id: Int, text: String? = null, links: LinkData? = null, giphyLink: GiphyLink? = null,
                            mediaEntry: MediaEntry? = null, postMedia: PostMedia? = null, poll: NewPollItem? = null,
                            flag: Boolean? = null) =
                AttachmentItem(id, text, links, giphyLink, mediaEntry, postMedia, poll, flag)
    }
}
