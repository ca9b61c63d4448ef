package unnamed;

import android.content.Intent;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.ArrayList;

/**
 * The settings rows of one event (EventSettingsMenu), under its own names; as a
 * SettingsItemsProvider it serves the same screen as a group's settings.
 */
public interface SettingsMenu extends SettingsItemsProvider {
    void applyIntent(Intent intent);

    String[] getEventActions();

    ArrayList<CommonInitialItem> getItems();

    void onItemSelected(int id, FragmentStarter starter);

    @Override
    default ArrayList<CommonInitialItem> buildItems() {
        return getItems();
    }

    @Override
    default void handleAction(int action, FragmentStarter starter) {
        onItemSelected(action, starter);
    }

    @Override
    default String[] getActions() {
        return getEventActions();
    }

    @Override
    default void onIntent(Intent intent) {
        applyIntent(intent);
    }
}
