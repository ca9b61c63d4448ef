/*
 * Operations the presenter calls to drive the post-creation screen: showing destinations, text,
 * post type, tags and header data, hiding an element by id, and closing.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.ui.component.postDestination.PostDestination

interface PostCreationView {

    fun showDestinations(destinations: List<PostDestination>)

    fun showText(text: String)

    fun showPostType(item: AttachmentItem)

    fun showTags(tags: List<Int>)

    fun showDestination(info: InitialData)

    fun close()

    fun hide(id: Int)

}
