/*
 * Builds an InvitationPresenter for an invite screen. It wires the view to the component's data
 * provider and sending callback, plus a contacts repository bound to the given database and group
 * id. Each createLoader call creates a new presenter and a new repository.
 */
package unnamed

import com.cyvovel.component.phoneContactsInvitation.InvitationContactsRepository
import com.cyvovel.component.phoneContactsInvitation.InvitationPresenter
import com.cyvovel.component.phoneContactsInvitation.InviteComponent
import com.cyvovel.component.phoneContactsInvitation.InvitePresenter
import com.cyvovel.component.phoneContactsInvitation.InviteView

class InvitationLoaderProvider(private val view: InviteView,
                               private val factory: InviteComponent,
                               private val groupId: String) {
    fun createLoader(db: com.squareup.sqlbrite2.BriteDatabase): InvitePresenter {
        return InvitationPresenter(view, factory.dataProvider, factory.sendingCallback,
                InvitationContactsRepository(db, groupId))
    }
}
