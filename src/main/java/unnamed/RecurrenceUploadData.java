package unnamed;

import com.cyvovel.model.entity.CommunityAvatar;

/**
 * What the event form submits: the entered fields, the chosen image or avatar, and the group or
 * event it belongs to.
 */
public class RecurrenceUploadData {
    public String name;
    public String description;
    public String location;
    public String groupId;
    public String eventId;
    public long startMillis;
    public long endMillis;
    public boolean allDay;
    /** True when a local image was picked; imageUrl is its path. */
    public boolean hasImage;
    public String imageUrl;
    public CommunityAvatar avatar;
    public boolean submitted;
}
