/*
 * Maps each media in a MultiPhotoItems to a PostMedia entity in input order, and gives each entity
 * the post's id, profile flag and hashtag.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.model.entity.MultiPhotoItems
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import io.reactivex.functions.Function
import unnamed.PostMapper

internal class MediaToPostMediaMapper(private val post: Post) : Function<MultiPhotoItems, List<PostMedia>> {
	override fun apply(it: MultiPhotoItems): List<PostMedia> =
		it.medias.map {
			PostMapper.mediaToEntity(it, post.id(), post.inProfile(), post.hashTag(), false)
		}
}
