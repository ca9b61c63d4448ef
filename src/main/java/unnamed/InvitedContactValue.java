/*
 * Immutable contact row holding a row id, a value and a group id, with value-based equality
 * against any ThreadStateHolder.
 */
package unnamed;

final class InvitedContactValue extends ThreadStateHolder {
    private final long rowId;
    private final String contactValue;
    private final String contactGroupId;

    /**
     * Rejects a null value or groupId with NullPointerException, which lets equals, hashCode and
     * toString use them without null checks.
     */
    InvitedContactValue(long rowId, String contactValue, String contactGroupId) {
        this.rowId = rowId;
        if (contactValue == null) {
            throw new NullPointerException("Null value");
        } else {
            this.contactValue = contactValue;
            if (contactGroupId == null) {
                throw new NullPointerException("Null groupId");
            } else {
                this.contactGroupId = contactGroupId;
            }
        }
    }

    @Override
    public long _id() {
        return rowId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Compares through the ThreadStateHolder accessors, so it can equal another
            // implementation that holds the same three values.
            if (o instanceof ThreadStateHolder) {
                ThreadStateHolder fq = (ThreadStateHolder)o;
                return rowId == fq._id() && contactValue.equals(fq.value()) && contactGroupId.equals(fq.groupId());
            } else {
                return false;
            }
        }
    }

    @Override
    public String groupId() {
        return contactGroupId;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long into an int by xoring its high and low halves: rowId 0x100000005 gives 1
        // ^ 5 = 4. Each field is mixed in by multiplying by 1000003 and then xoring.
        h ^= (int)(rowId >>> 32 ^ rowId);
        h *= 1000003;
        h ^= contactValue.hashCode();
        h *= 1000003;
        h ^= contactGroupId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "InvitedContact{_id=" + rowId + ", value=" + contactValue + ", groupId=" + contactGroupId + "}";
    }

    @Override
    public String value() {
        return contactValue;
    }
}
