package unnamed;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.List;

/**
 * Exposes the initial item list and opens the screen of an item by its id.
 */
public interface InitialItemsContract {
    List<CommonInitialItem> getInitialItems();
    void openItem(int id);
}
