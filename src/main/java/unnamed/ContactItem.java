package unnamed;

/**
 * A row of the invite-members list: one user and whether the row is ticked. "Selected" (as the
 * invite screen calls it) is the same flag as checked.
 */
public class ContactItem {
    public String userId;
    public String name;
    public String avatarUrl;
    public boolean checked;

    public ContactItem(String userId, String name, String avatarUrl) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    /** The user's id (same as userId). */
    public String getId() {
        return userId;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        checked = selected;
    }
}
