package unnamed

import io.reactivex.functions.Action

internal class ContactActionRunnable(internal val owner: ActionClickListener) : Action {
    override fun run() {
        // Only the first identifier is used, and first() throws if identifiers is empty.
        when (owner.item.type) {
            PhoneContact.ContactType.PHONE -> {
                if (ContactService.find(owner.item.identifiers.first()).isSuccessful)
                    owner.owner.repository.invite(owner.item.identifiers.first())
            }
            PhoneContact.ContactType.EMAIL -> {
                val response = GroupMembersApi2.lookupByEmail(owner.item.identifiers.first())
                when {
                    response.isSuccessful -> owner.owner.repository.invite(owner.item.identifiers.first())
                    // A failed lookup with data goes to InvitationLimitUpdater; a failure without
                    // data does nothing.
                    response.data != null -> Tasks.execute(InvitationLimitUpdater(response, this))
                }
            }
            else -> {
            }
        }
    }
}
