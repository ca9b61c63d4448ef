package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the event form settings (new group event, new contacts event, event edit): the parts of
 * RecurrencePickerView that AbstractEventForm leaves open, mapped onto the settings hooks, and the
 * create request. Result codes of submit: 13 name missing, 11 saved, 10 failed.
 */
public abstract class EventSettings extends AbstractEventForm {
    /** "Create post in group" of a new group event. */
    protected boolean allowPosting;
    /** Whether the form fields may be edited (applyEditable passes the presenter's flag). */
    protected boolean editable = true;

    public EventSettings(Activity activity, Group group) {
        super(activity, group);
    }

    /** The form's initial state. */
    public abstract RecurrenceSnapshot createSettings();

    /** A switch of the form (its Switcher id) was toggled. */
    public abstract void setPermissionFlag(int id, boolean checked);

    /** Validates and sends the form; one of the result codes above. */
    public abstract int submitEvent(RecurrenceUploadData uploadData);

    /** Switches shown after the regular ones; none unless a subclass adds some. */
    public List<RecurrenceSnapshot.Switcher> getExtraSections() {
        return new ArrayList<>();
    }

    /** How many pictures the form may attach besides the cover. */
    public int getMaxMediaCount() {
        return 0;
    }

    /** Event types offered in the type popup (none: the type is fixed). */
    public List<RecurrenceSnapshot.TypeItem> getEventTypes() {
        return new ArrayList<>();
    }

    /** Label of the current event type. */
    public int getDefaultTypeLabel() {
        return R.string.event_text_type_private;
    }

    @Override
    public RecurrenceSnapshot getSettings() {
        RecurrenceSnapshot snapshot = createSettings();
        snapshot.switchers.addAll(getExtraSections());
        return snapshot;
    }

    @Override
    public void setOptionChecked(int id, boolean checked) {
        setPermissionFlag(id, checked);
    }

    @Override
    public int submit(RecurrenceUploadData item) {
        return submitEvent(item);
    }

    @Override
    public List<RecurrenceSnapshot.TypeItem> getItems() {
        return getEventTypes();
    }

    @Override
    public int getTypeLabel() {
        return getDefaultTypeLabel();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.editable = enabled;
    }

    /** The event JSON of the form data; the picked picture is uploaded first (its id, or a default avatar URL). */
    protected String buildEventJson(RecurrenceUploadData data) {
        return new Gson().toJson(toNetworkItem(data, avatarUrlFor(data)).event);
    }

    /** POSTs a new event to the event2 API: 11 when the server returns it, 10 otherwise. */
    protected int createEvent(String eventJson) {
        ApiResponse<Event> response = ApiClient.postWithBody(HostConfig.getApiV2Url() + "/event2", eventJson, Event.class);
        return response.hasValidData() ? 11 : 10;
    }

    /** One switch row of the form. */
    protected static RecurrenceSnapshot.Switcher switcher(int id, int labelRes, boolean checked) {
        RecurrenceSnapshot.Switcher switcher = new RecurrenceSnapshot.Switcher();
        switcher.id = id;
        switcher.labelRes = labelRes;
        switcher.checked = checked;
        return switcher;
    }
}
