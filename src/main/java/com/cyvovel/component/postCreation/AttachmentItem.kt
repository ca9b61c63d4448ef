package com.cyvovel.component.postCreation

import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.sqlite.model.PostMedia

import unnamed.LinkData

/**
 * type is matched against PostActionIds values. AttachmentData reads entry for photo-type items.
 */
data class AttachmentItem(
    val type: Int,
    val metaData: String? = null,
    val linkData: LinkData? = null,
    val giphyLink: GiphyLink? = null,
    val entry: MediaEntry? = null,
    val postMedia: PostMedia? = null,
    val pollItem: NewPollItem? = null,
    val flag: Boolean? = null
)
