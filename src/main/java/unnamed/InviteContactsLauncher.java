/*
 * Opens the phone-contacts invitation screen from the main activity, passing the contacts group
 * singleton as the "group" extra. The show and hide hooks do nothing.
 */
package unnamed;

import android.content.Intent;

import com.cyvovel.component.phoneContactsInvitation.InvitePhoneContactsActivity;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.ui.activity.MainActivity;

public class InviteContactsLauncher {

    private MainActivity activity;

    public InviteContactsLauncher(MainActivity activity) {
        this.activity = activity;
    }

    public void openInviteContacts() {
        this.activity.startActivity(new Intent(this.activity, InvitePhoneContactsActivity.class).putExtra("group", ContactsGroup.getInstance()));
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
