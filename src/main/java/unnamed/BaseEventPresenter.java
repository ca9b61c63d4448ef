package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;

import java.util.List;

/**
 * Base of the edit form of an existing event: the form starts from the event, and saving sends
 * the changed event (PUT event2/{id}).
 */
public abstract class BaseEventPresenter extends EventSettings {
    protected Event event;

    public BaseEventPresenter(Activity activity, Event event, Group group) {
        super(activity, group);
        this.event = event;
        this.eventType = event.eventType;
        // AbstractEventForm sends allDay as the moderated flag and notify as everyoneCanInvite.
        this.allDay = event.moderated;
        this.notify = event.everyoneCanInvite;
        this.recurrence = event.recurrence;
        this.reminder = EventReminder.fromMinutes(event.reminder);
    }

    /** Switches of the edit form. */
    protected abstract List<RecurrenceSnapshot.Switcher> getSwitchers();

    /** A switch (its Switcher id) was toggled. */
    public abstract void onSwitchToggled(int switcherId, boolean checked);

    /** Validates and saves; a result code of EventSettings. */
    public abstract int saveEvent(RecurrenceUploadData data);

    @Override
    public RecurrenceSnapshot createSettings() {
        RecurrenceSnapshot snapshot = new RecurrenceSnapshot();
        snapshot.title = event.name;
        snapshot.titleRes = R.string.common_save;
        snapshot.toolbarColor = color;
        snapshot.name = event.name;
        snapshot.description = event.description;
        snapshot.location = event.location;
        snapshot.repeatText = "";
        snapshot.reminder = event.reminder;
        snapshot.allDay = event.allDay;
        snapshot.startMillis = event.startDate;
        snapshot.endMillis = event.endDate;
        snapshot.switchers.addAll(getSwitchers());
        return snapshot;
    }

    @Override
    public void setPermissionFlag(int id, boolean checked) {
        onSwitchToggled(id, checked);
    }

    @Override
    public int submitEvent(RecurrenceUploadData uploadData) {
        return saveEvent(uploadData);
    }

    /** Uploads the newly picked picture (or takes the default avatar) and returns its id or URL. */
    protected String saveImage(RecurrenceUploadData data) {
        return avatarUrlFor(data);
    }

    /** The event JSON of the edited form, with the given image. */
    protected String buildPath(RecurrenceUploadData data, String imageId) {
        return new Gson().toJson(toNetworkItem(data, imageId).event);
    }
}
