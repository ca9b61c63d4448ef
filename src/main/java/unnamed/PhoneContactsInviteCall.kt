/*
 * Callable that sends the given contacts through the owner host's interactor and returns the
 * response; a null response makes the !! throw.
 */
package unnamed

import com.cyvovel.component.phoneContactsInvitation.SendingModel
import java.util.concurrent.Callable

internal class PhoneContactsInviteCall(
    private val request: SendingModel,
    private val owner: InviteClickListener
) :
    Callable<ApiResponse<*>> {

    override fun call(): ApiResponse<*> {
        return owner.host.interactor.sendContacts(request)!!
    }

}
