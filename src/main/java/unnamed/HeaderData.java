package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.ArrayList;

/**
 * The settings screen of a group or an event (GroupEventSettingsActivity) as FragmentPresenter
 * reads it, over the rows provider. The names are FragmentPresenter's; each says what it returns.
 */
public class HeaderData {
    private final SettingsItemsProvider items;

    public HeaderData(SettingsItemsProvider items) {
        this.items = items;
    }

    /** The local broadcasts that change the settings. */
    public String[] getIcon() {
        return items.getActions();
    }

    /** The group's or event's name (toolbar subtitle). */
    public String getHeaderBackgroundRes() {
        return items.getName();
    }

    public int getColor() {
        return items.getColor();
    }

    /** The first fragment of the screen. */
    public Fragment getTitleRes() {
        return items.createFragment();
    }

    /** The screen title resource. */
    public int getTitle() {
        return items.getTitle();
    }

    /** Runs the row with this id. */
    public void setFragmentListener(int id, FragmentStarter starter) {
        items.handleAction(id, starter);
    }

    /** Applies a settings broadcast. */
    public void setIntent(Intent intent) {
        items.onIntent(intent);
    }

    /** The rows. */
    public ArrayList<CommonInitialItem> getHeaderIcon() {
        return items.buildItems();
    }
}
