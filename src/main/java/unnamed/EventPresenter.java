package unnamed;

import android.app.Activity;

import com.cyvovel.model.entity.group.Group;

/**
 * Base of the new-event presenters: the event type (attending type) decides which option switches
 * show; options, submit and the initial state come from the subclass.
 */
public abstract class EventPresenter extends EventSettings {
    protected boolean nameEditable;
    protected boolean imageEditable;
    protected boolean dateHidden;
    /** The chosen attending type ("private" or the open type). */
    protected String attendingType;
    protected boolean postToHomeFeed;

    public EventPresenter(Activity activity, Group group) {
        super(activity, group);
    }

    /** The form's initial state. */
    public abstract RecurrenceSnapshot createEventState();

    /** Validates and creates the event; a result code of EventSettings. */
    public abstract int validateAndSubmit(RecurrenceUploadData recurrenceUploadData);

    /** An option switch (its Switcher id) was toggled. */
    public abstract void onOptionToggled(int itemType, boolean itemValue);

    /** Records the chosen type; returns which option switches show (none by default). */
    public boolean[] setAttendingType(String attendingType) {
        this.attendingType = attendingType;
        this.eventType = attendingType;
        return new boolean[0];
    }

    @Override
    public RecurrenceSnapshot createSettings() {
        return createEventState();
    }

    @Override
    public int submitEvent(RecurrenceUploadData uploadData) {
        return validateAndSubmit(uploadData);
    }

    @Override
    public void setPermissionFlag(int id, boolean checked) {
        onOptionToggled(id, checked);
    }

    @Override
    public boolean[] selectEventType(String eventType) {
        return setAttendingType(eventType);
    }
}
