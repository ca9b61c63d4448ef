package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;

/** The settings of the screen's intent: an event's ("Event" extra) or else its group's ("group"). */
public class EventSettingsArgsParser {
    public static HeaderData parse(Activity activity, AccountTypeProvider capabilities, Intent intent) {
        Group group = intent.getParcelableExtra("group");
        Event event = intent.getParcelableExtra("Event");
        if (event != null) {
            return new HeaderData(new EventSettingsMenu(activity, capabilities, event, group));
        }
        return new HeaderData(new GroupSettingsItems(activity, group));
    }
}
