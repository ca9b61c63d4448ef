package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state the event form opens with, as the event settings build it and EventCreationActivity
 * shows it.
 */
public class RecurrenceSnapshot {
    /** Screen title. */
    public String title;
    /** Text of the create (or save) menu item, e.g. R.string.common_create. */
    public int titleRes;
    public int toolbarColor;
    public String name;
    public String location;
    public String description;
    /** Summary of the recurrence, e.g. "Every week". */
    public String repeatText;
    /** Reminder before the start, in minutes. */
    public int reminder;
    /** Label of the chosen event type; 0 hides the type row. */
    public int eventTypeRes;
    public boolean allDay;
    public long startMillis;
    public long endMillis;
    public boolean flagSet;
    /** Option rows shown as switches, in this order. */
    public List<Switcher> switchers = new ArrayList<>();

    /**
     * A switchable option of the event. Its id is what a toggle reports back to the settings.
     */
    public static class Switcher {
        public int id;
        public int labelRes;
        public boolean checked;
        public boolean enabled = true;
        public boolean visible = true;
    }

    /**
     * An event type offered in the type picker: value is the attending type sent to the server.
     */
    public static class TypeItem {
        public String value;
        public int label;
        public int subtitle;
    }
}
