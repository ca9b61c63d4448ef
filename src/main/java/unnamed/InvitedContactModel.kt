/*
 * Gives the InvitedContact row accessors from three private fields, and exposes a query and a
 * mapper built around a creator lambda that makes rows of this class.
 */
package unnamed

/**
 * One row of INVITED_CONTACT: a contact value already invited to a group.
 */
data class InvitedContactModel(
    private val id: Long,
    private val contact: String,
    private val group: String
) : InvitedContact {

    override fun _id(): Long = id

    override fun value(): String = contact

    override fun groupId(): String = group

    companion object {
        @JvmField
        val QUERY = InvitedContact.InvitedContactQuery<InvitedContactModel>(
            InvitedContact.InvitedContactCreator { id, contact, groupId -> InvitedContactModel(id, contact, groupId) })

        /**
         * MAPPER is built from QUERY, so QUERY must stay declared above it; companion properties
         * are set in order.
         */
        @JvmField
        val MAPPER = InvitedContact.InvitedContactMapper(QUERY)
    }
}
