/*
 * Picks the event form for an activity: an edit form for an existing event, otherwise a notify
 * form for contact groups or a create form.
 */
package unnamed;

import android.app.Activity;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;

public class EventFormFactory {

    public static RecurrencePickerView create(Activity activity, Event event, Group group) {
        if (event != null) {
            return new EventEditPresenter(activity, event, group);
        }

        // When event is null, group must not be null.
        if (group.isContacts()) {
            return new GroupEventNotifyPresenter(activity, group);
        }

        return new GroupEventCreateSettings(activity, group);
    }

}
