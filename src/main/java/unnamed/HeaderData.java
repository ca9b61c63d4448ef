package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.ArrayList;

/**
 * The settings screen of a group or an event (GroupEventSettingsActivity) as FragmentPresenter
 * reads it, over the rows provider, under the provider's own names.
 */
public class HeaderData {
    private final SettingsItemsProvider items;

    public HeaderData(SettingsItemsProvider items) {
        this.items = items;
    }

    /** The local broadcasts that change the settings. */
    public String[] getActions() {
        return items.getActions();
    }

    /** The group's or event's name (toolbar subtitle). */
    public String getName() {
        return items.getName();
    }

    public int getColor() {
        return items.getColor();
    }

    /** The first fragment of the screen. */
    public Fragment createFragment() {
        return items.createFragment();
    }

    /** The screen title resource. */
    public int getTitle() {
        return items.getTitle();
    }

    /** Runs the row with this id. */
    public void handleAction(int id, FragmentStarter starter) {
        items.handleAction(id, starter);
    }

    /** Applies a settings broadcast. */
    public void onIntent(Intent intent) {
        items.onIntent(intent);
    }

    /** The rows. */
    public ArrayList<CommonInitialItem> buildItems() {
        return items.buildItems();
    }
}
