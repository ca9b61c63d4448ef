/*
 * PostCreationView whose every callback does nothing and ignores its arguments. It can be passed
 * wherever a PostCreationView is required but no UI should react to post creation events.
 */
package unnamed

import com.cyvovel.component.postCreation.AttachmentItem
import com.cyvovel.component.postCreation.InitialData2
import com.cyvovel.component.postCreation.PostCreationView
import com.cyvovel.ui.component.postDestination.PostDestination

class PostCreationEmptyListener : PostCreationView {
    override fun showPostType(attachmentItem: AttachmentItem) {}

    override fun showDestination(initialData: InitialData2) {}

    override fun hide(id: Int) {}

    override fun close() {}

    override fun showDestinations(destinationItems: List<PostDestination>) {}

    override fun showText(textPlain: String) {}

    override fun showTags(actions: List<Int>) {}
}
