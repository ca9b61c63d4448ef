/*
 * Presenter base for creating an event. The constructor sets the editing flags, picks a default
 * attending type from the user's access level and builds the selectable event types.
 * createEventState then fills a blank snapshot from those values and the inherited color and
 * reminder, and subclasses supply the switcher list through getAttendingTypes.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.events.RecurrencyType;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 이벤트 생성을 위한 프리젠터.
 */
public abstract class CreateEventPresenter extends EventPresenter {
  private List<RecurrenceSnapshot.TypeItem> eventTypes;

  public CreateEventPresenter(Activity activity, Group group) {
    super(activity, group);
    // Builds the type list once, and getEventTypes always returns this same list instance.
    initEventTypes();

    nameEditable = true;
    imageEditable = true;
    dateHidden = false;
    // The same check gates the open option in initEventTypes. With normal access the default is
    // the open type, which is then in eventTypes; otherwise the default is "private", which is
    // always in the list.
    if (UserInfoCache.isNormalAccessType()) {
      attendingType = Event.getOpenAttendingType();
    } else {
      attendingType = "private";
    }
  }

  private void initEventTypes() {
    eventTypes = new ArrayList<>();

    RecurrenceSnapshot.TypeItem typeOption = new RecurrenceSnapshot.TypeItem();
    typeOption.value = "private";
    typeOption.subtitle = R.string.event_type_private;
    typeOption.label = R.string.event_text_type_label_private;
    eventTypes.add(typeOption);

    if (UserInfoCache.isNormalAccessType()) {
      typeOption = new RecurrenceSnapshot.TypeItem();
      typeOption.value = Event.getOpenAttendingType();
      typeOption.subtitle = R.string.event_open_type_display_value;
      typeOption.label = R.string.event_open_type_label_value;
      eventTypes.add(typeOption);
    }
  }

  @Override
  public RecurrenceSnapshot createEventState() {
    RecurrenceSnapshot snapshot = new RecurrenceSnapshot();

    snapshot.title = activity.getString(R.string.events_label_create_event);
    snapshot.titleRes = R.string.common_create;
    snapshot.toolbarColor = color;
    // Text fields start empty rather than null.
    snapshot.name = "";
    snapshot.description = "";
    snapshot.location = "";
    // Reads attendingType, so the label follows the default chosen in the constructor.
    snapshot.eventTypeRes = getDefaultTypeLabel();
    snapshot.reminder = reminder.getMinutes();
    snapshot.switchers = getAttendingTypes();

    return snapshot;
  }

  @Override
  public int getDefaultTypeLabel() {
    // TextUtils.equals accepts null, so any value other than the open type, null included, maps to
    // the private label.
    return TextUtils.equals(attendingType, Event.getOpenAttendingType()) ?
      R.string.event_open_type_text_value :
      R.string.event_text_type_private;
  }

  @Override
  public List<RecurrenceSnapshot.TypeItem> getEventTypes() {
    return eventTypes;
  }


  protected abstract List<RecurrenceSnapshot.Switcher> getAttendingTypes();
}
