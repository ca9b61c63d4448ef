package unnamed

import com.cyvovel.component.postCreation.PagePostCreationConfig
import com.cyvovel.component.postCreation.PostCreationEventDestination
import com.cyvovel.component.postCreation.PostCreationModel
import com.cyvovel.component.postCreation.PostCreationModelContract
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group

class PostCreationFactory {

    companion object {

        /**
         * A page destination wins when both page id and page name are set, even if an event is
         * given. Otherwise an event gives an event destination, and without one the plain group
         * model is used.
         */
        fun create(group: Group, event: Event?, pageId: String?, pageName: String?): PostCreationModelContract {
            return if (pageId != null && pageName != null) {
                PagePostCreationConfig(pageId, pageName)
            } else  if (event != null) {
                PostCreationEventDestination(group, event)
            } else {
                PostCreationModel(group)
            }
        }
    }

}
