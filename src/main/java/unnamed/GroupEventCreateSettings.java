/*
 * Settings for creating a new event in a group. It starts with posting allowed, everyone invited
 * and a private event type. createSettings renders a blank form whose two switchers show the
 * current flags. setPermissionFlag updates those flags by switcher ID, and submitEvent merges them
 * with the group's ID into the JSON payload before calling createEvent.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

public class GroupEventCreateSettings extends EventSettings {

    private boolean inviteEveryone;

    public GroupEventCreateSettings(Activity activity, Group group) {
        super(activity, group);
        allowPosting = true;
        inviteEveryone = true;
        eventType = "private";
    }

    @Override
    public RecurrenceSnapshot createSettings() {
        RecurrenceSnapshot settings = new RecurrenceSnapshot();
        settings.toolbarColor = color;
        settings.titleRes = R.string.common_create;
        settings.title = activity.getString(R.string.events_label_create_event);
        settings.name = "";
        settings.description = "";
        settings.location = "";
        settings.eventTypeRes = R.string.event_text_type_private;
        settings.reminder = reminder.getMinutes();
        settings.switchers = buildGroupPermissions();
        settings.repeatText = "";
        return settings;
    }

    private List<RecurrenceSnapshot.Switcher> buildGroupPermissions() {
        List<RecurrenceSnapshot.Switcher> permissions = new ArrayList<>();

        RecurrenceSnapshot.Switcher createPostPermission = new RecurrenceSnapshot.Switcher();
        createPostPermission.checked = allowPosting;
        createPostPermission.labelRes = R.string.events_label_create_post_in_group;
        // IDs 112 and 113 must match the cases in setPermissionFlag; changing one here silently
        // stops that switch from updating its flag.
        createPostPermission.id = 112;
        createPostPermission.enabled = true;
        permissions.add(createPostPermission);
        RecurrenceSnapshot.Switcher inviteEveryonePermission = new RecurrenceSnapshot.Switcher();
        inviteEveryonePermission.checked = inviteEveryone;
        inviteEveryonePermission.labelRes = R.string.events_label_invite_everyone_in_group;
        inviteEveryonePermission.id = 113;
        inviteEveryonePermission.enabled = true;
        permissions.add(inviteEveryonePermission);

        return permissions;
    }

    @Override
    public List<RecurrenceSnapshot.Switcher> getExtraSections() {
        // Group creation adds no extra sections; a new mutable list is returned on each call.
        List<RecurrenceSnapshot.Switcher> sections = new ArrayList<>();
        return sections;
    }

    @Override
    public void setPermissionFlag(int id, boolean checked) {
        // IDs other than 112 and 113 are ignored.
        switch (id) {
            // create post in group
            case 112:
                allowPosting = checked;
                break;

            // invite everyone in group
            case 113:
                inviteEveryone = checked;
                break;
        }
    }

    @Override
    public int submitEvent(RecurrenceUploadData uploadData) {

        // 13: missing title
        if (TextUtils.isEmpty(uploadData.name)) {
            return 13;
        }
        // Flag values as last set through setPermissionFlag go into the payload; createEvent's
        // return code is passed back unchanged.
        String payload = EventJsonBuilder.withGroupSettings(
                buildEventJson(uploadData),
                group._id(),
                inviteEveryone, allowPosting);

        int error = createEvent(payload);
        return error;
    }

    @Override
    public int getMaxMediaCount() {
        return 0;
    }
}
