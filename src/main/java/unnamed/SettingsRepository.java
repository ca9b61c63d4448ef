/*
 * getInitialItems builds a fresh list of six rows in fixed order, each tagged with one of the int
 * ids below, and openItem maps such an id back to an activity class and starts it from the stored
 * activity. The two methods are linked only through these constants, so a row added to one must
 * also be added to the other.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvovel.model.entity.initialization.CommonInitialItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.BlockedContactsActivity;
import com.cyvovel.ui.activity.ContactsSettingsActivity;
import com.cyvovel.ui.activity.EmailNotificationsActivity;
import com.cyvovel.ui.activity.FeedSettingsActivity;
import com.cyvovel.ui.activity.NotificationSettingsActivity;
import com.cyvovel.ui.activity.PrivacySharingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the settings screen, one per settings page; selecting a row (by its id) opens that
 * page.
 */
public class SettingsRepository implements InitialItemsContract {

    /**
     * Row ids shared by getInitialItems and openItem; they must stay distinct, because the switch
     * in openItem dispatches on them.
     */
    static final int NOTIFICATIONS = 1;
    static final int EMAIL_NOTIFICATIONS = 2;
    static final int FEED = 3;
    static final int PRIVACY = 4;
    static final int CONTACTS = 5;
    static final int BLOCKED_CONTACTS = 6;

    /**
     * Used both as the context of each intent and to start it.
     */
    private final Activity activity;

    public SettingsRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public List<CommonInitialItem> getInitialItems() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        List<CommonInitialItem> items = new ArrayList<>();
        items.add(CommonInitialItem.createItem(NOTIFICATIONS, R.string.settings_label_notifications, R.drawable.ic_notifications));
        items.add(CommonInitialItem.createItem(EMAIL_NOTIFICATIONS, R.string.settings_label_email_notifications, R.drawable.ic_notification));
        items.add(CommonInitialItem.createItem(FEED, R.string.settings_label_feed, R.drawable.ic_home));
        items.add(CommonInitialItem.createItem(PRIVACY, R.string.settings_label_privacy_sharing, R.drawable.ic_lock));
        items.add(CommonInitialItem.createItem(CONTACTS, R.string.settings_label_contacts, R.drawable.ic_contact_add));
        items.add(CommonInitialItem.createItem(BLOCKED_CONTACTS, R.string.settings_label_blocked_contacts, R.drawable.ic_user));
        return items;
    }

    /** The id is a row id from getInitialItems; unknown ids do nothing. */
    @Override
    public void openItem(int id) {
        Class<? extends Activity> screen;
        switch (id) {
            case NOTIFICATIONS: screen = NotificationSettingsActivity.class; break;
            case EMAIL_NOTIFICATIONS: screen = EmailNotificationsActivity.class; break;
            case FEED: screen = FeedSettingsActivity.class; break;
            case PRIVACY: screen = PrivacySharingActivity.class; break;
            case CONTACTS: screen = ContactsSettingsActivity.class; break;
            case BLOCKED_CONTACTS: screen = BlockedContactsActivity.class; break;
            default: return;
        }
        // The intent is explicit and carries no extras; it is started from the activity given to
        // the constructor.
        activity.startActivity(new Intent(activity, screen));
    }
}
