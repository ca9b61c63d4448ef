/*
 * Supplies the settings screen for one event. getItems builds the item list that createFragment
 * passes to the settings fragment. onItemSelected maps the chosen item id to the edit screen, the
 * permissions screen or the chat settings fragment. applyIntent copies changed fields from an
 * "updateEvent" intent into the held event, and getEventActions reports that action as the only
 * one. The ids 11, 14 and 16 link each item factory to its switch case, so an id must be changed
 * in both places together.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cyvovel.component.eventCreation.view.EventCreationActivity;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.initialization.CommonInitialItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.EventPermissionsActivity;
import com.cyvovel.ui.fragment.ChatSettingsFragment;
import com.cyvovel.ui.fragment.InitialItemsSettingsFragment;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;

public class EventSettingsMenu implements SettingsMenu
{
    public EventSettingsMenu(Activity activity, AccountTypeProvider capabilities, Event event, Group group)
    {
        this.activity = activity;
        this.event = event;
        this.group = group;
        this.capabilities = capabilities;
    }

    private CommonInitialItem createChatItem()
    {
        // Id 16 selects the chat branch in onItemSelected.
        return CommonInitialItem.createItem(16, R.string.events_settings_event_chat, R.drawable.ic_chat, false);
    }

    private CommonInitialItem createEditItem()
    {
        return CommonInitialItem.createItem(11, R.string.events_label_edit_event, R.drawable.ic_edit, true);
    }

    private CommonInitialItem createPermissionsItem()
    {
        return CommonInitialItem.createItem(14, R.string.events_settings_event_permissions, R.drawable.ic_groups, true);
    }

    @Override
    public void applyIntent(Intent intent)
    {
        // Intents with any other action, or with no action, are ignored, because TextUtils.equals
        // returns false for a null action.
        if (TextUtils.equals("updateEvent", intent.getAction()))
        {
            // The string fields are overwritten even when the extra is absent, since
            // getStringExtra then yields null. The primitive fields below pass their current value
            // as the default, so a missing extra leaves them unchanged.
            event.name = intent.getStringExtra("eventName");
            event.description = intent.getStringExtra("eventDescription");
            event.imageUrl = intent.getStringExtra("eventImage");
            event.eventType = intent.getStringExtra("eventType");
            event.everyoneCanInvite = intent.getBooleanExtra("everyoneCanInvite", event.everyoneCanInvite);
            event.startDate = intent.getLongExtra("eventStartDate", event.startDate);
            event.endDate = intent.getLongExtra("eventEndDate", event.endDate);
            event.allDay = intent.getBooleanExtra("eventAllDay", event.allDay);
            event.moderated = intent.getBooleanExtra("eventModeration", event.moderated);
            event.chatModeEnabled = intent.getBooleanExtra("eventChatModeEnabled", event.chatModeEnabled);
            event.reminder = intent.getIntExtra("eventReminder", event.reminder);
            // Only events whose group id is "contacts" get their colour recomputed from
            // TeamColorHelper; getColor then returns the new value.
            if (TextUtils.equals(event.groupId, "contacts"))
            {
                event.groupColor = TeamColorHelper.getTeamColor();
            }
        }
    }

    @Override
    public Fragment createFragment()
    {
        return InitialItemsSettingsFragment.Factory.newInstance(getItems(), R.string.events_label_settings);
    }

    @Override
    public int getColor()
    {
        return event.groupColor;
    }

    @Override
    public String[] getEventActions()
    {
        return (new String[] {
            "updateEvent"
        });
    }

    @Override
    public ArrayList<CommonInitialItem> getItems()
    {
        // The order is fixed: edit first, permissions only for "contacts" events when the account
        // is a consumer account, and chat last. A consumer's contacts event gives items 11, 14 and
        // 16; every other event gives 11 and 16.
        ArrayList<CommonInitialItem> arraylist = new ArrayList<>();
        arraylist.add(createEditItem());
        if (TextUtils.equals(event.groupId, "contacts") && capabilities.isConsumer())
        {
            arraylist.add(createPermissionsItem());
        }
        arraylist.add(createChatItem());
        return arraylist;
    }

    @Override
    public String getName()
    {
        return event.name;
    }

    @Override
    public int getTitle()
    {
        return R.string.events_label_settings;
    }

    @Override
    public void onItemSelected(int i, FragmentStarter fragmentstarter)
    {
        // Edit and permissions launch separate activities and return. Chat opens a fragment for a
        // result through the supplied starter, titled with the chat label. Any other id does
        // nothing.
        switch (i)
        {
        default:
            return;

        case 11:
            EventCreationActivity.Launcher.start(activity, group, event);
            return;

        case 14:
            EventPermissionsActivity.Companion.launch(activity, event);
            return;

        case 16:
            fragmentstarter.startFragmentForResult(ChatSettingsFragment.Factory.newEventInstance(event), R.string.events_settings_event_chat);
            break;
        }
    }

    /**
     * All four fields are set only in the constructor. The same event object is changed by
     * applyIntent and is passed to the screens launched from onItemSelected.
     */
    private Activity activity;
    private AccountTypeProvider capabilities;
    private Event event;
    private Group group;
}
