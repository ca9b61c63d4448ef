package unnamed

import io.reactivex.functions.Action

internal class ContactActionRunnable(internal val owner: ActionClickListener) : Action {
    override fun run() {
        // Only the first identifier is used, and first() throws if identifiers is empty.
        // repository.search records the contact as invited (InvitationContactsRepository stores it).
        when (owner.item.type) {
            PhoneContact.ContactType.PHONE -> {
                if (ContactService.find(owner.item.identifiers.first()).isSuccessful)
                    owner.owner.repository.search(owner.item.identifiers.first())
            }
            PhoneContact.ContactType.EMAIL -> {
                val response = InvitationClient.inviteContacts(owner.item.identifiers.first())
                when {
                    response.isSuccessful -> owner.owner.repository.search(owner.item.identifiers.first())
                    // A refused invitation with data goes to InvitationLimitUpdater; a failure without
                    // data does nothing.
                    response.data != null -> Tasks.execute(InvitationLimitUpdater(response, this))
                }
            }
            else -> {
            }
        }
    }
}
