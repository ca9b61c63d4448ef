package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.ArrayList;

/**
 * The rows of a settings screen (e.g. a group's) and what tapping them does. onIntent gets the
 * local broadcasts named by getActions, so the rows can follow changes.
 */
public interface SettingsItemsProvider {
    ArrayList<CommonInitialItem> buildItems();

    Fragment createFragment();

    /** Runs the row with this id; screens that are fragments go through the starter. */
    void handleAction(int action, FragmentStarter starter);

    String getName();

    int getTitle();

    String[] getActions();

    int getColor();

    void onIntent(Intent intent);
}
