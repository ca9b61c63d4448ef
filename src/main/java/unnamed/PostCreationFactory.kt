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
         * A page destination wins when both page name and owner id are set, even if an event is
         * given. Otherwise an event gives an event destination, and without one the plain group
         * model is used.
         */
        fun create(group: Group, event: Event?, pageName: String?, ownerId: String?): PostCreationModelContract {
            return if (pageName != null && ownerId != null) {
                PagePostCreationConfig(pageName, ownerId)
            } else  if (event != null) {
                PostCreationEventDestination(group, event)
            } else {
                PostCreationModel(group)
            }
        }
    }

}
