/*
 * Contract for a source of items and their display data, which also reacts to clicks, activity
 * results, intents and numbered actions, reporting back through an IndexListener. The second group
 * of members has defaults that return null, an empty list or array, or false, or do nothing, so an
 * implementation overrides only the ones it uses.
 */
package unnamed;

import android.content.Intent;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.Collections;
import java.util.List;

public interface ItemSource {
    String getId();

    void onActivityResult(int requestCode, int resultCode, Intent data, IndexListener listener);

    void onItemClicked(int position, IndexListener listener);

    void handleIntent(Intent intent);

    boolean finishAction(int action);

    ApiResponse getResponse(int position);

    SourceInfo getInfo();

    String getSubtitle();

    String getDescription();

    List<Point3> getEntries();

    boolean isAvailable();

    String[] getOptions();

    String getAvatarUrl();

    int getColor();

    String getTitle();

    List<CommonInitialItem> getInitialItems();

    // The event (EventActionsPresenter) and group (GroupSettingsPresenter2) sources implement the
    // members above through these names of their own; each bridges the members above to them.

    default ItemSummary getSummary() { return null; }

    /**
     * Returns null by default, as getSummary, loadItemData and loadActionResult do, so callers
     * must check for null.
     */
    default HeaderInfo getHeader() { return null; }

    default String getAttendingLabel() { return null; }

    default String getMembersLabel() { return null; }

    default String getPrivacyLabel() { return null; }

    /**
     * Collections.emptyList is immutable, so callers must not add to the default result.
     */
    default List<Point3> getActions() { return Collections.emptyList(); }

    /**
     * Each call returns a new zero-length array.
     */
    default String[] getUpdateActions() { return new String[0]; }

    default String[] getEventNames() { return new String[0]; }

    default List<CommonInitialItem> getMenuItems() { return Collections.emptyList(); }

    default boolean handleAction(int action) { return false; }

    default boolean onMenuItemClick(int id) { return false; }

    default ApiResponse loadItemData(int action) { return null; }

    default ApiResponse loadActionResult(int id) { return null; }

    default void openItem(int position, IndexListener listener) { }

    default void openMenuItem(int id, IndexListener callback) { }

    default void applyEventUpdate(Intent intent) { }

    default void onGroupUpdated(Intent intent) { }

    /**
     * Refresh is off unless an implementation overrides this.
     */
    default boolean supportsRefresh() { return false; }

    default boolean isNotUniversal() { return false; }

    default void handleActivityResult(int requestCode, int resultCode, Intent data, IndexListener listener) { }
}
