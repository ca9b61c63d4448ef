package unnamed;

import com.cyvovel.model.entity.User;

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

    /** A row for a user of the server lists (process() must have run for the avatar). */
    public static ContactItem fromUser(User user) {
        return new ContactItem(user.getId(), user.getName(), user.userAvatar);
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
