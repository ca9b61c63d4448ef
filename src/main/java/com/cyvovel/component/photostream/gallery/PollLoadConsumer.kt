/*
 * Processes each received poll, then rewrites every stored post with the given poll id, replacing
 * its poll data with the poll's question, votes, closed and voted state, image-option flag, end
 * and options. Each option is mapped to an entity tied to that post's id and refpost flag.
 */
package com.cyvovel.component.photostream.gallery

import com.cyvovel.model.entity.poll.Poll
import unnamed.PostMapper
import io.reactivex.functions.Consumer

internal class PollLoadConsumer<T>(private val pollId: String, private val loader: GalleryPresenter) : Consumer<Poll> {

    override fun accept(poll: Poll) {
        // process runs before any field is read, so the stored values reflect its result.
        poll.process()
        for (dbPost in loader.postDataSource.getPostById(pollId)) {
            loader.postDataSource.replacePollPostWithQuestion(
                dbPost.id(),
                dbPost.inProfile(),
                dbPost.hashTag(),
                dbPost.isRefpost,
                poll.question,
                poll.votes,
                poll.closed,
                poll.voted,
                poll.containsImageOptions,
                poll.ends,
                poll.options.map { option ->
                    PostMapper.pollOptionToEntity(option, dbPost.id(), dbPost.isRefpost)
                }
            )
        }
    }
}
