package unnamed

import com.cyvovel.model.entity.InvitationRowData

/**
 * Orders phone contacts to invite by name, ignoring case; contacts without a name come first.
 */
class InvitationContactComparator : Comparator<InvitationRowData> {
    override fun compare(p0: InvitationRowData, p1: InvitationRowData) =
        compareValues(p0.data.name?.toLowerCase(), p1.data.name?.toLowerCase())
}
