package unnamed;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.List;

/**
 * Exposes the initial item list and accepts a position.
 */
public interface InitialItemsContract {
    List<CommonInitialItem> getInitialItems();
    void setPosition(int position);
}
